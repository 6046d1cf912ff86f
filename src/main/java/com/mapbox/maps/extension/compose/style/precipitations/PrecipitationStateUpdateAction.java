/*
 * Reports a failed apply for a rain or snow state applier, giving the handler the applier, map,
 * property id, value and the error String from Expected. Branch 0 selects rain and any other value
 * snow.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;

public final class PrecipitationStateUpdateAction implements Expected.Action {
    public final MapboxMap map;

    public final String id;

    /**
     * Holds a RainStateApplier for branch 0 and a SnowStateApplier otherwise; the cast in run
     * depends on that pairing.
     */
    public final Object state;

    public final Value value;

    public final int branch;

    public PrecipitationStateUpdateAction(Object state, MapboxMap map, String id, Value value, int branch) {
        this.branch = branch;
        this.state = state;
        this.map = map;
        this.id = id;
        this.value = value;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                MapboxMap rainMap = this.map;
                String rainId = this.id;
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onApplyError((RainStateApplier) this.state, rainMap, rainId, this.value, (String) obj);
                return;
            default:
                MapboxMap snowMap = this.map;
                String snowId = this.id;
                // Both branches cast the payload to String, so this action fits only the error
                // side of an Expected.
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onApplyError((SnowStateApplier) this.state, snowMap, snowId, this.value, (String) obj);
                return;
        }
    }
}
