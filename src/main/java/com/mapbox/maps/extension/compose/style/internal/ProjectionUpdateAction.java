/*
 * Carries a projection into an Expected callback and forwards the outcome: branch 0 reports the
 * projection as set with the None success payload, and any other branch reports it with the String
 * error.
 */
package com.mapbox.maps.extension.compose.style.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.extension.compose.style.projection.generated.Projection;

public final class ProjectionUpdateAction implements Expected.Action {
    public final Projection projection;

    /**
     * Only 0 is handled specially; every other value selects the error path, so the code must
     * match the Expected side the action is attached to.
     */
    public final int branch;

    public ProjectionUpdateAction(Projection projection, int branch) {
        this.branch = branch;
        this.projection = projection;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                MapStyleNode$updateProjection$1$1.onProjectionSet(this.projection, (None) obj);
                return;
            default:
                MapStyleNode$updateProjection$1$1.onProjectionError(this.projection, (String) obj);
                return;
        }
    }
}
