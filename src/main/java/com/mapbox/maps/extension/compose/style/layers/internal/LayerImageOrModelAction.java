/*
 * Reports a failed image or model addition for a layer, choosing the handler by branch code.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.extension.compose.style.StyleImage;

import kotlin.Pair;

public final class LayerImageOrModelAction implements Expected.Action {
    /**
     * Typed as Object because it holds a StyleImage when branch is 0 and a Pair otherwise; run
     * casts it to match, so a non-null target of the wrong kind fails the cast.
     */
    public final Object target;

    public final int branch;

    public LayerImageOrModelAction(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        switch (this.branch) {
            case 0:
                LayerNode$addImage$1.onImageError((StyleImage) this.target, (String) obj);
                return;
            default:
                LayerNode$addModel$1.onModelError((Pair) this.target, (String) obj);
                return;
        }
    }
}
