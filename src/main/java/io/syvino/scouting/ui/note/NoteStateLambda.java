/*
 * Reads or writes one Compose MutableState, chosen by kind: kind 0 returns the held String, kind 1
 * stores true, and any other kind stores false.
 */
package io.syvino.scouting.ui.note;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoteStateLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public NoteStateLambda(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state must hold a String or null here; any other type throws
                // ClassCastException.
                return (String) this.state.getValue();
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
