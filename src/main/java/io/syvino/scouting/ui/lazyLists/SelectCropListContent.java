/*
 * Redraws the crop-selection list when Compose calls it back, using the items, crop ratio and
 * selection callback fixed at construction. The Composer comes from the first argument and the
 * second is ignored. The stored flags are sent with their lowest bit set through
 * updateChangedFlags.
 */
package io.syvino.scouting.ui.lazyLists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectCropListContent implements Function2 {
    public final List items;
    /**
     * Handed to SelectCropList unchanged, and no range is checked here.
     */
    public final float cropRatio;
    public final Function1 onSelect;
    public final int flags;

    public SelectCropListContent(final List items, final float cropRatio, final Function1 onSelect, final int flags) {
        super();
        this.items = items;
        this.cropRatio = cropRatio;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final Composer composer = (Composer) composerArg;
        SelectCropListKt.SelectCropList(this.items, this.cropRatio, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
