/*
 * Turns a one-argument Boolean callback into a call on a shared two-argument handler, passing a
 * fixed feature key chosen by variant before the value. Several switches can use one handler and
 * still be told apart by their key.
 */
package io.syvino.scouting.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeatureToggleCallback implements Function1 {
    // Selects the feature key: 0 ndvi, 1 recommendations, otherwise new_features
    public final int variant;
    public final Function2 $onFeatureChanged;

    public FeatureToggleCallback(Function2 function2, int i) {
        this.variant = i;
        this.$onFeatureChanged = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Function2 function2 = this.$onFeatureChanged;
        switch (i) {
            case 0:
                // The argument must be a Boolean, or this cast, like the ones in the other
                // branches, throws ClassCastException. For example, variant 1 invoked with true
                // calls the handler with recommendations and true.
                function2.invoke("ndvi", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 1:
                function2.invoke("recommendations", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            default:
                function2.invoke("new_features", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
