/*
 * Replays DividerItem with the stored padding, forcing bit 0 of the flags mask and passing
 * extraFlags through unchanged as the final argument.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerItemWithPaddingLambda implements Function2 {
    public final float padding;
    public final int flags;
    public final int extraFlags;

    public DividerItemWithPaddingLambda(float padding, int flags, int extraFlags) {
        this.padding = padding;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Padding goes first, then the Composer. With flags 0 and extraFlags 1 the call gets
        // updateChangedFlags(1) and then 1.
        DividerItemWithPaddingKt.DividerItem(padding, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
