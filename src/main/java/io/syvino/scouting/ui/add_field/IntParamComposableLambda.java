/*
 * Replays one of three error composables that each take one int together with the Composer and a
 * changed mask. classId 0 calls CreateFieldsScreenError, 1 calls ErrorBox, and any other value
 * calls FieldViewScreenError. The same value and mask are passed on every call, with bit 0 of the
 * mask set before RecomposeScopeImplKt.updateChangedFlags.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.composables.ErrorBoxKt;
import io.syvino.scouting.ui.field_view.FieldViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntParamComposableLambda implements Function2 {
    public final int classId;
    /**
     * Passed unchanged to whichever error composable is chosen; that target decides what it means.
     */
    public final int value;
    public final int changed;

    public IntParamComposableLambda(int value, int changed, int classId) {
        this.classId = classId;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        int value = this.value;
        switch (classId) {
            case 0:
                ((Integer) changedFlags).intValue();
                CreateFieldsScreenKt.CreateFieldsScreenError(value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                ((Integer) changedFlags).intValue();
                ErrorBoxKt.ErrorBox(value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Every classId other than 0 and 1 lands here, so 2 and any out-of-range value both
            // show FieldViewScreenError.
            default:
                ((Integer) changedFlags).intValue();
                FieldViewScreenKt.FieldViewScreenError(value, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
