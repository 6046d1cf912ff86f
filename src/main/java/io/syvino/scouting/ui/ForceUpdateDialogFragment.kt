package io.syvino.scouting.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.syvino.scouting.ui.viewModels.ActivityViewModel

@StabilityInferred(parameters = 0)
class ForceUpdateDialogFragment : DialogFragment() {

  private val viewModel: ActivityViewModel by activityViewModels()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Missing arguments leave the title, message or button text null.
    val title = arguments?.getString(ARG_TITLE)
    val message = arguments?.getString(ARG_MESSAGE)
    val btnUpdateText = arguments?.getString(ARG_BTN_UPDATE)
    val btnCloseText = arguments?.getString(ARG_BTN_CLOSE)

    return MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(btnUpdateText, UpdateDialogClickListener())
        .setNegativeButton(btnCloseText, UpdateDialogClickListener())
        .setCancelable(false)
        .create()
        .apply {
          // Together with setCancelable(false), this means only the buttons or the key listener
          // act on the dialog.
          setCanceledOnTouchOutside(false)
          // Sends a back press to the view model instead of closing the dialog.
          setOnKeyListener(ForceUpdateKeyListener())
        }
  }

  /**
   * One listener serves both buttons and picks the action by which button was pressed. Any other
   * button does nothing.
   */
  private inner class UpdateDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      when (which) {
        DialogInterface.BUTTON_POSITIVE -> {
          viewModel.updateApp()
        }
        DialogInterface.BUTTON_NEGATIVE -> {
          // Finishes the host activity, not just the dialog.
          requireActivity().finish()
        }
      }
    }
  }

  private inner class ForceUpdateKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
      // Catches the 'hardware' back button press
      return if (keyCode == KeyEvent.KEYCODE_BACK) {
        viewModel.handleMinimumRequiredVersion()
        // Returning true consumes the back press so the dialog does not handle it too.
        true
      } else {
        false
      }
    }
  }

  companion object {
    private const val ARG_TITLE = "arg_title"
    private const val ARG_MESSAGE = "arg_message"
    private const val ARG_BTN_UPDATE = "arg_button_update"
    private const val ARG_BTN_CLOSE = "arg_button_close"
  }
}
