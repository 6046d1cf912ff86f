/*
 * Holds one String message with a flags mask and replays ErrorBox, ProcessSnackbar or
 * NoteViewScreenError, as chosen by variant. Each branch forwards the message, the Composer from
 * invoke, and the flags with bit 0 forced via updateChangedFlags.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.note.NoteViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageComposableLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int variant;
    /**
     * Passed unchanged as the only data argument to whichever composable runs.
     */
    public final String message;
    public final int flags;

    public MessageComposableLambda(String message, int flags, int variant) {
        this.variant = variant;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // 0 re-runs ErrorBox and 1 re-runs ProcessSnackbar. Any other value, not just
        // 2, falls to NoteViewScreenError, because the constructor accepts any int.
        switch (variant) {
            case 0: {
                // All three branches build the same forced mask and differ only in the target, so
                // flags 0 gives updateChangedFlags(1) whichever message composable is chosen.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ErrorBoxKt.ErrorBox(this.message, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProcessSnackbarKt.ProcessSnackbar(this.message, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NoteViewScreenKt.NoteViewScreenError(this.message, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
