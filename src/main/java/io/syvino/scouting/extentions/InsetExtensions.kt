/*
 * Installs a window-insets listener that hands the caller's block the view's padding as it was at
 * install time, then makes sure insets are dispatched, either right away or on first attach.
 */
package io.syvino.scouting.extentions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsetsWithInitialPadding(block: (targetView: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) -> WindowInsetsCompat) {
    // Captured once, so each inset pass can build on the original padding instead of adding to
    // padding that an earlier pass set.
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { targetView, insets ->
        block(targetView, insets, initialPadding)
    }

    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first makes this a one-shot request for the first attach
                    // only.
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            },
        )
    }
}
