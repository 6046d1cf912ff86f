/*
 * Routes the outcome of an Expected result to one of three handlers for one named atmosphere
 * property and its value. The constructor fixes which handler runs through the branch code, and
 * run passes the stored name and value along with the payload that Expected hands it.
 */
package com.mapbox.maps.extension.compose.style.atmosphere;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final class AtmosphereUpdateAction implements Expected.Action {
    public final String propertyName;

    public final Value value;

    /**
     * Selects the handler: 0 reports an update, 1 reports a set, and any other number reports an
     * error.
     */
    public final int branch;

    public AtmosphereUpdateAction(String propertyName, Value value, int branch) {
        this.branch = branch;
        this.propertyName = propertyName;
        this.value = value;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyUpdated(this.propertyName, this.value, (None) obj);
                return;
            case 1:
                AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertySet(this.propertyName, this.value, (None) obj);
                return;
            default:
                // Every branch code other than 0 and 1 lands here, so the payload must be the
                // error String rather than None, or the cast fails.
                AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.onPropertyError(this.propertyName, this.value, (String) obj);
                return;
        }
    }
}
