/*
 * Callback that flips a captured boolean and hands on the result: invoking it calls onValueChange
 * with the opposite of the value captured at construction.
 */
package io.syvino.scouting.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
   public final int variant;
   public final Function1 onValueChange;
   /**
    * A snapshot taken when the callback is built. A later change is only seen by a newly built
    * callback.
    */
   public final boolean currentValue;

   public ToggleCallback(int variant, boolean currentValue, Function1 onValueChange) {
      this.variant = variant;
      this.onValueChange = onValueChange;
      this.currentValue = currentValue;
   }

   public final Object invoke() {
      // Both branches do the same thing, so the variant does not change the result; for example, a
      // captured false sends true.
      switch(this.variant) {
         case 0:
            this.onValueChange.invoke(Boolean.valueOf(this.currentValue ^ true));
            return Unit.INSTANCE;
         default:
            this.onValueChange.invoke(Boolean.valueOf(this.currentValue ^ true));
            return Unit.INSTANCE;
      }
   }
}
