/*
 * Carries everything a rain or snow state applier needs to finish after a successful Expected
 * result: the applier, the map, the property id, its value and an extra string. Branch 0 treats
 * the state as a rain applier and any other value as a snow applier.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;

public final class PrecipitationStateFinishAction implements Expected.Action {
    public final MapboxMap map;

    public final String extra;

    public final String id;

    /**
     * Typed as Object so one class can serve both appliers; run casts it per branch, so a
     * RainStateApplier must come with branch 0 and a SnowStateApplier with any other code.
     */
    public final Object state;

    public final Value value;

    public final int branch;

    public PrecipitationStateFinishAction(Object state, MapboxMap map, String id, Value value, String extra, int branch) {
        this.branch = branch;
        this.state = state;
        this.map = map;
        this.id = id;
        this.value = value;
        this.extra = extra;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                String rainExtra = this.extra;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onApplySuccess((RainStateApplier) this.state, this.map, this.id, this.value, rainExtra, (None) obj);
                return;
            default:
                String snowExtra = this.extra;
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onApplySuccess((SnowStateApplier) this.state, this.map, this.id, this.value, snowExtra, (None) obj);
                return;
        }
    }
}
