/*
 * Zero-argument action whose integer kind routes it to one of 28 branches, each casting target and
 * source to the types that branch needs. Most branches read an id or field from a UI state object
 * and hand it to a callback. Others flip Compose MutableState flags, navigate, unregister
 * listeners or observers, copy text to the clipboard or request a permission. Kinds 12, 13 and 22
 * return a computed value, and every other branch returns Unit. A kind paired with the wrong
 * argument types throws ClassCastException when invoked.
 */
package app.ui.actions

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import coil.decode.ImageDecoderDecoder
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.syvino.scouting.data.PrefChangeListener
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.datamanager.models.ImageSourceModel
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.`NetworkManagerImpl$getConnectionStatusFlow$1$networkCallback$1` as NetworkCallbackImpl
import io.syvino.scouting.ui.add_field.`CreateFieldsScreenKt$CreateFieldsScreenWithData$1$1$2$1$2$fieldCropCallback$1` as FieldCropCallback
import io.syvino.scouting.ui.add_field.DrawFieldsFragment
import io.syvino.scouting.ui.auth.SignFragment
import io.syvino.scouting.ui.profile.ProfileFragment
import io.syvino.scouting.ui.viewModels.SwitchWorkspaceObserver
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState
import io.syvino.scouting.ui.viewModels.states.notes.UriImage
import io.syvino.scouting.ui.viewModels.states.profile.EditProfileScreenTranslations
import io.syvino.scouting.ui.viewModels.states.profile.ProfileScreenState
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt

/**
 * kind selects the branch in invoke. In most branches target is the callback or object acted on,
 * and source is the state or argument given to it.
 */
