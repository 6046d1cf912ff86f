/*
 * Stateless Expected transformer and action for source data: invoke turns a Value into a builder
 * property for branch 0 or maps an error String otherwise, and run reports a GeoJSON error String.
 */
package com.mapbox.maps.extension.compose.style.sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;

public final class SourceTransformAction implements Expected.Transformer, Expected.Action {
    public final int branch;

    public SourceTransformAction(int branch) {
        this.branch = branch;
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return SourceState$collectBuilderProperty$2.transformValue((Value) obj);
            default:
                return SourceState.mapSourceError((String) obj);
        }
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public void run(Object obj) {
        SourceState$launchCollectGeoJsonData$1.onGeoJsonError((String) obj);
    }
}
