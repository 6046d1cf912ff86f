/*
 * Click handlers for the notes screen. Kinds 0 and 1 both open the add-note screen through the
 * fragment's NavController, and any other kind shows the group bottom sheet over the fragment.
 */
package io.syvino.scouting.ui.note;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import io.syvino.scouting.ui.bottom_sheets.GroupBottomSheet;
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotesNavigationLambda implements Function0<Unit> {
    public final int kind;
    public final NotesFragment fragment;

    public NotesNavigationLambda(NotesFragment notesFragment, int i) {
        this.kind = i;
        this.fragment = notesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                NavController findNavController = FragmentKt.findNavController(this.fragment);
                // The add-note direction gets an argument state whose three fields are all null,
                // two null direction arguments, and the FROM_FIELD value as its last argument.
                AddNoteArgumentState addNoteArgumentState = new AddNoteArgumentState(null, null, null);
                findNavController.navigate(new NotesFragmentDirections.ActionNavigationNotesToAddNotesFragment(addNoteArgumentState, null, null, "FROM_FIELD"));
                return Unit.INSTANCE;
            case 1:
                NavController findNavController2 = FragmentKt.findNavController(this.fragment);
                AddNoteArgumentState addNoteArgumentState2 = new AddNoteArgumentState(null, null, null);
                findNavController2.navigate(new NotesFragmentDirections.ActionNavigationNotesToAddNotesFragment(addNoteArgumentState2, null, null, "FROM_FIELD"));
                return Unit.INSTANCE;
            default:
                // A new sheet instance is built on each call and added to the child fragment
                // manager, which ties it to this fragment's lifetime.
                new GroupBottomSheet().show(this.fragment.getChildFragmentManager(), "GroupBottomSheet");
                return Unit.INSTANCE;
        }
    }
}