class ItemClickAction(
    val kind: Int,
    val target: Any?,
    val source : Any?
) : Function0<Any?> {
    /**
     * The argument order is swapped: callback becomes target and state becomes source, which
     * matches what branch 11 casts them to.
     */
    constructor(state: SelectFieldItemState.FieldItemState, callback: Function1<Any?, Any>) : this(11, callback, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Default result, returned by every branch that does not return early.
        val a1 = Unit

        var g = source
        var e = target

        when (kind) {
            0 -> {
                // Kind 0 passes the workspace uuid to a String callback.
                val spaceId = (g as WorkspaceState).uuidWorkspace
                e = e as (String) -> Unit
                e(spaceId)
            }
            1 -> {
                val fieldUUID = (g as CreateFieldsDateState).fieldUUID
                e = e as FieldCropCallback
                e.onPredictionExistCrop(fieldUUID)
            }
            // Kinds 2 to 6 differ only in which FieldsListItemState subtype source must be. Each
            // forwards that item's crossRefUuid, and a source of another subtype throws
            // ClassCastException.
            2 -> {
                val uuid =
                    (g as FieldsListItemState.FieldColorNdviState).crossRefUuid

                e = e as Function1<String, Any>

                e.invoke(uuid)
            }
            3 -> {
                val uuid =
                    (g as FieldsListItemState.FieldCropState).crossRefUuid

                e = e as Function1<String, Any>

                e.invoke(uuid)
            }
            4 -> {
                val uuid =
                    (g as FieldsListItemState.FieldNdviState).crossRefUuid

                e = e as Function1<String, Any>

                e.invoke(uuid)
            }
            5 -> {
                val uuid =
                    (g as FieldsListItemState.FieldNoLayerDataState).crossRefUuid

                e = e as Function1<String, Any>

                e.invoke(uuid)
            }
            6 -> {
                val uuid =
                    (g as FieldsListItemState.FieldSatelliteState).crossRefUuid

                e = e as Function1<String, Any>

                e.invoke(uuid)
            }
            // Kinds 7 to 10 read one id from their state type and hand it to an untyped callback.
            7 -> {
                val imageUrl = (g as UriImage).imageUuid

                e = e as Function1<Any?, Any>

                e.invoke(imageUrl)
            }
            8 -> {
                val uuid = (g as NdviMetaState.NdviMetaItemState).itemId

                e = e as Function1<Any?, Any>
                e.invoke(uuid)
            }
            9 -> {
                val uuid = (g as NdviMetaState.NdviSourceMetaItemState).itemId

                e = e as Function1<Any?, Any>
                e.invoke(uuid)
            }
            10 -> {
                val uuid = (g as NoteItemExtendedState).noteUuid

                e = e as Function1<Any?, Any>
                e.invoke(uuid)
            }
            11 -> {
                val state = g as SelectFieldItemState.FieldItemState
                e = e as Function1<Any?, Any>

                // The callback receives a new FieldModel built from the item's crossRefUuid and
                // fieldName, not the item state itself.
                e(
                    FieldModel(
                        state.crossRefUuid,
                        state.fieldName,
                    )
                )

            }
            // Kinds 12 and 13 return the helper's result directly instead of Unit.
            12 -> {
                val wasImageDecoderDecoderInitialized =
                    (g as Ref.BooleanRef)

                return ImageDecoderDecoder.a(e as ImageDecoderDecoder, wasImageDecoderDecoderInitialized)
            }
            13 -> {
                g = g as Context
                return ConversationRatingCard.a(e as ConversationRatingCard, g)
            }
            14 -> {
                // Removes the PrefChangeListener from PrefManager's SharedPreferences. Removing a
                // listener that is not registered does nothing.
                g as PrefChangeListener
                e = e as PrefManager

                e.preferences.unregisterOnSharedPreferenceChangeListener(g)
            }
            15 -> {
                // A null ConnectivityManager skips the unregister call.
                e = e as ConnectivityManager?

                e?.unregisterNetworkCallback(g as NetworkCallbackImpl)
            }
            16 -> {
                e = e as MutableState<Boolean>
                e.value = false
                g as DrawFieldsFragment

                g.findNavController().navigateUp()
            }
            // Sets target to true and source to false, so readers of both flags recompose.
            17 -> {
                e = e as MutableState<Boolean>
                e.value = true
                g as MutableState<Boolean>
                g.value = false
            }
            18 -> {
                e = e as AuthScreenState

                g as SignFragment

                val mode = e.navMode

                // Ordinal 0 starts authorization through the fragment's view model, and ordinal 1
                // navigates up (nothing happens if navController is null). Any other ordinal
                // throws NoWhenBranchMatchedException.
                when (mode.ordinal) {
                    0 -> g.viewModel.enqueueAuthorization()
                    1 -> g.navController?.navigateUp()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            19 -> {
                e = e as FieldDetailsScreenState.Success

                val range = e.sourceRange?.preloadRange

                // Without a preload range nothing is logged or requested. Example: a Success state
                // whose sourceRange.preloadRange is set calls source with the field's cross uuid
                // and that range.
                if (range != null) {
                    Log.i("META_TAG", "Pagination source request: ${e.sourceRange?.preloadRange}")

                    g = g as kotlin.jvm.functions.Function2<String, DateRangeModel, Unit>
                    val fieldCrossUuid = e.fieldCrossUuid

                    g(fieldCrossUuid, range)
                }

            }
            20 -> {
                e = e as Function1<Any?, Any>

                // Forwards the IssueTypeState itself rather than a field of it.
                e(g as IssueTypeState)
            }
            21 -> {
                g as EditNoteState

                // Reads the note field's value as it stands when the action is invoked.
                val field = g.noteField.value

                e = e as Function1<Any?, Any>

                e(EditNoteIntent.EditField(field))
            }
            22 -> {
                val stateMap = g as SnapshotStateMap<String, ImageSourceModel>
                e as List<ImageSourceModel>

                // Field references of images whose url is not yet in the map
                return CollectionsKt.x(e.mapNotNull {

                    // Both the url and the reference pass through StringsKt.g0 and toString(), so
                    // the map lookup uses the processed url as its key. The emptiness check
                    // applies to the processed reference. Example: for images with urls u1 and u2
                    // and references f1 and f2, where only u1 is a key in stateMap, the returned
                    // list is built from f2 alone.
                    val uuidUrl = StringsKt.g0(it.imageUrl.value.toString()).toString()
                    val uuidFieldRefUuid = it.crossRefFieldUuid?.let { ref -> StringsKt.g0(ref).toString() }

                    if (stateMap[uuidUrl] == null && !uuidFieldRefUuid.isNullOrEmpty()) {
                        uuidFieldRefUuid
                    } else {
                        null
                    }
                })
            }
            23 -> {
                val fieldUuid = (g as NoteViewScreenState.Success).crossRefUuid
                e = e as Function1<Any?, Any>
                e.invoke(fieldUuid)
            }
            24 -> {
                // Copies the user's email from the translations object to the Compose clipboard as
                // plain AnnotatedString text.
                g as EditProfileScreenTranslations
                e = e as ClipboardManager
                e.setText(AnnotatedString(g.emailUser))
            }
            25 -> {
                // On API 33 (TIRAMISU) and above, only the notification permission request is
                // launched and source is never cast. Below that, an INTERCOM UI event is logged
                // and loginToIntercom runs with source as a ProfileScreenState.Success.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    e = e as ProfileFragment

                    e.permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                } else {
                    e = e as ProfileFragment
                    g as ProfileScreenState.Success
                    AnalyticsManager.logUiEvent(e.viewModel.analyticsManager, AnalyticsManager.UIEvents.INTERCOM)

                    ProfileFragment.loginToIntercom(g)
                }
            }
            26 -> {
                // Clears both the target state and the fragment view model's workerResultFlow to
                // null.
                e = e as MutableState<Any?>
                e.value = null

                g as ProfileFragment
                g.viewModel.workerResultFlow.value = null
            }
            else -> {
                // Every kind above 26, and any negative kind, lands here and detaches the
                // SwitchWorkspaceObserver from the LiveData.
                e = e as LiveData<Any?>

                e.removeObserver(g as SwitchWorkspaceObserver)
            }
        }

        return a1
    }
}
