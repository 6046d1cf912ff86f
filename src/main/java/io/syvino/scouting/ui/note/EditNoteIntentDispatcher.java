/*
 * Sends one fixed note-editing intent to a callback each time it is invoked, and an int chosen at
 * construction decides which intent. 0 sends EditIssues with false and 1 sends it with true. 2
 * sends EditCamera, and any other value, negatives included, sends EditGallery.
 */
package io.syvino.scouting.ui.note;

import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditNoteIntentDispatcher implements Function0 {
    public final int kind;
    public final Function1 onIntent;

    /**
     * Takes the callback first and the kind second, the reverse of the field order.
     */
    public EditNoteIntentDispatcher(Function1 onIntent, int kind) {
        this.kind = kind;
        this.onIntent = onIntent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.onIntent.invoke(new EditNoteIntent.EditIssues(false));
                return Unit.INSTANCE;
            }
            case 1: {
                this.onIntent.invoke(new EditNoteIntent.EditIssues(true));
                return Unit.INSTANCE;
            }
            case 2: {
                this.onIntent.invoke(EditNoteIntent.EditCamera.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                this.onIntent.invoke(EditNoteIntent.EditGallery.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
