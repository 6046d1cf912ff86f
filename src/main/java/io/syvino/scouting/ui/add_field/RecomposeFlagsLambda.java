/*
 * Replays one of five composables that take no arguments of their own, only the Composer and a
 * changed mask. classId 0 calls CreateFieldsScreenLoading, 1 CircleMarkerBox, 2 DragBox, 3
 * FieldViewScreenLoading, and any other value NoteViewScreenLoading. Only the caller's mask is
 * stored. Each invoke passes it through RecomposeScopeImplKt.updateChangedFlags with bit 0 set and
 * returns Unit, so repeated calls pass the same flags.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.composables.CircleMarkerBoxKt;
import io.syvino.scouting.ui.composables.DragBoxKt;
import io.syvino.scouting.ui.field_view.FieldViewScreenKt;
import io.syvino.scouting.ui.note.NoteViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeFlagsLambda implements Function2 {
    public final int classId;
    /**
     * Set once at construction and never changed; the | 1 is applied at call time, so a stored 2
     * is passed as 3 every time.
     */
    public final int changed;

    public RecomposeFlagsLambda(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        switch (classId) {
            case 0:
                ((Integer) changedFlags).intValue();
                CreateFieldsScreenKt.CreateFieldsScreenLoading((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                ((Integer) changedFlags).intValue();
                CircleMarkerBoxKt.CircleMarkerBox((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                ((Integer) changedFlags).intValue();
                DragBoxKt.DragBox((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                ((Integer) changedFlags).intValue();
                FieldViewScreenKt.FieldViewScreenLoading((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Any classId other than 0 to 3, negative values included, lands here and shows
            // NoteViewScreenLoading.
            default:
                ((Integer) changedFlags).intValue();
                NoteViewScreenKt.NoteViewScreenLoading((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
