/*
 * Flips the add-fields view model's bottom-sheet expanded flag by reading isBottomSheetExpanded
 * and passing its negation to setBottomSheetExpanded; both kind values do exactly this.
 */
package io.syvino.scouting.ui.add_field;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
   public final int kind;
   public final AddFieldsFragment fragment;

   public ToggleFlagAction(AddFieldsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            AddFieldsFragment fragment = this.fragment;
            // With the flag false, one call sets it true and a second call sets it back to false.
            fragment.getAddFieldsViewModel().setBottomSheetExpanded(!(Boolean) fragment.getAddFieldsViewModel().isBottomSheetExpanded.getValue());
            return Unit.INSTANCE;
         }
         default: {
            AddFieldsFragment fragment = this.fragment;
            fragment.getAddFieldsViewModel().setBottomSheetExpanded(!(Boolean) fragment.getAddFieldsViewModel().isBottomSheetExpanded.getValue());
            return Unit.INSTANCE;
         }
      }
   }
}
