/*
 * Replays IssueAnnotationKt.PinIconLayer with a modifier, size and color, using the Composer given
 * to invoke.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IssueAnnotationModifierLambda implements Function2 {
    /**
     * Changed mask for PinIconLayer; a stored value of 2 reaches the call as
     * updateChangedFlags(3).
     */
    public final int changedFlags;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final int flags;

    /**
     * The constructor takes changedFlags fourth and flags fifth. Both are ints, so call sites must
     * follow this parameter order rather than the field order.
     */
    public IssueAnnotationModifierLambda(Modifier modifier, float size, long color, int changedFlags, int flags) {
        this.changedFlags = changedFlags;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The forced bit goes on changedFlags; flags is the defaults mask, which PinIconLayer
        // receives last and is forwarded as is.
        IssueAnnotationKt.PinIconLayer(this.modifier, this.size, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
        return Unit.INSTANCE;
    }
}
