/*
 * Replays IssueAnnotation with an issue id, a timestamp and an expanded flag, forwarding the
 * Composer from invoke.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IssueAnnotationLambda implements Function2 {
    public final int issueId;
    public final long timestamp;
    public final boolean isExpanded;
    public final int flags;
    public final int extraFlags;

    public IssueAnnotationLambda(int issueId, long timestamp, boolean isExpanded, int flags, int extraFlags) {
        this.issueId = issueId;
        this.timestamp = timestamp;
        this.isExpanded = isExpanded;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // flags gets bit 0 forced through updateChangedFlags, while extraFlags is passed last as
        // stored. With flags 0 and extraFlags 4 the call sees updateChangedFlags(1) and 4.
        IssueAnnotationKt.IssueAnnotation(issueId, timestamp, isExpanded, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
