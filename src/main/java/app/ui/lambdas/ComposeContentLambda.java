/*
 * Wraps one call to a Compose composable so it can be invoked later with a Composer and a changed
 * value, choosing among 28 targets by caseId. A constructor stores up to three captured objects
 * and an int of changed flags. invoke reads those fields, casts the objects to the types the
 * selected target takes, recomputes the flags, calls the target and returns Unit. Targets are
 * either top-level composables or member composables of a fragment captured as the first object.
 * The casts tie each caseId to a fixed set of captured types, so a caller must pair them correctly
 * or invoke fails with ClassCastException.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import io.syvino.scouting.ui.add_field.AddFieldsFragment;
import io.syvino.scouting.ui.add_field.DrawFieldsFragment;
import io.syvino.scouting.ui.auth.SignFragment;
import io.syvino.scouting.ui.bottom_sheets.SelectIssueBottomSheetKt;
import io.syvino.scouting.ui.composables.AddFieldButtonKt;
import io.syvino.scouting.ui.composables.DatePickerDialogKt;
import io.syvino.scouting.ui.composables.DeleteProfileButtonKt;
import io.syvino.scouting.ui.composables.GradientProgressBarKt;
import io.syvino.scouting.ui.composables.GradientProgressBarMode;
import io.syvino.scouting.ui.composables.GradientProgressBarValues;
import io.syvino.scouting.ui.composables.ImageViewerKt;
import io.syvino.scouting.ui.composables.ImageViewerState;
import io.syvino.scouting.ui.fields.FieldsFragment;
import io.syvino.scouting.ui.fields.SelectFieldScreenKt;
import io.syvino.scouting.ui.issues.SelectIssueScreenKt;
import io.syvino.scouting.ui.lazyLists.CreateIssuesListKt;
import io.syvino.scouting.ui.lazyLists.CropEditListKt;
import io.syvino.scouting.ui.lazyLists.CropInfoListKt;
import io.syvino.scouting.ui.lazyLists.EditImagesListKt;
import io.syvino.scouting.ui.lazyLists.NotesExtendedListKt;
import io.syvino.scouting.ui.lazyLists.items.image.EditImageItemKt;
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviMetaItemKt;
import io.syvino.scouting.ui.lazyLists.items.notes.NoteItemExtendedKt;
import io.syvino.scouting.ui.lazyLists.items.notes.NoteItemKt;
import io.syvino.scouting.ui.note.NotesFragment;
import io.syvino.scouting.ui.profile.EditProfileFragment;
import io.syvino.scouting.ui.profile.SignUpSectionKt;
import io.syvino.scouting.ui.profile.WorkSpaceSectionKt;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.DeleteAccountState;
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.ProfileSignUpSpaceTranslations;
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState;
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState;
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState;
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations;
import io.syvino.scouting.ui.viewModels.states.field_details.CropInfoListState;
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations;
import io.syvino.scouting.ui.viewModels.states.issues.SelectIssuesScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState;
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState;
import io.syvino.scouting.ui.viewModels.states.notes.NotesScreenState;
import io.syvino.scouting.ui.viewModels.states.notes.UriImage;
import io.syvino.scouting.ui.viewModels.states.profile.DeleteUserTranslate;
import io.syvino.scouting.ui.viewModels.states.profile.EditProfileScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState;
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldScreenState;
import io.syvino.scouting.ui.viewModels.translations.CropEditTranslations;
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations;
import io.syvino.scouting.ui.viewModels.translations.NotesTranslations;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so an instance takes a Composer and a boxed Integer, the two types invoke
 * casts its arguments to, and always returns Unit.INSTANCE.
 */
public final class ComposeContentLambda implements Function2 {

    // Selects which composable invoke calls.
    public final int caseId;
    /**
     * Captured object whose type and position in the call depend on caseId: for example a
     * Function0 in case 0, a String in case 2 and a List in case 18.
     */
    public final Object argument1;
    /**
     * First captured object; in every case it is the target's first argument, or for cases 5 to 9,
     * 16 and 23 to 25 the fragment whose member composable is called.
     */
    public final Object argument2;
    /**
     * Changed flags recorded by the caller; invoke passes argument3 | 1 through updateChangedFlags
     * as the target's flags and ignores the changed value it receives.
     */
    public final int argument3;
    /**
     * Captured object whose role, like argument1's, depends on caseId: for example the Function1
     * in case 0 or the Modifier.Companion in case 11.
     */
    public final Object argument4;

