/*
 * Stores the arguments of either a checkbox call or a blue square item call in shared fields, so
 * one restart lambda type can redraw whichever composable built it. The constructor used fixes the
 * variant. invoke casts the shared fields back to the types that constructor stored, updates the
 * captured flags and calls the matching composable.
 */
package io.syvino.scouting.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.syvino.scouting.ui.composables.BlueSquereItemKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables. The constructor decides the variant: 0 redraws
 * CircularCheckbox and 1 redraws BlueSquareView.
 */
public final class ComposableItemContent implements Function2 {
   public final int variant;
   // Modifier.Companion for the checkbox, String text for the blue square item
   public final Object modifierOrText;
   /**
    * Holds the checked state for the checkbox and the enabled state for the blue square item.
    */
   public final boolean flag;
   /**
    * Holds a Function1 for the checkbox and a Function0 for the item. invoke casts it by variant,
    * so the variant must come from the constructor that stored it.
    */
   public final Function callback;
   public final int changed;

   public ComposableItemContent(Modifier.Companion modifier, boolean checked, Function1 onCheckedChange, int changed) {
      this.variant = 0;
      this.modifierOrText = modifier;
      this.flag = checked;
      this.callback = onCheckedChange;
      this.changed = changed;
   }

   public ComposableItemContent(boolean enabled, String text, Function0 clickFunction, int changed) {
      this.variant = 1;
      this.flag = enabled;
      this.modifierOrText = text;
      this.callback = clickFunction;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      int changed;
      boolean flag;
      // Any nonzero variant takes the item branch. The two constructors set only 0 or 1.
      if (variant != 0) {
         changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         String text = (String)this.modifierOrText;
         Function0 clickFunction = (Function0)this.callback;
         BlueSquereItemKt.BlueSquareView(this.flag, text, clickFunction, composer, changed);
         return Unit.INSTANCE;
      } else {
         changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         flag = this.flag;
         Function1 onCheckedChange = (Function1)this.callback;
         // Passes back the same Modifier.Companion and callback the first constructor captured,
         // with 0 as the final int argument.
         TermsCheckboxKt.CircularCheckbox((Modifier.Companion)this.modifierOrText, flag, onCheckedChange, composer, changed, 0);
         return Unit.INSTANCE;
      }
   }
}
