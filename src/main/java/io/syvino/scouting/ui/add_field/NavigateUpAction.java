/*
 * Back action for the add-fields screen, whose constructor argument order chooses kind. Kind 0
 * clears the state and always navigates up; kind 1 does the same only when the view model holds no
 * field points, and otherwise sets the state true and stays on the screen.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.MutableState;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUpAction implements Function0 {
   public final int kind;
   /**
    * Boolean state shared with the caller: kind 1 sets it true while points remain, and either
    * kind sets it false before leaving.
    */
   public final MutableState state;
   public final AddFieldsFragment fragment;

   public NavigateUpAction(MutableState state, AddFieldsFragment fragment) {
      this.kind = 0;
      this.state = state;
      this.fragment = fragment;
   }

   public NavigateUpAction(AddFieldsFragment fragment, MutableState state) {
      this.kind = 1;
      this.fragment = fragment;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Cleared first, so the state is false before navigateUp runs.
            this.state.setValue(Boolean.FALSE);
            FragmentKt.findNavController(this.fragment).navigateUp();
            return Unit.INSTANCE;
         default:
            // With unsaved points the state is raised instead of leaving the screen.
            if (!this.fragment.getAddFieldsViewModel().fieldPoints.isEmpty()) {
               this.state.setValue(Boolean.TRUE);
            } else {
               this.state.setValue(Boolean.FALSE);
               FragmentKt.findNavController(this.fragment).navigateUp();
            }

            return Unit.INSTANCE;
      }
   }
}
