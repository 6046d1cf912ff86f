/*
 * Runs one of two actions on a captured target, which the kind selects. Each branch casts the
 * target without checking it, so a target whose type does not match its kind throws
 * ClassCastException.
 */
package io.syvino.scouting.ui.fields;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FieldsStateLambda implements Function0 {
   // 0 sets a MutableState to true, otherwise the target is invoked as a Function0
   public final int kind;
   public final Object target;

   public FieldsStateLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Boolean value = Boolean.TRUE;
            ((MutableState)this.target).setValue(value);
            return Unit.INSTANCE;
         }
         default: {
            ((Function0)this.target).invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
