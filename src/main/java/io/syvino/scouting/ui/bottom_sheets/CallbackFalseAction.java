/*
 * Turns a Boolean callback into a no-argument action. Invoking it calls the callback with false
 * and returns Unit, whatever kind holds.
 */
package io.syvino.scouting.ui.bottom_sheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackFalseAction implements Function0 {
    public final int kind;
    public final Function1<Boolean, Unit> callback;

    public CallbackFalseAction(Function1<Boolean, Unit> callback, int value) {
        this.kind = value;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Kind 0 and every other value reach a branch that passes false, so kind never changes the
        // effect.
        switch (this.kind) {
            case 0:
                callback.invoke(false);
                break;
            default:
                callback.invoke(false);
        }
        return Unit.INSTANCE;
    }
}
