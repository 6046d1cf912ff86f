/*
 * Kotlin Function1 that, when invoked with a LifecycleOwner, adds the observer passed to its
 * constructor to that owner's Lifecycle and returns Unit. The argument is cast without a check, so
 * any other type throws ClassCastException.
 */
package io.syvino.scouting.utils.datawrapper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LifecycleObserverRegistrar implements Function1 {
   public final DefaultLifecycleObserver $observer;

   public LifecycleObserverRegistrar(DefaultLifecycleObserver observer) {
      this.$observer = observer;
   }

   // Registers the wrapper's observer on the lifecycle of the given owner.
   @Override
   public final Object invoke(Object owner) {
      ((LifecycleOwner) owner).getLifecycle().addObserver(this.$observer);
      return Unit.INSTANCE;
   }
}
