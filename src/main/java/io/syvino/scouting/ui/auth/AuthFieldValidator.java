/*
 * Checks one sign-in text field each time it is invoked: variant 0 checks the text as an email
 * address, and any other variant checks it as a password. It reads the current text from the input
 * state and picks the first matching error message from the translations, or none. It writes that
 * message, or null, into the error state for the UI to show, and returns Boolean true only when
 * the field passes. The error state is overwritten on every call, so an earlier message never
 * lingers once the text becomes valid.
 */
package io.syvino.scouting.ui.auth;

import android.text.TextUtils;

import androidx.compose.runtime.MutableState;

import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class AuthFieldValidator implements Function0 {
   /**
    * Picks the check: 0 runs the email rules, and every other value runs the password rules.
    */
   public final int variant;
   public final SignFragment fragment;
   /**
    * Its value is cast to String and its length is read, so it must hold a non-null String or
    * invoke throws.
    */
   public final MutableState input;
   public final AuthTranslations translations;
   /**
    * Receives the chosen error message, or null when the field passes.
    */
   public final MutableState errorState;

   public AuthFieldValidator(SignFragment fragment, MutableState input, AuthTranslations translations, MutableState errorState, int variant) {
      this.variant = variant;
      this.fragment = fragment;
      this.input = input;
      this.translations = translations;
      this.errorState = errorState;
   }

   public final Object invoke() {
      int variant = this.variant;
      MutableState errorState = this.errorState;
      String passwordError = null;
      String emailError = null;
      AuthTranslations translations = this.translations;
      SignFragment fragment = this.fragment;
      MutableState input = this.input;
      String value = (String)input.getValue();
      // Starts true and is cleared only when no message was chosen, so the boolean returned is its
      // negation.
      boolean hasError = true;
      switch(variant) {
         case 0:
            fragment.getClass();
            // An empty value reports the empty error and skips the pattern. A non-empty value must
            // then have a local part, one @, a domain containing a dot, and at least two letters
            // after the last dot; text with no dot after the @ fails.
            if (value.length() == 0) {
               emailError = translations.getEmailEmptyError();
            } else if (!(new Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")).matches(value)) {
               emailError = translations.getEmailInvalidError();
            }

            errorState.setValue(emailError);
            if (emailError == null) {
               hasError = false;
            }

            // hasError ^ true equals !hasError, so a valid field yields true, boxed as a Boolean.
            return hasError ^ true;
         default:
            fragment.getClass();
            // The checks run in order and stop at the first failure: empty, under 6 characters,
            // digits only, then letters only. For example, 12345 reports too short, 123456 reports
            // a missing letter, abcdef reports a missing digit, and abc12! passes.
            if (value.length() == 0) {
               passwordError = translations.getPassEmptyError();
            } else if (value.length() < 6) {
               passwordError = translations.getPassShortError();
            } else if (TextUtils.isDigitsOnly(value)) {
               passwordError = translations.getPassLetterError();
            } else {
               // A password made only of letters lacks a digit; any other character is accepted
               passwordError = translations.getPassDigitError();
               for (int index = 0; index < value.length(); index++) {
                  if (!Character.isLetter(value.charAt(index))) {
                     passwordError = null;
                     break;
                  }
               }
            }

            // Null is written too, so a password that now passes clears the message left by an
            // earlier failure.
            errorState.setValue(passwordError);
            if (passwordError == null) {
               hasError = false;
            }

            return hasError ^ true;
      }
   }
}
