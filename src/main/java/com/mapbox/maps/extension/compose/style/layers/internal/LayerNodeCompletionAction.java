/*
 * Forwards a successful Expected result for a layer node: branch 0 reports that the layer was
 * added, and any other value reports the node as done.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class LayerNodeCompletionAction implements Expected.Action {
    public final LayerNode node;

    public final int branch;

    public LayerNodeCompletionAction(LayerNode node, int branch) {
        this.branch = branch;
        this.node = node;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                LayerNode$addLayer$1.onLayerAdded(this.node, (None) obj);
                return;
            default:
                // Takes the same node and None payload as branch 0; only the receiving handler
                // differs.
                LayerNode.onLayerNodeDone(this.node, (None) obj);
                return;
        }
    }
}
