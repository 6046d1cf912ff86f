/*
 * Supplies ViewModel creation extras for a fragment, scoped to its hosting activity.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer wins; otherwise requireActivity() throws while the fragment is
        // detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
