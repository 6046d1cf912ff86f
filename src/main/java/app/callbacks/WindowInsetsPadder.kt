/*
 * Works as an insets callback that keeps the view's left, top and right padding and recomputes
 * only its bottom padding from the stored initial value.
 */
package app.callbacks

import android.view.View
import androidx.core.view.WindowInsetsCompat
import io.syvino.scouting.extentions.InitialPadding

class WindowInsetsPadder(val type: Int) : Function3<View, WindowInsetsCompat, InitialPadding, Any?> {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding,
    ): WindowInsetsCompat =
        insets.apply {
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                initialPadding.bottom +
                    when (type) {
                        // Type 0 adds the bottom inset of system bars and IME combined, so content
                        // clears the keyboard; any other type uses the initial bottom alone, and
                        // the insets are returned unchanged.
                        0 -> getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
                        else -> 0
                    },
            )
        }
}
