/*
 * Holds the arguments of one composable call so that Compose can run that call again when its
 * scope recomposes. invoke takes the Composer, ignores the changed argument it is given, updates
 * the flags captured from the first call, and passes the captured text and callback to the
 * composable that the variant selects.
 */
package io.syvino.scouting.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.note.NotesAppBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one of three composables. Variant 0 redraws GreetingSection, 1 redraws
 * SocialLoginSection, and any other value redraws NotesAppBar.
 */
public final class AuthSectionContent implements Function2 {
   public final int variant;
   /**
    * Passed as the first argument to whichever composable the variant selects; this class never
    * reads it.
    */
   public final String section;
   public final Function0 onToggleAuthMode;
   /**
    * Flags from the original call. The code sets their lowest bit with | 1 before passing them to
    * updateChangedFlags, so the replayed call is treated as forced.
    */
   public final int changed;

   public AuthSectionContent(String section, Function0 onToggleAuthMode, int changed, int variant) {
      this.variant = variant;
      this.section = section;
      this.onToggleAuthMode = onToggleAuthMode;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int updateChangedFlags;
      switch(variant) {
         case 0:
            updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            GreetingSectionKt.GreetingSection(this.section, this.onToggleAuthMode, composer, updateChangedFlags);
            return Unit.INSTANCE;
         case 1:
            updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            SocialLoginSectionKt.SocialLoginSection(this.section, this.onToggleAuthMode, composer, updateChangedFlags);
            return Unit.INSTANCE;
         default:
            updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            NotesAppBarKt.NotesAppBar(this.section, this.onToggleAuthMode, composer, updateChangedFlags);
            return Unit.INSTANCE;
      }
   }
}
