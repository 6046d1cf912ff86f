package io.syvino.scouting.ui.map;

import android.view.View;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class MapClickListener2 implements View.OnClickListener {
    public MapClickListener2() {
        super();
    }

    // Consumes the click without any further action.
    @Override
    public final void onClick(final View view) {
    }
}