    /**
     * Maps obj to argument2, obj2 to argument4, obj3 to argument1, i to argument3 and i2 to
     * caseId; for example new ComposeContentLambda(state, onSelect, onBack, 0, 0) later calls
     * SelectIssueScreen(state, onSelect, onBack, ...).
     */
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.caseId = i2;
        this.argument2 = obj;
        this.argument4 = obj2;
        this.argument1 = obj3;
        this.argument3 = i;
    }

    // Takes the second and third captured values in swapped order.
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, int i, int i2, boolean z) {
        // The boolean is not stored and only selects this overload, so with otherwise equal
        // arguments obj2 becomes argument1 and obj3 becomes argument4.
        this.caseId = i2;
        this.argument2 = obj;
        this.argument4 = obj3;
        this.argument1 = obj2;
        this.argument3 = i;
    }

    /**
     * Reads the captured fields into locals, casts the two arguments and dispatches on caseId;
     * each branch computes fresh flags, calls one composable with the composer and returns the
     * shared Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Object argument4 = this.argument4;
        Object argument1 = this.argument1;
        Object argument2 = this.argument2;
        int argument3 = this.argument3;
        // Throws ClassCastException if the caller passes anything but a Composer and an Integer.
        Composer composer = (Composer) composerObject;
        Integer changed = (Integer) changedObject;
        // Cases 0 to 26 each pick a target; any other caseId, including a negative one, falls to
        // default and renders WorkSpaceSection.
        switch (this.caseId) {
            case 0: {
                // Unboxes changed, so a null changed throws NullPointerException here; the result
                // is not passed on, and cases 11 and 15 skip this step.
                changed.intValue();
                // Setting bit 0 before updateChangedFlags marks the call as forced under Compose's
                // changed-flag convention; for example argument3 = 6 gives 6 | 1 = 7, which
                // updateChangedFlags then adjusts.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                SelectIssueScreenKt.SelectIssueScreen((SelectIssuesScreenState) argument2, (Function1) argument4,
                        (Function0) argument1, composer, changedFlags);
                return unit;
            }
            case 1: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                EditImageItemKt.EditImageItem((UriImage) argument2, (Function1) argument4, (Function0) argument1,
                        composer, changedFlags);
                return unit;
            }
            case 2: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                // Here argument1 is the String and goes before the Function1 in argument4, unlike
                // case 0, where argument4 comes first.
                NdviMetaItemKt.NdviMetaItem((NdviMetaState.NdviMetaItemState) argument2, (String) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            case 3: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                NoteItemExtendedKt.NoteItemExtended((String) argument2, (NoteItemExtendedState) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            case 4: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                NoteItemKt.NoteItem((String) argument2, (NoteItemState) argument1, (Function1) argument4, composer,
                        changedFlags);
                return unit;
            }
            // Cases 5 to 8 call members of the fragment in argument2 with its screen state from
            // argument4 and a String from argument1. The state type must match the method: Screen
            // takes the full state and SuccessContent only its Success subtype.
            case 5: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((AddFieldsFragment) argument2).Screen((AddFieldsScreenState) argument4, (String) argument1, composer,
                        changedFlags);
                return unit;
            }
            case 6: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((AddFieldsFragment) argument2).SuccessContent((AddFieldsScreenState.Success) argument4,
                        (String) argument1, composer, changedFlags);
                return unit;
            }
            case 7: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((DrawFieldsFragment) argument2).SuccessContent((DrawFieldsScreenState.Success) argument4,
                        (String) argument1, composer, changedFlags);
                return unit;
            }
            case 8: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((DrawFieldsFragment) argument2).Screen((DrawFieldsScreenState) argument4, (String) argument1,
                        composer, changedFlags);
                return unit;
            }
            // Unlike cases 5 to 8, argument4 holds translations and argument1 the AuthScreenState.
            case 9: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((SignFragment) argument2).Screen((AuthTranslations) argument4, (AuthScreenState) argument1, composer,
                        changedFlags);
                return unit;
            }
            case 10: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                SelectIssueBottomSheetKt.SelectIssueBottomSheet((NotesViewModel) argument2, (Function0) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            // Does not read changed; argument4 must be Modifier.Companion itself, so a chained
            // Modifier stored there fails the cast.
            case 11: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                AddFieldButtonKt.AddFieldButton((String) argument2, (Function0) argument1,
                        (Modifier.Companion) argument4, composer, changedFlags);
                return unit;
            }
            case 12: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                DatePickerDialogKt.DatePickerDialog((Long) argument2, (Function0) argument1, (Function1) argument4,
                        composer, changedFlags);
                return unit;
            }
            case 13: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                // Translations come from argument4 and the callback from argument1, so the first
                // constructor takes (state, translations, callback, flags, 13).
                DeleteProfileButtonKt.DeleteProfileButton((DeleteAccountState) argument2,
                        (DeleteUserTranslate) argument4, (Function0) argument1, composer, changedFlags);
                return unit;
            }
            case 14: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                // Here argument4 is the List of values and argument1 the mode.
                GradientProgressBarKt.GradientProgressBar((GradientProgressBarValues) argument2, (List) argument4,
                        (GradientProgressBarMode) argument1, composer, changedFlags);
                return unit;
            }
            // Like case 11, skips changed and requires Modifier.Companion, here in argument2;
            // argument1 must be a ComposableLambda.
            case 15: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ImageViewerKt.ImageViewer((Modifier.Companion) argument2, (ImageViewerState) argument4,
                        (ComposableLambda) argument1, composer, changedFlags);
                return unit;
            }
            // As in case 9, argument4 carries translations and argument1 the Success state, the
            // reverse of cases 6 and 7.
            case 16: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((FieldsFragment) argument2).SuccessContent((FieldsScreenTranslations) argument4,
                        (FieldsScreenState.Success) argument1, composer, changedFlags);
                return unit;
            }
            case 17: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                SelectFieldScreenKt.SelectFieldScreen((SelectFieldScreenState) argument2, (Function1) argument4,
                        (Function0) argument1, composer, changedFlags);
                return unit;
            }
            case 18: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                CreateIssuesListKt.CreateIssuesList((CreateIssuesTranslations) argument2, (List) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            case 19: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                CropEditListKt.CropEditList((CropEditTranslations) argument2, (List) argument1, (Function1) argument4,
                        composer, changedFlags);
                return unit;
            }
            case 20: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                CropInfoListKt.CropInfoList((CropInfoTranslations) argument2, (CropInfoListState) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            case 21: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                // Two Function1 callbacks, with argument4 passed before argument1, so the two
                // constructors hand them over in opposite order.
                EditImagesListKt.EditImagesList((List) argument2, (Function1) argument4, (Function1) argument1,
                        composer, changedFlags);
                return unit;
            }
            case 22: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                NotesExtendedListKt.NotesExtendedList((String) argument2, (List) argument1, (Function1) argument4,
                        composer, changedFlags);
                return unit;
            }
            // Cases 23 and 24 follow cases 9 and 16 with NotesFragment: translations in argument4
            // and state in argument1, the full state for Screen and Success for SuccessContent.
            case 23: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((NotesFragment) argument2).Screen((NotesTranslations) argument4, (NotesScreenState) argument1,
                        composer, changedFlags);
                return unit;
            }
            case 24: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((NotesFragment) argument2).SuccessContent((NotesTranslations) argument4,
                        (NotesScreenState.Success) argument1, composer, changedFlags);
                return unit;
            }
            // Reads argument1 before argument4 and uses argument2 only as the receiver, so Screen
            // gets just two captured objects.
            case 25: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                ((EditProfileFragment) argument2).Screen((EditProfileScreenTranslations) argument1,
                        (Function1) argument4, composer, changedFlags);
                return unit;
            }
            case 26: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                // Two Function0 callbacks are passed with argument1 first, then argument4; which
                // constructor received them as obj2 and obj3 decides their order.
                SignUpSectionKt.SignUpSection((ProfileSignUpSpaceTranslations) argument2, (Function0) argument1,
                        (Function0) argument4, composer, changedFlags);
                return unit;
            }
            default: {
                changed.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(argument3 | 1);
                WorkSpaceSectionKt.WorkSpaceSection((ProfileScreenTranslations) argument2, (Function0) argument1,
                        (WorkspaceState) argument4, composer, changedFlags);
                return unit;
            }
        }
    }
}
