/*
 * Holds the arguments of a FieldOptionsDropdownMenu call: its mode, three strings, enabled state
 * and four callbacks. invoke repeats that call with the Composer it is handed and the stored flags
 * with the lowest bit set.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldOptionsDropdownLambda implements Function2 {
    public final OptionsDropdownMode mode;
    public final String title;
    public final String selected;
    public final String hint;
    public final boolean enabled;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    /**
     * Changed mask of the captured call; invoke adds bit 0 only, so flags 8 is forwarded as
     * updateChangedFlags(9).
     */
    public final int flags;

    public FieldOptionsDropdownLambda(OptionsDropdownMode mode, String title, String selected, String hint, boolean enabled, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, int flags) {
        this.mode = mode;
        this.title = title;
        this.selected = selected;
        this.hint = hint;
        this.enabled = enabled;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Arguments keep constructor order. title, selected and hint are all Strings and the four
        // callbacks are all Function0, so reordering them would still compile but would pass the
        // wrong values.
        FieldOptionsDropdownMenuKt.FieldOptionsDropdownMenu(this.mode, this.title, this.selected, this.hint, this.enabled, this.onAction1, this.onAction2, this.onAction3, this.onAction4, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
