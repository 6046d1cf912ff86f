/*
 * Captures every argument of one TermsCheckbox call so the same call can be replayed on
 * recomposition. invoke copies the fields into locals, updates the captured flags and passes
 * everything, with the Composer it receives, to TermsCheckbox.
 */
package io.syvino.scouting.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls TermsCheckbox again with the captured arguments when Compose
 * recomposes this scope.
 */
public final class TermsCheckboxContent implements Function2 {
   public final String termsPrefix;
   public final String termsLinkText;
   /**
    * Passed through unchanged; this class never opens or checks it.
    */
   public final String termsLinkUrl;
   public final boolean termsAccepted;
   /**
    * Both callbacks are forwarded untouched, and this class never calls either of them.
    */
   public final Function1 onTermsToggle;
   public final Function1 onTermsLinkClick;
   public final int changed;

   public TermsCheckboxContent(String termsPrefix, String termsLinkText, String termsLinkUrl, boolean termsAccepted, Function1 onTermsToggle, Function1 onTermsLinkClick, int changed) {
      this.termsPrefix = termsPrefix;
      this.termsLinkText = termsLinkText;
      this.termsLinkUrl = termsLinkUrl;
      this.termsAccepted = termsAccepted;
      this.onTermsToggle = onTermsToggle;
      this.onTermsLinkClick = onTermsLinkClick;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = this.changed;
      String termsPrefix = this.termsPrefix;
      String termsLinkText = this.termsLinkText;
      String termsLinkUrl = this.termsLinkUrl;
      boolean termsAccepted = this.termsAccepted;
      Function1 onTermsToggle = this.onTermsToggle;
      Function1 onTermsLinkClick = this.onTermsLinkClick;
      // The | 1 marks the replay as forced before updateChangedFlags adjusts the captured bits.
      changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      TermsCheckboxKt.TermsCheckbox(termsPrefix, termsLinkText, termsLinkUrl, termsAccepted, onTermsToggle, onTermsLinkClick, composer, changed);
      return Unit.INSTANCE;
   }
}
