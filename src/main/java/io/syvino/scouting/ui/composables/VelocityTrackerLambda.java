/*
 * Computes the current velocity from a VelocityTracker and passes it, boxed as a Velocity, to a
 * one-argument callback when invoked. The four switch branches run identical code, so the variant
 * value does not change the result.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.unit.Velocity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VelocityTrackerLambda implements Function0 {
    // Distinguishes the call sites; every variant reports the tracked velocity
    public final int variant;
    public final VelocityTracker tracker;
    /**
     * Receives a Velocity object; its return value is discarded, and invoke returns Unit.
     */
    public final Function1 onVelocity;

    public VelocityTrackerLambda(VelocityTracker tracker, Function1 onVelocity, int variant) {
        this.variant = variant;
        this.tracker = tracker;
        this.onVelocity = onVelocity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // box_impl wraps the value returned by calculateVelocity in a Velocity object,
                // since the callback's invoke takes an Object.
                Velocity velocity = Velocity.box_impl(this.tracker.calculateVelocity_9UxMQ8M());
                this.onVelocity.invoke(velocity);
                return Unit.INSTANCE;
            }
            case 1: {
                Velocity velocity = Velocity.box_impl(this.tracker.calculateVelocity_9UxMQ8M());
                this.onVelocity.invoke(velocity);
                return Unit.INSTANCE;
            }
            case 2: {
                Velocity velocity = Velocity.box_impl(this.tracker.calculateVelocity_9UxMQ8M());
                this.onVelocity.invoke(velocity);
                return Unit.INSTANCE;
            }
            default: {
                Velocity velocity = Velocity.box_impl(this.tracker.calculateVelocity_9UxMQ8M());
                this.onVelocity.invoke(velocity);
                return Unit.INSTANCE;
            }
        }
    }
}
