/*
 * Holds the arguments of one of three button composables and calls it again with a fresh Composer
 * when invoked: variant 0 re-runs AddNoteButton, 1 PickerButton and 2 LayerIndexButton. Each
 * constructor fixes variant, and invoke switches on it to cast the shared Object fields back to
 * what that constructor stored. In every branch one of the two int masks gets bit 0 set through
 * updateChangedFlags before the call, which marks the re-run as forced.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int variant;
    /**
     * A String for variants 0 and 1, a LayerIndexButtonMode for variant 2; each cast in invoke
     * must match.
     */
    public final Object label;
    /**
     * A Modifier for variants 0 and 1, a LayerButtonState for variant 2.
     */
    public final Object modifier;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * Builds variant 1. It differs from the variant 0 constructor only in parameter order, so
     * moving flags to second place changes which composable runs.
     */
    public ActionButtonLambda(String label, int flags, Function0 onClick, Modifier modifier, int extraFlags) {
        this.variant = 1;
        this.label = label;
        this.flags = flags;
        this.onClick = onClick;
        this.modifier = modifier;
        this.extraFlags = extraFlags;
    }

    public ActionButtonLambda(String label, Function0 onClick, Modifier modifier, int flags, int extraFlags) {
        this.variant = 0;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ActionButtonLambda(LayerIndexButtonMode layerIndexButtonMode, LayerButtonState layerButtonState, Function0 onClick, int flags, int extraFlags) {
        this.variant = 2;
        this.label = layerIndexButtonMode;
        this.modifier = layerButtonState;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = (Modifier) this.modifier;
                AddNoteButtonKt.AddNoteButton(updateChangedFlags, this.extraFlags, composer, modifier, (String) this.label, this.onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the forced bit goes on extraFlags, and flags is passed unchanged first;
                // with flags 0 and extraFlags 6, PickerButton gets 0 and updateChangedFlags(7).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = (Modifier) this.modifier;
                String label = (String) this.label;
                PickerButtonKt.PickerButton(this.flags, updateChangedFlags, composer, modifier, label, onClick);
                return Unit.INSTANCE;
            }
            // Reached only for variant 2, the one value left after the other two constructors.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 onClick = this.onClick;
                int extraFlags = this.extraFlags;
                LayerIndexButtonKt.LayerIndexButton((LayerIndexButtonMode) this.label, (LayerButtonState) this.modifier, onClick, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
