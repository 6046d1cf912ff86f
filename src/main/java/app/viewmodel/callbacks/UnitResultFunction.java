/*
 * Adapts a Function0 so that invoking it runs the wrapped function and returns Unit.INSTANCE,
 * discarding whatever the wrapped function returned. The mode selects among twenty-four branches,
 * cases 0 to 22 and a default, yet each branch makes the same call, so the mode does not change
 * behaviour.
 */
package app.viewmodel.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitResultFunction implements Function0 {
    public final int mode;
    /**
     * Called once per invoke; if it is null, invoke fails with NullPointerException in every mode,
     * and any exception it throws propagates before Unit is returned.
     */
    public final Function0 function;

    /**
     * Any int is accepted, including negatives or values above 22, since every value reaches an
     * identical branch.
     */
    public UnitResultFunction(Function0 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The wrapped result is dropped so callers always receive Unit, even when the
                // wrapped function returns a value.
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                this.function.invoke();
                return Unit.INSTANCE;
            case 2:
                this.function.invoke();
                return Unit.INSTANCE;
            case 3:
                this.function.invoke();
                return Unit.INSTANCE;
            case 4:
                this.function.invoke();
                return Unit.INSTANCE;
            case 5:
                this.function.invoke();
                return Unit.INSTANCE;
            case 6:
                this.function.invoke();
                return Unit.INSTANCE;
            case 7:
                this.function.invoke();
                return Unit.INSTANCE;
            case 8:
                this.function.invoke();
                return Unit.INSTANCE;
            case 9:
                this.function.invoke();
                return Unit.INSTANCE;
            case 10:
                this.function.invoke();
                return Unit.INSTANCE;
            case 11:
                this.function.invoke();
                return Unit.INSTANCE;
            case 12:
                this.function.invoke();
                return Unit.INSTANCE;
            case 13:
                this.function.invoke();
                return Unit.INSTANCE;
            case 14:
                this.function.invoke();
                return Unit.INSTANCE;
            case 15:
                this.function.invoke();
                return Unit.INSTANCE;
            case 16:
                this.function.invoke();
                return Unit.INSTANCE;
            case 17:
                this.function.invoke();
                return Unit.INSTANCE;
            case 18:
                this.function.invoke();
                return Unit.INSTANCE;
            case 19:
                this.function.invoke();
                return Unit.INSTANCE;
            case 20:
                this.function.invoke();
                return Unit.INSTANCE;
            case 21:
                this.function.invoke();
                return Unit.INSTANCE;
            case 22:
                this.function.invoke();
                return Unit.INSTANCE;
            default:
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }
}
