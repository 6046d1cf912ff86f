/*
 * Flips the processing flag of the add-fields view model. It reads the current Boolean from
 * isProcessingState and passes the negation to setProcessing, so true becomes false and false
 * becomes true. Both branches run the same code, so classId does not change the result.
 */
package io.syvino.scouting.ui.add_field;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleDrawModeAction implements Function0 {
    public final int classId;
    public final DrawFieldsFragment fragment;

    public ToggleDrawModeAction(DrawFieldsFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                DrawFieldsFragment drawFieldsFragment = this.fragment;
                // The read and the write are separate calls on the view model, so
                // isProcessingState must hold a non-null Boolean; a null value would fail when
                // booleanValue is called.
                drawFieldsFragment.getAddFieldsViewModel().setProcessing(!((Boolean) drawFieldsFragment.getAddFieldsViewModel().isProcessingState.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            default: {
                DrawFieldsFragment drawFieldsFragment = this.fragment;
                drawFieldsFragment.getAddFieldsViewModel().setProcessing(!((Boolean) drawFieldsFragment.getAddFieldsViewModel().isProcessingState.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
