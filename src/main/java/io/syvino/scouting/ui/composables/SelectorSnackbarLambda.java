/*
 * Captures a title, a subtitle and one select callback, and replays either ErrorSnackbar or
 * SeasonGroupFilterSelector with them, depending on variant. Both targets take the same argument
 * order: the two strings, the callback, the Composer from invoke, and flags with bit 0 forced on.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectorSnackbarLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int variant;
    public final String title;
    public final String subtitle;
    public final Function0 onSelect;
    public final int flags;

    /**
     * variant comes last, after flags. Both are ints, so swapping them at a call site would
     * compile but select the wrong composable and mask.
     */
    public SelectorSnackbarLambda(String title, String subtitle, Function0 onSelect, int flags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only 0 selects ErrorSnackbar. Every other value, negatives included, re-runs
        // SeasonGroupFilterSelector, because the constructor stores variant without checking
        // it.
        switch (variant) {
            case 0: {
                // For flags 0 this passes updateChangedFlags(1), the same value the default branch
                // would build.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ErrorSnackbarKt.ErrorSnackbar(this.title, this.subtitle, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SeasonGroupFilterSelectorKt.SeasonGroupFilterSelector(this.title, this.subtitle, this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
