/*
 * Toggles between a MaterialButton and a CircularProgressIndicator. As a Runnable, it can be
 * posted to a view or handler. Kinds 0 and 2 hide the button and fade the indicator in. Kind 1 and
 * any other value hide the indicator and fade the button in. The two constructors differ only in
 * parameter order, so callers can pass either view first.
 */
package io.syvino.scouting.ui.bottom_sheets;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

// Swaps a button and its progress indicator: the hidden one becomes invisible, the other fades in
public final class FadeSwapRunnable implements Runnable {
    public final int kind;
    public final MaterialButton button;
    public final CircularProgressIndicator indicator;

    public FadeSwapRunnable(MaterialButton button, CircularProgressIndicator indicator, int value) {
        this.kind = value;
        this.button = button;
        this.indicator = indicator;
    }

    public FadeSwapRunnable(CircularProgressIndicator indicator, MaterialButton button, int value) {
        this.kind = value;
        this.indicator = indicator;
        this.button = button;
    }

    @Override
    public void run() {
        // Both are widened to View because only visibility, alpha and animate are used.
        View button = this.button;
        View indicator = this.indicator;
        switch (this.kind) {
            case 0: {
                // INVISIBLE, unlike GONE, keeps the button's layout space, so hiding it does not
                // shift surrounding views.
                button.setVisibility(View.INVISIBLE);
                // Alpha is zeroed before the view is made visible, so the view does not flash at
                // full opacity before the 150 ms fade to 1 begins.
                indicator.setAlpha(0.0F);
                indicator.setVisibility(View.VISIBLE);
                indicator.animate().alpha(1.0F).setDuration(150L).start();
                break;
            }
            case 1: {
                // The outgoing indicator vanishes at once with no fade. Only the incoming button
                // is animated.
                indicator.setVisibility(View.INVISIBLE);
                button.setAlpha(0.0F);
                button.setVisibility(View.VISIBLE);
                button.animate().alpha(1.0F).setDuration(150L).start();
                break;
            }
            case 2: {
                button.setVisibility(View.INVISIBLE);
                indicator.setAlpha(0.0F);
                indicator.setVisibility(View.VISIBLE);
                indicator.animate().alpha(1.0F).setDuration(150L).start();
                break;
            }
            // Negative kinds and kinds above 2 take this button-restoring path.
            default: {
                indicator.setVisibility(View.INVISIBLE);
                button.setAlpha(0.0F);
                button.setVisibility(View.VISIBLE);
                button.animate().alpha(1.0F).setDuration(150L).start();
            }
        }
    }
}
