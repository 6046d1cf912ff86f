/*
 * Wraps a Compose MutableState in a no-argument action that resets the state when invoked. Kind
 * picks the reset value, and the action returns Unit so it can serve as a Kotlin lambda.
 */
package io.syvino.scouting.ui.bottom_sheets;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    /**
     * Selects the reset value: 4, 9 and 19 give false, and the other values from 0 to 24, plus any
     * value outside that range, give null.
     */
    public final int kind;
    /**
     * Raw MutableState, so both null and false compile here. The caller must pair each kind with a
     * state whose value type allows the reset that kind chooses.
     */
    public final MutableState state;

    public ClearStateAction(MutableState state, int value) {
        this.kind = value;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Boolean flags are reset to false, every other state is cleared to null
        switch (this.kind) {
            // For example, new ClearStateAction(s, 9).invoke() sets s to false, while new
            // ClearStateAction(s, 7).invoke() sets s to null.
            case 0:
                this.state.setValue(null);
                break;
            case 1:
                this.state.setValue(null);
                break;
            case 2:
                this.state.setValue(null);
                break;
            case 3:
                this.state.setValue(null);
                break;
            case 4:
                this.state.setValue(false);
                break;
            case 5:
                this.state.setValue(null);
                break;
            case 6:
                this.state.setValue(null);
                break;
            case 7:
                this.state.setValue(null);
                break;
            case 8:
                this.state.setValue(null);
                break;
            case 9:
                this.state.setValue(false);
                break;
            case 10:
                this.state.setValue(null);
                break;
            case 11:
                this.state.setValue(null);
                break;
            case 12:
                this.state.setValue(null);
                break;
            case 13:
                this.state.setValue(null);
                break;
            case 14:
                this.state.setValue(null);
                break;
            case 15:
                this.state.setValue(null);
                break;
            case 16:
                this.state.setValue(null);
                break;
            case 17:
                this.state.setValue(null);
                break;
            case 18:
                this.state.setValue(null);
                break;
            case 19:
                this.state.setValue(false);
                break;
            case 20:
                this.state.setValue(null);
                break;
            case 21:
                this.state.setValue(null);
                break;
            case 22:
                this.state.setValue(null);
                break;
            case 23:
                this.state.setValue(null);
                break;
            case 24:
                this.state.setValue(null);
                break;
            // Negative kinds and kinds of 25 or more land here and clear to null, so an unlisted
            // kind does not throw.
            default:
                this.state.setValue(null);
                break;
        }
        // Writing a MutableState notifies Compose snapshot readers, so composables that read this
        // state recompose after invoke runs.
        return Unit.INSTANCE;
    }
}
