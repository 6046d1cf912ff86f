/*
 * Replays IssueAnnotationKt.PinShadow with its enabled flag, modifier and color, using the
 * Composer passed to invoke and the stored flags with bit 0 forced on.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IssueAnnotationFlagLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Color value carried as a long and forwarded unchanged.
     */
    public final long color;
    public final int flags;

    public IssueAnnotationFlagLambda(boolean enabled, Modifier modifier, long color, int flags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // PinShadow gets no separate defaults mask; the single flags value is the only mask it
        // receives.
        IssueAnnotationKt.PinShadow(this.enabled, this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
