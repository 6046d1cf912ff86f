/*
 * Reports a successful image or model addition back to the owning layer node; branch 0 handles an
 * image, any other value a model, and the None success payload is passed through.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.extension.compose.style.StyleImage;

import kotlin.Pair;

public final class LayerNodeAddAction implements Expected.Action {
    /**
     * Holds a StyleImage for branch 0 and a Pair for any other branch; run casts it to match, so
     * the constructor's argument and branch must agree.
     */
    public final Object argument;

    public final LayerNode node;

    public final int branch;

    public LayerNodeAddAction(LayerNode node, Object argument, int branch) {
        this.branch = branch;
        this.node = node;
        this.argument = argument;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                LayerNode$addImage$1.onImageAdded(this.node, (StyleImage) this.argument, (None) obj);
                return;
            default:
                LayerNode$addModel$1.onModelAdded(this.node, (Pair) this.argument, (None) obj);
                return;
        }
    }
}
