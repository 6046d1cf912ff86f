/*
 * Reports that a list of lights was applied, routing to the dynamic-light handler for branch 0 and
 * to the flat-light handler otherwise, along with the None success payload.
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

import java.util.ArrayList;
import java.util.List;

public final class LightListAction implements Expected.Action {
    public final List list;

    public final int branch;

    public LightListAction(List list, int branch) {
        this.branch = branch;
        this.list = list;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                // The dynamic path casts the list to ArrayList, so for branch 0 the constructor
                // must receive an ArrayList, not just any List.
                MapboxLight$DynamicLight$BindToMap$1.onLightsSet((ArrayList) this.list, (None) obj);
                return;
            default:
                MapboxLight$FlatLight$BindToMap$1.onLightsSet(this.list, (None) obj);
                return;
        }
    }
}
