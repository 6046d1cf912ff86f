/*
 * Holds the arguments of one profile section so Compose can run it again when its scope
 * recomposes. The stored callback, translations and changed flags are passed into
 * LearnMoreSection, LegalSection or ShareSection, and variant picks which one. Compose calls
 * invoke with the current Composer.
 */
package io.syvino.scouting.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionLambda implements Function2 {
    /**
     * The caller's original changed-flags bitmask; every replay reuses it rather than the flags
     * Compose passes to invoke.
     */
    public final int $changed;
    // Selects the section to recompose: 0 learn more, 1 legal, otherwise share
    public final int variant;
    public final Function1 $onSelect;
    public final ProfileScreenTranslations $translations;

    public ProfileSectionLambda(Function1 function1, ProfileScreenTranslations profileScreenTranslations, int i, int i2) {
        this.variant = i2;
        this.$onSelect = function1;
        this.$translations = profileScreenTranslations;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit, which Compose reads as a forced recomposition,
                // and updateChangedFlags then normalizes the mask; each branch repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LearnMoreSectionKt.LearnMoreSection(this.$onSelect, this.$translations, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LegalSectionKt.LegalSection(this.$onSelect, this.$translations, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ShareSectionKt.ShareSection(this.$onSelect, this.$translations, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
