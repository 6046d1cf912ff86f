/*
 * Wraps one no-argument callback. Every kind, 0 through 3 and any other value, calls it once and
 * returns Unit, so the kind never changes the outcome.
 */
package io.syvino.scouting.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeForwardLambda implements Function0 {
    /**
     * Called on the caller's thread each time invoke runs; its own return value is dropped.
     */
    public final Function0 $onLinkClick;
    public final int kind;

    public InvokeForwardLambda(Function0 function0, int i) {
        this.kind = i;
        this.$onLinkClick = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onLinkClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$onLinkClick.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$onLinkClick.invoke();
                return Unit.INSTANCE;
            default:
                this.$onLinkClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
