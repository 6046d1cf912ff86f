/*
 * Dispatches the outcome of binding lights to the map to the handler for the light kind, selected
 * by branch code.
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class LightBindAction implements Expected.Action {
    /**
     * 0 and 1 cover the default light's error and success, 2 a dynamic light's error, and any
     * other value a flat light's error; only branch 1 expects the None success payload, the rest
     * an error String.
     */
    public final int branch;

    public LightBindAction(int branch) {
        this.branch = branch;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                MapboxLight$Default$BindToMap$1.onLightError((String) obj);
                return;
            case 1:
                MapboxLight$Default$BindToMap$1.onLightSet((None) obj);
                return;
            case 2:
                MapboxLight$DynamicLight$BindToMap$1.onLightError((String) obj);
                return;
            default:
                MapboxLight$FlatLight$BindToMap$1.onLightError((String) obj);
                return;
        }
    }
}
