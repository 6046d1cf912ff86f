/*
 * Stores the inputs of one EditNoteBottomSheet call: sheet state, notes view model, title,
 * location, text and two callbacks. When invoked, it replays that call with the supplied Composer,
 * so the sheet can be recomposed from the saved arguments.
 */
package io.syvino.scouting.ui.bottom_sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.network.models.Centroid;
import io.syvino.scouting.ui.composables.CustomBottomSheetState;
import io.syvino.scouting.ui.viewModels.NotesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditNoteSheetContent implements Function2 {
    public final CustomBottomSheetState sheetState;
    public final NotesViewModel viewModel;
    public final String noteTitle;
    public final Centroid location;
    /**
     * Final, so each replay shows the text captured at construction. Showing newer text needs a
     * new instance.
     */
    public final String noteText;
    public final Function1 onTextChange;
    public final Function1 onSave;
    public final int changed;
    public final int defaults;

    public EditNoteSheetContent(CustomBottomSheetState sheetState, NotesViewModel viewModel, String noteTitle, Centroid location, String noteText, Function1 onTextChange, Function1 onSave, int changed, int defaults) {
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.noteTitle = noteTitle;
        this.location = location;
        this.noteText = noteText;
        this.onTextChange = onTextChange;
        this.onSave = onSave;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The Composer comes from p0. The stored changed flags get their low bit set and pass
        // through updateChangedFlags before the call.
        EditNoteBottomSheetKt.EditNoteBottomSheet(this.sheetState, this.viewModel, this.noteTitle, this.location,
                this.noteText, this.onTextChange, this.onSave,
                (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);

        return Unit.INSTANCE;
    }
}
