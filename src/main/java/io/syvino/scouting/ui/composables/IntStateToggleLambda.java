/*
 * Writes into a MutableIntState when given a Boolean: true stores the captured value and false
 * stores -1.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateToggleLambda implements Function1 {
    // Distinguishes the call sites; every variant stores the value or -1 when unset
    public final int variant;
    public final MutableIntState state;
    public final int value;

    public IntStateToggleLambda(MutableIntState state, int value, int variant) {
        this.variant = variant;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke(Object selectedArg) {
        int variant = this.variant;
        // The argument must be a Boolean; anything else fails this cast with ClassCastException
        // before the state changes.
        boolean booleanValue = ((Boolean) selectedArg).booleanValue();
        switch (variant) {
            case 0:
                // Selecting with value 3 sets the state to 3. Deselecting sets -1 even if the
                // state holds another item's value, so a captured value of -1 cannot be told apart
                // from the cleared state.
                if (booleanValue) {
                    this.state.setIntValue(this.value);
                } else {
                    this.state.setIntValue(-1);
                }
                return Unit.INSTANCE;
            default:
                if (booleanValue) {
                    this.state.setIntValue(this.value);
                } else {
                    this.state.setIntValue(-1);
                }
                return Unit.INSTANCE;
        }
    }
}
