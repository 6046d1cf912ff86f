@file:JvmName("AndroidExtensionsKt")

package io.syvino.scouting.extentions

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import io.syvino.scouting.utils.LastClickTimestampImpl

// Shared tracker of the last click time
val lastClickTimestamp = LastClickTimestampImpl()

val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    // Cancelled with the fragment's view, not the fragment. It throws if read while no view
    // exists.
    get() = viewLifecycleOwner.lifecycleScope

fun hideKeyboard(activity: FragmentActivity, view: View) {
    // Returns quietly if no input method manager is available.
    val manager = activity.getSystemService("input_method") as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}
