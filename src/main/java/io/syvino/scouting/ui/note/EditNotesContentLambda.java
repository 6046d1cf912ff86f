/*
 * Keeps every argument of one BottomSheetControl call on an EditNotesFragment, so that when
 * Compose asks for the call again, invoke repeats it with exactly those values and the composer it
 * is handed. Only the Composer argument is used; the second argument is unboxed and dropped.
 */
package io.syvino.scouting.ui.note;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.network.models.Centroid;
import io.syvino.scouting.ui.composables.CustomBottomSheetState;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart entry for BottomSheetControl: it runs the composable again with the arguments captured
 * when this lambda was built.
 */
public final class EditNotesContentLambda implements Function2 {
    public final EditNotesFragment fragment;
    public final CustomBottomSheetState $bottomSheetState;
    public final Centroid $centroid;
    public final String $initialText;
    public final NoteMode $mode;
    public final NotesViewModel $viewModel;
    public final String $text;
    /**
     * Changed-flag bits of the first call. invoke sets bit 0 on a copy each time, so the stored
     * value itself never changes.
     */
    public final int $changed;

    public EditNotesContentLambda(EditNotesFragment editNotesFragment, CustomBottomSheetState customBottomSheetState, Centroid centroid, String str, NoteMode noteMode, NotesViewModel notesViewModel, String str2, int i) {
        this.fragment = editNotesFragment;
        this.$bottomSheetState = customBottomSheetState;
        this.$centroid = centroid;
        this.$initialText = str;
        this.$mode = noteMode;
        this.$viewModel = notesViewModel;
        this.$text = str2;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = EditNotesFragment.$stable;
        // Setting bit 0 marks the repeat as forced, and updateChangedFlags adjusts the remaining
        // bits before they reach the composable.
        this.fragment.BottomSheetControl(this.$bottomSheetState, this.$centroid, this.$initialText, this.$mode, this.$viewModel, this.$text, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
