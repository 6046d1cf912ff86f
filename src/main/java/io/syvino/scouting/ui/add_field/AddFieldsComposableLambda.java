/*
 * Stores up to five arguments and a changed mask so that one Compose composable call can be run
 * again later with the same inputs. The classId set at construction chooses which composable
 * invoke calls. invoke gets the Composer and an Integer, casts each stored Object to the type its
 * target expects, and passes the stored mask, with bit 0 set, through
 * RecomposeScopeImplKt.updateChangedFlags. Branches 9, 10 and 13 call a method on a fragment held
 * in first; the others call top-level composables. The object never changes after construction,
 * and every call returns Unit.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState;

import io.syvino.scouting.ui.bottom_sheets.CreateFieldBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.EditCropsBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.EditNoteBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.LaunchAddFieldsAction;
import io.syvino.scouting.ui.composables.CustomBottomSheetState;
import io.syvino.scouting.ui.composables.OpenFieldCardKt;
import io.syvino.scouting.ui.fields.FieldAppBarKt;
import io.syvino.scouting.ui.lazyLists.NdviMetaListKt;
import io.syvino.scouting.ui.note.EditNoteScreenKt;
import io.syvino.scouting.ui.note.EditNotesFragment;
import io.syvino.scouting.ui.note.NoteViewScreenKt;
import io.syvino.scouting.ui.settings.SettingsFragment;
import io.syvino.scouting.ui.settings.UnitSectionKt;
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel;
import io.syvino.scouting.ui.viewModels.CropsViewModel;
import io.syvino.scouting.ui.viewModels.EditNoteViewModel;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.add_fields.CreateFieldsScreenState;
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState;
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaListState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesImageSourceState;
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode;
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState;
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations;
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class AddFieldsComposableLambda implements Function2 {
    /**
     * Picks the branch in invoke. Each value from 0 to 13 has its own case; any other value,
     * including the 14 set by the UnitSection constructor, goes to the default branch.
     */
    public final int classId;
    /**
     * The five slots are named by position, not by meaning. Which parameter a slot holds depends
     * on classId and can be read from the matching case in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * This is the caller's mask as given. invoke applies the | 1 on every call instead of storing
     * it, so each replay passes the same value.
     */
    public final int changed;

    /**
     * Fixes classId to 7 (NdviMetaList). The parameter order matches NdviMetaList's argument
     * order, so callers list arguments as that composable takes them and the constructor places
     * them into slots.
     */
    public AddFieldsComposableLambda(NdviMetaListState first, MetaWorkerState third, Function1 fourth, Function0 second, Function0 fifth, int changed) {
        this.classId = 7;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fills the slots in plain order, which matches the targets of branches 0, 1, 4, 9, 10 and 13.
     * Nothing checks that classId fits the types passed; a mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public AddFieldsComposableLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * The order first, third, fourth, fifth, second matches branches 5, 11 and 12, where the
     * Function0 held in second is the last argument.
     */
    public AddFieldsComposableLambda(Object first, Object third, Object fourth, Object fifth, Function0 second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The order first, third, fifth, second, fourth matches branches 2 and 3, where the Function0
     * comes before the Function1.
     */
    public AddFieldsComposableLambda(Object first, Object third, Object fifth, Function0 second, Function1 fourth, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.fifth = fifth;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * The order first, third, second, fifth, fourth matches branches 6 and 8, where the two
     * Function0 values come before the Function1.
     */
    public AddFieldsComposableLambda(Object first, Object third, Function0 second, Function0 fifth, Function1 fourth, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes classId to 14, which no case lists, so invoke goes to default and calls UnitSection
     * with the arguments in this same parameter order.
     */
    public AddFieldsComposableLambda(Function1 fourth, Function1 fifth, List first, List second, SettingsScreenTranslations third, int changed) {
        this.classId = 14;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * All fields are copied into locals before the switch. Each branch casts and forwards them, so
     * a wrong type in a slot fails here, not at construction. For example, an object from the
     * classId-7 constructor runs case 7 and calls NdviMetaList(first, third, fourth, second,
     * fifth, composer, updateChangedFlags(changed | 1)).
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        final Object fifth = this.fifth;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        final int changed = this.changed;
        switch (classId) {
            case 0:
                ((Integer) changedFlags).intValue();
                // changed | 1 sets bit 0 of the stored mask, so a stored 6 is passed as 7 and a
                // stored 7 stays 7, before updateChangedFlags adjusts it.
                CreateFieldsScreenKt.CreateFieldsScreen((CreateFieldsScreenState) first, (Function0) second, (LaunchAddFieldsAction) third, (Function1) fourth, (Function1) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                ((Integer) changedFlags).intValue();
                CreateFieldsScreenKt.CreateFieldsScreenWithData((CreateFieldsScreenState.Success) first, (Function0) second, (Function0) third, (Function1) fourth, (Function1) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                ((Integer) changedFlags).intValue();
                CreateFieldBottomSheetKt.CreateFieldBottomSheet((AddFieldsViewModel) first, (CropsViewModel) third, (StateFlow) fifth, (Function0) second, (Function1) fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                ((Integer) changedFlags).intValue();
                EditCropsBottomSheetKt.EditCropsBottomSheetWithSelectedCropWithDataBase((String) first, (String) third, (CropsViewModel) fifth, (Function0) second, (Function1) fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 4:
                ((Integer) changedFlags).intValue();
                EditNoteBottomSheetKt.editNoteBottomSheetByUuid((CustomBottomSheetState) first, (NotesViewModel) second, (String) third, (Function1) fourth, (Function1) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 5:
                ((Integer) changedFlags).intValue();
                OpenFieldCardKt.OpenFieldCard((String) first, (String) third, (String) fourth, (String) fifth, (Function0) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 6:
                ((Integer) changedFlags).intValue();
                FieldAppBarKt.FieldsAppBar((FieldsOptionsState) first, (FieldsScreenTranslations) third, (Function0) second, (Function0) fifth, (Function1) fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 7:
                ((Integer) changedFlags).intValue();
                NdviMetaListKt.NdviMetaList((NdviMetaListState) first, (MetaWorkerState) third, (Function1) fourth, (Function0) second, (Function0) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 8:
                ((Integer) changedFlags).intValue();
                EditNoteScreenKt.EditNoteScreen((EditNoteTranslations) first, (EditNoteScreenState) third, (Function0) second, (Function0) fifth, (Function1) fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 9:
                ((Integer) changedFlags).intValue();
                int stability = EditNotesFragment.stabilityParameter;
                // fifth must be an ArrayList in particular; a List of any other class fails this
                // cast.
                ArrayList list = (ArrayList) fifth;
                ((EditNotesFragment) first).addNotesScreenWithImages((AddNotesImageSourceState.Success) second, (EditNoteViewModel) third, (GeoJsonSourceState) fourth, list, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Here first holds the EditNotesFragment whose addNotesScreen is called, and second to
            // fifth are its arguments in order.
            case 10:
                ((Integer) changedFlags).intValue();
                int stabilityValue = EditNotesFragment.stabilityParameter;
                ((EditNotesFragment) first).addNotesScreen((NoteMode) second, (AddNotesScreenState) third, (String) fourth, (State) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 11:
                ((Integer) changedFlags).intValue();
                NoteViewScreenKt.NoteViewScreen((ViewNoteTranslations) first, (NoteViewScreenState) third, (Function1) fourth, (Function1) fifth, (Function0) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 12:
                ((Integer) changedFlags).intValue();
                NoteViewScreenKt.NoteViewScreenWithData((ViewNoteTranslations) first, (NoteViewScreenState.Success) third, (Function1) fourth, (Function1) fifth, (Function0) second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Here first holds the SettingsFragment whose settingsScreen is called, and second to
            // fifth are its arguments in order.
            case 13:
                ((Integer) changedFlags).intValue();
                ((SettingsFragment) first).settingsScreen((SettingsScreenTranslations) second, (List) third, (List) fourth, (String) fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            // Every classId outside 0 to 13 reaches this branch, so a stray value is not rejected.
            // It is treated as a UnitSection call and fails on the first cast that doesn't fit.
            default:
                ((Integer) changedFlags).intValue();
                UnitSectionKt.UnitSection((Function1) fourth, (Function1) fifth, (List) first, (List) second, (SettingsScreenTranslations) third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
