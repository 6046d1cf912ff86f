package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs DividerItemWithPadding, which takes no padding now. It takes a single flags mask, and that
 * mask gets the forced recompose bit.
 */
public final class DividerItemLambda implements Function2 {
    public final float padding;
    public final int flags;

    public DividerItemLambda(float padding, int flags) {
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DividerItemWithPaddingKt.DividerItemWithPadding(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
