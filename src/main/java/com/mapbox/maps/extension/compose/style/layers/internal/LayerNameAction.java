/*
 * Forwards an error String from an Expected result to a layer error handler: branch 0 reports a
 * failed layer addition, and any other value reports a layer node error.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;

public final class LayerNameAction implements Expected.Action {
    public final int branch;

    public LayerNameAction(int branch) {
        this.branch = branch;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                LayerNode$addLayer$1.onLayerError((String) obj);
                return;
            default:
                LayerNode.onLayerNodeError((String) obj);
                return;
        }
    }
}
