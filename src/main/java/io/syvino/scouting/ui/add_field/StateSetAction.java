/*
 * Zero-argument action over one MutableState where kind picks the operation: set false for 0, 1,
 * 2, 7, 12 and every kind outside 0 to 13, set true for 3 and 8, flip a boolean for 5, 11 and 13,
 * clear to an empty string for 6, return the string for 9 and 10, and choose a password visual
 * transformation for 4.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetAction implements Function0 {
   public final int kind;
   /**
    * Holds a Boolean for the flag kinds and a String for 6, 9 and 10; kinds 4, 5, 9, 10, 11 and 13
    * cast the value and throw ClassCastException on the wrong type.
    */
   public final MutableState state;

   public StateSetAction(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      switch (this.kind) {
         case 0:
            state.setValue(Boolean.FALSE);
            return unit;
         case 1:
            state.setValue(Boolean.FALSE);
            return unit;
         case 2:
            state.setValue(Boolean.FALSE);
            return unit;
         case 3:
            state.setValue(Boolean.TRUE);
            return unit;
         case 4:
            // Password field: show plain text while the state is true, masked otherwise.
            return ((Boolean) state.getValue()).booleanValue() ? VisualTransformation.Companion.getNone()
                  : new PasswordVisualTransformation();
         case 5:
            // Unboxes and negates, so TRUE becomes FALSE and FALSE becomes TRUE; a null value here
            // throws NullPointerException.
            state.setValue(!(Boolean) state.getValue());
            return unit;
         case 6:
            state.setValue("");
            return unit;
         case 7:
            state.setValue(Boolean.FALSE);
            return unit;
         case 8:
            state.setValue(Boolean.TRUE);
            return unit;
         case 9:
            // Returns the current text instead of Unit, so callers of kinds 9 and 10 receive a
            // String.
            return (String) state.getValue();
         case 10:
            return (String) state.getValue();
         case 11:
            state.setValue(!(Boolean) state.getValue());
            return unit;
         case 12:
            state.setValue(Boolean.FALSE);
            return unit;
         case 13:
            state.setValue(!(Boolean) state.getValue());
            return unit;
         default:
            state.setValue(Boolean.FALSE);
            return unit;
      }
   }
}
