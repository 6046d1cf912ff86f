/*
 * Packs the arguments of one of fourteen composable calls into four untyped slots and replays that
 * call when invoked with a Composer and a boxed Int. The mode chosen at construction picks the
 * branch, and each branch casts owner, state, translations and callback to the parameter types its
 * callee expects, so what a slot holds differs by mode. Every branch passes the stored changed
 * bits with bit 0 set through updateChangedFlags and returns Unit.
 */
package app.viewmodel.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.valentinilk.shimmer.Shimmer;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.ui.bottom_sheets.EditCropsBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.EditFieldNameBottomSheetKt;
import io.syvino.scouting.ui.bottom_sheets.SelectFieldBottomSheetKt;
import io.syvino.scouting.ui.crop.SelectCropScreenKt;
import io.syvino.scouting.ui.field_view.EditFieldNameScreenKt;
import io.syvino.scouting.ui.fields.FieldsFragment;
import io.syvino.scouting.ui.issues.CreateIssueScreenKt;
import io.syvino.scouting.ui.lazyLists.NotesListKt;
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviSourceMetaItemKt;
import io.syvino.scouting.ui.profile.AccountSectionKt;
import io.syvino.scouting.ui.profile.ProfileFragment;
import io.syvino.scouting.ui.profile.SupportSectionKt;
import io.syvino.scouting.ui.settings.NotificationsSectionsKt;
import io.syvino.scouting.ui.viewModels.CropsViewModel;
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.ProfileScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.WorkspaceListViewState;
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesScreenState;
import io.syvino.scouting.ui.viewModels.states.profile.NotificationSwitchState;
import io.syvino.scouting.ui.viewModels.states.profile.ProfileScreenState;
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropScreenState;
import io.syvino.scouting.ui.viewModels.translations.EditFieldNameTranslations;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    /**
     * Values 0 to 12 pick their own branch; any other value, such as 13 or -1, renders
     * NotificationsSections.
     */
    public final int mode;
    /**
     * Its runtime type must match the cast of the chosen branch, for example a
     * SelectCropScreenState in mode 0 but a FieldsFragment whose method is called in mode 7.
     */
    public final Object owner;
    public final Object state;
    /**
     * Carries the Shimmer in mode 2 and the view model in modes 3 and 5, so the slot name does not
     * describe its content in every mode.
     */
    public final Object translations;
    /**
     * Holds a Function0 in most modes, but a String in mode 2, a FieldsOptionsState in mode 7, a
     * List in mode 8, a WorkspaceListViewState in modes 10 and 11 and a Function2 in the default
     * branch.
     */
    public final Object callback;
    /**
     * Change flags captured at construction; invoke ORs in 1 before use, so a stored 6 reaches the
     * callee as updateChangedFlags(7).
     */
    public final int changedBits;

    /**
     * Stores the slots in the order owner, state, translations, callback; the caller must order
     * them to match the casts of the chosen mode.
     */
    public ComposableScreenLambda(Object owner, Object state, Object translations, Object callback, int changedBits, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.translations = translations;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * A call whose fourth argument is statically a Function1 resolves to this overload rather than
     * the all-Object one, so that argument lands in state and the third goes to callback.
     */
    public ComposableScreenLambda(Object owner, Object translations, Object callback, Function1 state, int changedBits, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.translations = translations;
        this.callback = callback;
        this.state = state;
        this.changedBits = changedBits;
    }

    /**
     * Chosen when the third argument is statically a Function0; that value goes to callback and
     * the fourth to translations, the reverse of the all-Object overload.
     */
    public ComposableScreenLambda(Object owner, Object state, Function0 callback, Object translations, int changedBits, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.callback = callback;
        this.translations = translations;
        this.changedBits = changedBits;
    }

    /**
     * Fixes mode 9, whose branch passes callback as the first and owner as the second Function0 of
     * AccountSection, matching the order taken here.
     */
    public ComposableScreenLambda(Function0 callback, Function0 owner, PrefManager.UserStatus userStatus, ProfileScreenTranslations profileScreenTranslations, int changedBits) {
        this.mode = 9;
        this.callback = callback;
        this.owner = owner;
        this.state = userStatus;
        this.translations = profileScreenTranslations;
        this.changedBits = changedBits;
    }

    /**
     * composerArg must be a Composer and changedArg a non-null Integer; the Integer is unboxed
     * only as a type check and its value is ignored in favour of changedBits. A slot holding the
     * wrong type for the branch throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 of the changed flags marks the call as forced, so the callee runs its body
                // instead of skipping on unchanged arguments.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Mode 0 reads state and translations as the two Function1 arguments, in that
                // order, and callback as the Function0.
                SelectCropScreenKt.SelectCropScreen((SelectCropScreenState) this.owner, (Function1) this.state, (Function1) this.translations,
                        (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Mode 1 passes callback before translations, so both must be Function0 values and
                // their order decides which parameter each fills.
                CreateIssueScreenKt.CreateIssuesScreen((CreateIssuesScreenState) this.owner, (Function1) this.state, (Function0) this.callback,
                        (Function0) this.translations, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Mode 2 reads owner, translations, callback and state in that order, so the
                // String sits in callback and the Function1 in state.
                NdviSourceMetaItemKt.NdviSourceMetaItem((NdviMetaState.NdviSourceMetaItemState) this.owner, (Shimmer) this.translations, (String) this.callback,
                        (Function1) this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Owner holds a String and translations the view model; state supplies the
                // trailing Function1.
                EditCropsBottomSheetKt.EditCropsBottomSheetWithExistingCropsWithDataBase((String) this.owner, (CropsViewModel) this.translations, (Function0) this.callback,
                        (Function1) this.state,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                EditFieldNameBottomSheetKt.EditFieldNameBottomSheet((String) this.owner, (String) this.state, (Function0) this.callback, (FieldDetailsViewModel) this.translations, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SelectFieldBottomSheetKt.SelectFieldBottomSheet((String) this.owner, (NotesViewModel) this.translations, (Function0) this.callback, (Function1) this.state,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                EditFieldNameScreenKt.EditFieldNameScreen((EditFieldNameTranslations) this.owner, (String) this.translations, (Function0) this.callback, (Function1) this.state,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Modes 7, 10 and 11 call an instance method on the fragment held in owner rather than
            // a static function, so owner must be that fragment.
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((FieldsFragment) this.owner).FieldsScreen((FieldsScreenState) this.state, (FieldsScreenTranslations) this.translations,
                        (FieldsOptionsState) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Mode 8 carries a Modifier in translations and a List in callback.
                NotesListKt.NotesList((String) this.owner, (Modifier) this.translations, (List) this.callback, (Function1) this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AccountSectionKt.AccountSection((Function0) this.callback, (Function0) this.owner, (PrefManager.UserStatus) this.state, (ProfileScreenTranslations) this.translations,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((ProfileFragment) this.owner).ProfileScreen((ProfileScreenState) this.state, (ProfileScreenTranslations) this.translations, (WorkspaceListViewState) this.callback,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // State must be the Success subtype of ProfileScreenState; any other subtype fails the
            // cast.
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ((ProfileFragment) this.owner).ProfileScreenWithData((ProfileScreenState.Success) this.state, (ProfileScreenTranslations) this.translations, (WorkspaceListViewState) this.callback,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Owner supplies the String and state the Function1.
                SupportSectionKt.SupportSection((String) this.owner, (Function1) this.state, (Function0) this.callback, (ProfileScreenTranslations) this.translations,
                        composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Reached by every mode outside 0 to 12; callback must be a Function2 here.
                NotificationsSectionsKt.NotificationsSections((SettingsScreenTranslations) this.owner, (String) this.state, (NotificationSwitchState) this.translations,
                        (Function2) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
