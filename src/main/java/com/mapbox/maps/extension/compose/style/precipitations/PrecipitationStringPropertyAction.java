/*
 * Reports a failure on the extra-property path of rain or snow, passing the property id, value,
 * extra string and error message to that effect's handler. Branch 0 picks rain and any other value
 * snow; the Expected payload is always taken as an error String.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;

public final class PrecipitationStringPropertyAction implements Expected.Action {
    public final String extra;

    public final String id;

    public final Value value;

    public final int branch;

    /**
     * The parameter order is id, extra, value, whereas the handlers take id, value, extra.
     */
    public PrecipitationStringPropertyAction(String id, String extra, Value value, int branch) {
        this.branch = branch;
        this.id = id;
        this.value = value;
        this.extra = extra;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onExtraPropertyError(this.id, this.value, this.extra, (String) obj);
                return;
            default:
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onExtraPropertyError(this.id, this.value, this.extra, (String) obj);
                return;
        }
    }
}
