/*
 * Serves a SourceState both as an Expected transformer and as an error action. As a transformer,
 * branch 0 turns an error String into a result through the builder-property handler, and any other
 * value maps a None success; as an action it always reports the String error to the source state.
 */
package com.mapbox.maps.extension.compose.style.sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class SourceStateTransformAction implements Expected.Transformer, Expected.Action {
    public final SourceState state;

    public final int branch;

    public SourceStateTransformAction(SourceState state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return SourceState$collectBuilderProperty$2.transformError(this.state, (String) obj);
            default:
                return SourceState.mapSourceResult(this.state, (None) obj);
        }
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public void run(Object obj) {
        SourceState.onSourceError(this.state, (String) obj);
    }
}
