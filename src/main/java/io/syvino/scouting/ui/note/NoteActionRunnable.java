/*
 * Runs a stored callback once each time it is invoked and returns Unit. Kinds 0, 1, 2 and any
 * other value all run that callback, and kind 2 first reads EditNotesFragment.$stable.
 */
package io.syvino.scouting.ui.note;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoteActionRunnable implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * Callback first and kind second, the same order as the constructor of
     * EditNoteIntentDispatcher.
     */
    public NoteActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                int stable = EditNotesFragment.$stable;
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
