/*
 * Builds an update prompt from four strings in the fragment arguments. Its two buttons are handled
 * by UpdateDialogClickListener and its key events go to ForceUpdateKeyListener, both given this
 * fragment.
 */
package io.syvino.scouting.ui

import android.app.Dialog
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.syvino.scouting.ui.viewModels.ActivityViewModel

@StabilityInferred(parameters = 0)
class ForceUpdateDialogFragment : DialogFragment() {

  @JvmField
  val viewModelDelegate = activityViewModels<ActivityViewModel>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // A missing bundle or key yields null, and that null is passed to the builder unchanged.
    val title = arguments?.getString(ARG_TITLE)
    val message = arguments?.getString(ARG_MESSAGE)
    val btnUpdateText = arguments?.getString(ARG_BTN_UPDATE)
    val btnCloseText = arguments?.getString(ARG_BTN_CLOSE)

    // Both buttons share one listener type, told apart by the integer: 0 for update and 1 for
    // close.
    return MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(btnUpdateText, UpdateDialogClickListener(this, 0))
        .setNegativeButton(btnCloseText, UpdateDialogClickListener(this, 1))
        .setCancelable(false)
        .create()
        .apply {
          setCanceledOnTouchOutside(false)
          // A released back key closes the app instead of only the dialog.
          setOnKeyListener(ForceUpdateKeyListener(this@ForceUpdateDialogFragment))
        }
  }

  companion object {
    /**
     * Whoever creates this fragment must put the four strings under these exact keys.
     */
    private const val ARG_TITLE = "arg_title"
    private const val ARG_MESSAGE = "arg_message"
    private const val ARG_BTN_UPDATE = "arg_button_update"
    private const val ARG_BTN_CLOSE = "arg_button_close"
  }
}
