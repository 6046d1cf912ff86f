/*
 * The app's single host activity. It builds the layout, wires the bottom navigation to the
 * NavController and sets its tab titles, applies edge-to-edge insets on Android Q and up, and
 * handles delete-confirm deep links from the launch intent and from later intents. onCreate starts
 * two groups of coroutines. One group reacts to auth mode and translations, shows a warning and
 * sends the user to auth. The other group shows or dismisses the force-update dialog and reacts to
 * the network state. Both dialogs are found again by their fragment tag, so repeated events don't
 * stack copies.
 */
package io.syvino.scouting.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.MobileNavigationDirections
import io.syvino.scouting.R
import io.syvino.scouting.databinding.ActivityMainBinding
import io.syvino.scouting.extentions.applyInsetsWithInitialPadding
import io.syvino.scouting.network.utils.dataWrapper.NetworkType
import io.syvino.scouting.ui.viewModels.ActivityViewModel
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.MainScreenTranslationsState
import io.syvino.scouting.ui.viewModels.states.activitys.DialogDeleteAccountTranslations
import io.syvino.scouting.ui.viewModels.states.activitys.DialogForceUpdateTranslations
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Field injection fills viewModel's dependencies, so every use of it here assumes the activity was
 * created through the normal lifecycle.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding

    var navController: NavController? = null

    val viewModel: ActivityViewModel by viewModels()

    var firstLaunch = true

    /**
     * No locking is used; the lookup runs on the first read of rootView and is cached after that.
     */
    private val contentView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(android.R.id.content)
    }

    override val rootView: View
        get() = contentView

    /**
     * Callers get null whenever the bar is INVISIBLE or GONE, so they can tell that no bar is on
     * screen.
     */
    override val bottomNavigation: BottomNavigationView?
        get() = if (binding.bottomNavigation.visibility == View.VISIBLE) {
            binding.bottomNavigation
        } else {
            null
        }

    /**
     * Back on any of the four top-level tab destinations closes the activity instead of popping
     * back to the graph's start tab. Every other destination keeps the default back handling.
     */
    override fun onBackPressed() {
        val id = navController?.currentDestination?.id
        if (id != null && (id == R.id.mapView || id == R.id.fields || id == R.id.notesList || id == R.id.profileView)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is process-wide, so every activity in the app stays in light mode whatever the
        // system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // A link that launches a new instance arrives here; a link delivered to a running instance
        // goes through onNewIntent.
        intent?.data?.let { uri ->
            viewModel.handleDeleteConfirmDeepLink(uri)
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val localizationManager = viewModel.localizationManager
        // These titles are set at once so the tabs are never blank. The translations collector
        // overwrites them when the view model emits a non-null value.
        val translation = MainScreenTranslationsState(
            bottomViewMapText = localizationManager.translate("navigation.map"),
            bottomViewFieldsText = localizationManager.translate("navigation.fields"),
            bottomViewNotesText = localizationManager.translate("navigation.notes"),
            bottomViewProfileText = localizationManager.translate("navigation.profile")
        )

        // The cast throws if fragment_container is missing or is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = host.navController
        // Here setupWithNavController keeps the checked tab in step with the current destination.
        // Its item-selection listener is replaced further down.
        binding.bottomNavigation.setupWithNavController(navController!!)

        // These destination-id sets are passed to NavVisibilityListener, which the NavController
        // calls on each destination change. It also calls the listener once right away if a
        // destination is already current.
        val bottomHiddenScreens = setOf(
            R.id.forgotPasswordFragment, R.id.signFragment, R.id.createAccountFragment,
            R.id.createRecommendationDetailsFragment, R.id.createOrganizationFragment, R.id.createMeasurementDetailsFragment
        )
        val lightBackgroundScreens = setOf(
            R.id.mapView, R.id.createRecommendationDetailsFragment, R.id.createAccountFragment, R.id.createOrganizationFragment, R.id.createMeasurementDetailsFragment
        )

        navController?.addOnDestinationChangedListener(
            NavVisibilityListener(bottomHiddenScreens, this@MainActivity, lightBackgroundScreens)
        )
        binding.bottomNavigation.setBackgroundColor(getColor(R.color.backgroundColor))
        binding.bottomNavigation.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        binding.bottomNavigation.menu.findItem(R.id.mapView)
            .title = translation.bottomViewMapText
        binding.bottomNavigation.menu.findItem(R.id.fields)
            .title = translation.bottomViewFieldsText
        binding.bottomNavigation.menu.findItem(R.id.notesList)
            .title = translation.bottomViewNotesText
        binding.bottomNavigation.menu.findItem(R.id.profileView)
            .title = translation.bottomViewProfileText

        // From Q on, the app draws behind the system bars. The root is padded by the status-bar
        // top inset, and the bottom bar is padded by the navigation-bar bottom inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(window, false)

            binding.root.applyInsetsWithInitialPadding { view, insets, _ ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = systemBars.top)
                insets
            }
            binding.bottomNavigation.applyInsetsWithInitialPadding { view, insets, _ ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.updatePadding(bottom = navigationBars.bottom)
                insets
            }

        } else {
            // Below Q the window fits the system bars itself, so both views get their bottom
            // padding cleared.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                0
            )
            binding.bottomNavigation.setPadding(
                binding.bottomNavigation.paddingLeft,
                binding.bottomNavigation.paddingTop,
                binding.bottomNavigation.paddingRight,
                0
            )
        }
        collectUserStatus(navController)

        // When navController is null, the listener returns false and the tapped tab is not marked
        // as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            navController?.let { item.onNavDestinationSelected(it) } ?: false
        }
        onCreateCollectors()
    }

    /**
     * Uses the navController passed in rather than the field, but onCreate passes the same object.
     */
    private fun collectUserStatus(navController: NavController?) {
        lifecycleScope.launch {
            // CREATED keeps both collectors running from onCreate until onDestroy; a mode that
            // arrives while the activity is stopped waits until it is started again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.authMode.collect { mode ->
                        if (mode != null) withStarted {
                            // Only SIGN_UP shows the account-deleted warning first. Every non-null
                            // mode still navigates to auth.
                            if (mode == AuthViewModel.SignFragmentMode.SIGN_UP) {
                                val localizationManager = viewModel.localizationManager
                                // The title is null, so the dialog receives a null arg_title.
                                val (title, message, closeButton) = DialogDeleteAccountTranslations(
                                    null,
                                    localizationManager.translate("warning.accound_was_deleted"),
                                    localizationManager.translate("ok.button")
                                )

                                val dialog = WarningDialogFragment()
                                val arguments = Bundle()
                                arguments.putString("arg_title", title)
                                arguments.putString("arg_message", message)
                                arguments.putString("arg_button_close", closeButton)
                                dialog.arguments = arguments
                                dialog.show(supportFragmentManager, "WarningDialogFragment")
                            }
                            val directions = MobileNavigationDirections.actionGlobalAuth(
                                intendedNavigation = mode.toString(),
                                authNavigationMode = AuthViewModel.SignNavigationMode.GLOBAL.toString()
                            )
                            // Pops recommendationContainer and everything above it when it is on
                            // the back stack. If it is not on the stack, nothing is popped, and
                            // the navigation to auth still happens.
                            navController?.popBackStack(R.id.recommendationContainer, true)
                            navController?.navigate(directions)
                        }
                    }
                }
                launch {
                    viewModel.translations.collect { translations ->
                        if (translations != null) {
                            binding.bottomNavigation.menu.findItem(R.id.mapView)
                                .title = translations.bottomViewMapText
                            binding.bottomNavigation.menu.findItem(R.id.fields)
                                .title = translations.bottomViewFieldsText
                            binding.bottomNavigation.menu.findItem(R.id.notesList)
                                .title = translations.bottomViewNotesText
                            binding.bottomNavigation.menu.findItem(R.id.profileView)
                                .title = translations.bottomViewProfileText
                        }
                    }
                }
            }
        }
    }

    /**
     * These collectors run in lifecycleScope without repeatOnLifecycle, so they stay active while
     * the activity is stopped, until it is destroyed.
     */
    private fun onCreateCollectors() {
        lifecycleScope.launch {
            launch {
                viewModel.forceUpdateEvents.collectLatest {
                    // Once state is saved, a show would throw. The event is dropped instead, and
                    // the next check from onResume can raise it again.
                    if (supportFragmentManager.isStateSaved) return@collectLatest
                    val shownFragment =
                        supportFragmentManager.findFragmentByTag("ForceUpdateDialogFragment") as? ForceUpdateDialogFragment
                    // A dialog already added under this tag means the event is ignored, so
                    // repeated events keep one dialog on screen.
                    if (shownFragment != null && shownFragment.isAdded) {
                        Log.d("TAG_MA", "showForceUpdateDialogEvent: Dialog already shown/added, skipping.")
                    } else {
                        val localizationManager = viewModel.localizationManager
                        val (title, message, updateButton, closeButton) = DialogForceUpdateTranslations(
                            localizationManager.translate("warning.update_header"),
                            localizationManager.translate("warning.update_text"),
                            localizationManager.translate("update.button"),
                            localizationManager.translate("close.button")
                        )

                        val dialog = ForceUpdateDialogFragment()
                        val arguments = Bundle()
                        arguments.putString("arg_title", title)
                        arguments.putString("arg_message", message)
                        arguments.putString("arg_button_update", updateButton)
                        arguments.putString("arg_button_close", closeButton)
                        dialog.arguments = arguments
                        dialog.show(supportFragmentManager, "ForceUpdateDialogFragment")
                    }
                }
            }
            launch {
                // Only a false value acts on the dialog, by dismissing any shown copy. Showing the
                // dialog is left to forceUpdateEvents.
                viewModel.forceUpdateEnabled.collect { isEnabled ->
                    Log.d("TAG_MA", "checkFeatureState collected: isEnabled = $isEnabled")
                    if (!isEnabled) {
                        val dismissedFragment =
                            supportFragmentManager.findFragmentByTag("ForceUpdateDialogFragment") as? ForceUpdateDialogFragment
                        if (dismissedFragment != null && dismissedFragment.isAdded) {
                            Log.d(
                                "TAG_MA",
                                "checkFeatureState: isEnabled is false, dismissing dialog."
                            )
                            // The allowing-state-loss variant lets the dismissal go ahead even
                            // when state is already saved, which can happen because this collector
                            // is not lifecycle-bound.
                            dismissedFragment.dismissAllowingStateLoss()
                        } else {
                            Log.d(
                                "TAG_MA",
                                "checkFeatureState: isEnabled is false, but dialog not found or not added."
                            )
                        }
                    } else {
                        Log.d(
                            "TAG_MA",
                            "checkFeatureState: isEnabled is true. Dialog show handled by showForceUpdateDialogEvent."
                        )
                    }
                }
            }
            launch {
                viewModel.forceUpdateFeature.collect {
                    // Each emission waits five seconds before it triggers the check. Since collect
                    // handles values one at a time, the next emission is not handled until this
                    // wait and call are done.
                    delay(5000)
                    viewModel.triggerForceUpdateCheckAndShowDialog()
                }
            }
            launch {
                viewModel.networkFlow.collect { network ->
                    when (network) {
                        // Only UNAVAILABLE asks the network manager to refresh; all other network
                        // types are ignored.
                        NetworkType.UNAVAILABLE -> viewModel.networkManager.refresh()
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { uri ->
            viewModel.handleDeleteConfirmDeepLink(uri)
        }
    }

    /**
     * Delegates to Utils.openUrl with this activity as the context.
     */
    fun showUrlInBrowser(url: String) = Utils.openUrl(this, url)

    override fun onResume() {
        super.onResume()
        // The force-update check runs on every resume, including the first one right after
        // onCreate.
        viewModel.triggerForceUpdateCheckAndShowDialog()
    }

}
