/*
 * Switches on scrolling and the pinch, quick, double-tap and double-touch zoom gestures of a map
 * view when run, then clears the view's touch listener.
 */
package io.syvino.scouting.ui.map;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.gestures.GesturesUtils;

public final class GesturesEnabler implements Runnable {
    public final MapView mapView;

    public GesturesEnabler(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void run() {
        // Each line fetches the gestures plugin from the view again, and all eight settings are
        // set to true.
        GesturesUtils.getGestures(this.mapView).setScrollEnabled(true);
        GesturesUtils.getGestures(this.mapView).setQuickZoomEnabled(true);
        GesturesUtils.getGestures(this.mapView).setPinchToZoomEnabled(true);
        GesturesUtils.getGestures(this.mapView).setDoubleTapToZoomInEnabled(true);
        GesturesUtils.getGestures(this.mapView).setDoubleTouchToZoomOutEnabled(true);
        GesturesUtils.getGestures(this.mapView).setIncreasePinchToZoomThresholdWhenRotating(true);
        GesturesUtils.getGestures(this.mapView).setPinchToZoomDecelerationEnabled(true);
        GesturesUtils.getGestures(this.mapView).setSimultaneousRotateAndPinchToZoomEnabled(true);
        // Clearing the listener comes last, once gestures are on, so any listener set earlier
        // stops receiving touches.
        this.mapView.setOnTouchListener(null);
    }
}
