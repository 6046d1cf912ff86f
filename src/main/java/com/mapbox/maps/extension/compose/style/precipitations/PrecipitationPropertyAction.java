/*
 * Routes the outcome of applying one rain or snow property to the matching handler, passing the
 * property id and value with the Expected payload. Branch codes 0 to 2 belong to rain and 3 onward
 * to snow; success branches receive None and error branches a String.
 */
package com.mapbox.maps.extension.compose.style.precipitations;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final class PrecipitationPropertyAction implements Expected.Action {
    public final String id;

    public final Value value;

    /**
     * The order differs between the two effects: rain uses 0 set, 1 updated, 2 error, while snow
     * uses 3 set, 4 error and any other value updated. For example, 5 reaches the snow update
     * handler, so an unlisted code lands on a success path, not an error path.
     */
    public final int branch;

    public PrecipitationPropertyAction(String id, Value value, int branch) {
        this.branch = branch;
        this.id = id;
        this.value = value;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertySet(this.id, this.value, (None) obj);
                return;
            case 1:
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyUpdated(this.id, this.value, (None) obj);
                return;
            case 2:
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyError(this.id, this.value, (String) obj);
                return;
            case 3:
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertySet(this.id, this.value, (None) obj);
                return;
            case 4:
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyError(this.id, this.value, (String) obj);
                return;
            default:
                // Reached by 5 and by any code outside 0 to 4, negatives included.
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyUpdated(this.id, this.value, (None) obj);
                return;
        }
    }
}
