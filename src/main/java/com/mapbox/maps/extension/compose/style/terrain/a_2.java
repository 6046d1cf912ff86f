/*
 * Packs a property name and a Value into an Expected.Action. When run is called with the callback
 * argument, it passes the name, the Value and that argument to one of two static methods of the
 * updatePropertyJob class.
 */
package com.mapbox.maps.extension.compose.style.terrain;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final /* synthetic */ class a_2 implements Expected.Action {
    public final /* synthetic */ int b;
    public final /* synthetic */ String e;
    public final /* synthetic */ Value g;

    public /* synthetic */ a_2(String propertyName, Value value, int branch) {
        this.b = branch;
        this.e = propertyName;
        this.g = value;
    }

    @Override
    public final void run(Object obj) {
        // The branch number set in the constructor picks the target. Branch 0 casts the argument
        // to None. Every other value casts it to String, and an argument of the wrong type throws
        // ClassCastException.
        switch (this.b) {
            case 0:
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.a(this.e, this.g, (None) obj);
                return;
            default:
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.b(this.e, this.g, (String) obj);
                return;
        }
    }
}
