/*
 * Holds the arguments of one of six composable calls in six untyped slots plus change flags, and
 * replays the call selected by the mode when invoked with a Composer and a boxed Int. Three
 * constructors fix the mode and place their arguments in the slots their branch reads, while a
 * generic constructor takes the mode from the caller. Every branch sets bit 0 of the stored flags
 * via updateChangedFlags, casts the slots to the callee's parameter types and returns Unit.
 */
package app.viewmodel.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import io.syvino.scouting.network.models.Centroid;
import io.syvino.scouting.ui.bottom_sheets.EditCropsBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.EditNoteBottomSheetKt;
import io.syvino.scouting.ui.composables.AlertDialogKt;
import io.syvino.scouting.ui.composables.CustomBottomSheetState;
import io.syvino.scouting.ui.crop.EditCropScreenKt;
import io.syvino.scouting.ui.note.EditNotesFragment;
import io.syvino.scouting.ui.viewModels.CropsViewModel;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode;
import io.syvino.scouting.ui.viewModels.translations.EditCropScreenTranslations;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSheetLambda implements Function2 {
    /**
     * Values 0 to 4 have their own branch; 5, which one constructor fixes, and any other value
     * reach the default branch that renders AddNotesScreenWithData.
     */
    public final int mode;
    public final Object target;
    public final Object viewModel;
    /**
     * Not always a callback: mode 3 casts it to String.
     */
    public final Object onAction;
    /**
     * Holds a List in modes 0 and 2, a String in modes 1 and 4, a NotesViewModel in mode 3 and a
     * NoteMode in the default branch.
     */
    public final Object items;
    /**
     * Holds the fourth dialog text in mode 4 and a State in the default branch, rather than a
     * Function1.
     */
    public final Object onChange;
    public final Object onSelect;
    public final int changedBits;

    /**
     * Fixes mode 2 and fills exactly the slots case 2 reads, with items as the crop List.
     */
    public ComposableSheetLambda(Centroid centroid, CropsViewModel cropsViewModel, Function0 onAction, List items, Function1 onChange, Function1 onSelect, int changedBits) {
        mode = 2;
        this.target = centroid;
        this.viewModel = cropsViewModel;
        this.onAction = onAction;
        this.items = items;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    /**
     * Fixes mode 5, served by the default branch; text goes to onSelect and the State to onChange,
     * the slots that branch casts to String and State.
     */
    public ComposableSheetLambda(EditNotesFragment editNoteFragment, NoteMode noteMode, AddNotesScreenState.Success success, Function0 onAction, String text,
            State state, int changedBits) {
        mode = 5;
        this.target = editNoteFragment;
        this.items = noteMode;
        this.viewModel = success;
        this.onAction = onAction;
        this.onSelect = text;
        this.onChange = state;
        this.changedBits = changedBits;
    }

    /**
     * Lets the caller choose the mode; onNoteAction is stored in onChange and onAssignFiledId in
     * onSelect, and every slot must match the chosen branch, for example a String as onAction for
     * mode 3.
     */
    public ComposableSheetLambda(Object target, Object items, Object viewModel, Object onAction, Function1 onNoteAction, Function onAssignFiledId, int changedBits, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onChange = onNoteAction;
        this.onSelect = onAssignFiledId;
        this.changedBits = changedBits;
    }

    /**
     * Fixes mode 4; the four texts go to target, items, viewModel and onChange, which case 4 reads
     * back in that order as the dialog's four Strings.
     */
    public ComposableSheetLambda(Function0 onAction, Function0 onSelect, String firstText, String secondText, String thirdText, String fourthText, int changedBits) {
        this.mode = 4;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.target = firstText;
        this.items = secondText;
        this.viewModel = thirdText;
        this.onChange = fourthText;
        this.changedBits = changedBits;
    }

    /**
     * composerArg must be a Composer and changedArg a non-null Integer, unboxed and then ignored;
     * the stored changedBits are used instead. The fields are final, so the locals copied first
     * equal them in every branch.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object onChange = this.onChange;
        Object onSelect = this.onSelect;
        Object onAction = this.onAction;
        Object viewModel = this.viewModel;
        Object items = this.items;
        Object target = this.target;
        int changedBits = this.changedBits;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORing in 1 sets the force bit, so a stored 0 reaches updateChangedFlags as 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                EditCropScreenKt.EditCropScreen((EditCropScreenTranslations) target, (List) items, (CropEditScreenState) viewModel, (Function0) onAction,
                        (Function1) onChange, (Function0) onSelect, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                EditCropsBottomSheetKt.EditCropsBottomSheetWithSelectedCropWithApi((Centroid) target, (String) items, (CropsViewModel) viewModel, (Function0) onAction,
                        (Function1) onChange, (Function1) onSelect, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                EditCropsBottomSheetKt.EditCropsBottomSheetWithExistingCropsWithApi((Centroid) target, (CropsViewModel) viewModel, (Function0) onAction, (List) items,
                        (Function1) onChange, (Function1) onSelect, composer, updateChangedFlags);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Mode 3 shifts the slots: target is a CustomBottomSheetState, items the
                // NotesViewModel, viewModel a Centroid and onAction a String.
                EditNoteBottomSheetKt.CreateNoteBottomSheet((CustomBottomSheetState) target, (NotesViewModel) items, (Centroid) viewModel, (String) onAction, (Function1) onChange,
                        (Function1) onSelect, composer, updateChangedFlags);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                String thirdText = (String) viewModel;
                String fourthText = (String) onChange;
                AlertDialogKt.AlertDialog((Function0) onAction, (Function0) onSelect, (String) target, (String) items, thirdText, fourthText, composer, updateChangedFlags);
                return unit;
            }
            // Calls an instance method on the EditNotesFragment held in target, so target must be
            // that fragment.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = EditNotesFragment.$stable;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ((EditNotesFragment) target).AddNotesScreenWithData((NoteMode) items, (AddNotesScreenState.Success) viewModel, (Function0) onAction, (String) onSelect, (State) onChange,
                        composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
