/*
 * Shows a cancellable alert whose title, message and close-button text all come from the fragment
 * arguments; the close button and taps outside both dismiss it.
 */
package io.syvino.scouting.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class WarningDialogFragment: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("arg_title")
        val message = arguments?.getString("arg_message")
        val close = arguments?.getString("arg_button_close")

        // Without a title the message takes the title slot and no body is set; with a title, the
        // message goes in the body.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title ?: message)
            .setNegativeButton(close) { _, _ -> dismiss() }
            .setCancelable(true)
            .also { if (title != null) it.setMessage(message) }
            .create()
            .also {
                it.setCanceledOnTouchOutside(true)
            }
    }

    companion object {

    }
}
