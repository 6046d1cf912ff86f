/*
 * Re-runs one of twenty composable calls from two captured objects and a stored flags word. A
 * caller builds an instance with a kind number and the two objects that kind's composable needs,
 * and Compose later calls invoke with the current Composer and an Integer. invoke casts first and
 * second to the types the chosen kind expects. It passes them, with the Composer and
 * updateChangedFlags(baseFlags | 1), to that composable or fragment method and returns Unit. All
 * state is the four final fields fixed at construction, and instances share nothing.
 */
package app.ui.actions;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.valentinilk.shimmer.Shimmer;

import io.syvino.scouting.datamanager.models.NoteColor;
import io.syvino.scouting.ui.composables.AddChipKt;
import io.syvino.scouting.ui.composables.ColorSelectorKt;
import io.syvino.scouting.ui.composables.CropChipKt;
import io.syvino.scouting.ui.composables.DropSubItemModel;
import io.syvino.scouting.ui.composables.LegendCropViewKt;
import io.syvino.scouting.ui.composables.PermissionSnackbarHostKt;
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorderKt;
import io.syvino.scouting.ui.composables.SortOptionsMenuKt;
import io.syvino.scouting.ui.lazyLists.EditIssuesListKt;
import io.syvino.scouting.ui.lazyLists.items.WorkspaceItemKt;
import io.syvino.scouting.ui.lazyLists.items.fields.FieldColorNdviItemKt;
import io.syvino.scouting.ui.lazyLists.items.fields.FieldCropiItemKt;
import io.syvino.scouting.ui.lazyLists.items.fields.FieldNdviItemKt;
import io.syvino.scouting.ui.lazyLists.items.fields.FieldNoLayerDataItemKt;
import io.syvino.scouting.ui.lazyLists.items.fields.FieldSattelliteiItemKt;
import io.syvino.scouting.ui.lazyLists.items.image.ImageItemKt;
import io.syvino.scouting.ui.lazyLists.items.issues.EditIssueItemKt;
import io.syvino.scouting.ui.lazyLists.items.ndviMeta.NdviMetaLoadingKt;
import io.syvino.scouting.ui.lazyLists.items.notes.SelectFieldItemKt;
import io.syvino.scouting.ui.profile.EditProfileFragment;
import io.syvino.scouting.ui.settings.SettingsFragment;
import io.syvino.scouting.ui.viewModels.states.SettingsScreenState;
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState;
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState;
import io.syvino.scouting.ui.viewModels.states.notes.UriImage;
import io.syvino.scouting.ui.viewModels.states.profile.EditProfileScreenTranslations;
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState;
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

// Restart lambda for two-argument composables; "kind" selects which composable is re-invoked.
public final class ComposableLambda2 implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 18 each pick a specific composable, and any other value,
     * including negatives, falls to the settings screen in the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: a Function1 callback for most item kinds, but a UriImage, Shimmer,
     * String, SnackbarHostState, List, IssueItemState or fragment for others; a wrong pairing
     * shows up only as a ClassCastException when invoke runs.
     */
    public final Object first;
    /**
     * Also typed by kind; for kinds 6, 16 and 17 it is a no-argument Function0 click handler, and
     * for kind 13 a Modifier.
     */
    public final Object second;
    /**
     * Flags captured at creation; every branch passes them on as updateChangedFlags(baseFlags |
     * 1), never raw.
     */
    public final int baseFlags;

    /**
     * Takes flags and kind first, then the two objects in their stored order; this is the form to
     * use when first is not a Function1, for example kind 6 (UriImage, Function0) or kind 7
     * (Shimmer, String).
     */
    public ComposableLambda2(int baseFlags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.baseFlags = baseFlags;
    }

    /**
     * Sets the same four fields from another parameter order: the second object, then a Function1
     * as first, then flags, then kind. It fits kinds whose first value is a callback, such as 0 or
     * 10.
     */
    public ComposableLambda2(Object second, Function1 first, int baseFlags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) obj2;
        switch (kind) {
            case 0:
                // The intValue result is discarded: unboxing here only throws NullPointerException
                // when obj2 is null, and every branch repeats this check.
                changedValue.intValue();
                Function1 onClick = (Function1) this.first;
                WorkspaceState workspaceState = (WorkspaceState) this.second;
                // The OR sets bit 0 before updateChangedFlags sees the value: baseFlags 6 becomes
                // 7, while 7 stays 7.
                WorkspaceItemKt.WorkspaceItem(onClick, workspaceState, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 1:
                changedValue.intValue();
                // Like several later kinds, this one reads the state from second and the callback
                // from first; the composable takes them state first, so the casts must match how
                // the instance was built.
                FieldsListItemState.FieldColorNdviState fieldColorNdviState = (FieldsListItemState.FieldColorNdviState) this.second;
                Function1 it = (Function1) this.first;
                FieldColorNdviItemKt.FieldColorNdviItem(fieldColorNdviState, it, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 2:
                changedValue.intValue();
                FieldsListItemState.FieldCropState fieldCropState = (FieldsListItemState.FieldCropState) this.second;
                Function1 onItemClickCallback = (Function1) this.first;
                FieldCropiItemKt.FieldCropItem(fieldCropState, onItemClickCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 3:
                changedValue.intValue();
                FieldsListItemState.FieldNdviState fieldNdviState = (FieldsListItemState.FieldNdviState) this.second;
                Function1 onItemClickCallback2 = (Function1) this.first;
                FieldNdviItemKt.FieldNdviItem(fieldNdviState, onItemClickCallback2, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 4:
                changedValue.intValue();
                FieldsListItemState.FieldNoLayerDataState fieldNoLayerDataState = (FieldsListItemState.FieldNoLayerDataState) this.second;
                Function1 onClick2 = (Function1) this.first;
                FieldNoLayerDataItemKt.FieldNoLayerDataItem(fieldNoLayerDataState, onClick2, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 5:
                changedValue.intValue();
                FieldsListItemState.FieldSatelliteState fieldSatelliteState = (FieldsListItemState.FieldSatelliteState) this.second;
                Function1 onItemClickCallback3 = (Function1) this.first;
                FieldSattelliteiItemKt.FieldSatelliteItem(fieldSatelliteState, onItemClickCallback3, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 6:
                changedValue.intValue();
                // Unlike the Function1 kinds, the image sits in first and a Function0 in second,
                // so this kind is built with the first constructor.
                UriImage image = (UriImage) this.first;
                Function0 onClick3 = (Function0) this.second;
                ImageItemKt.ImageItem(image, onClick3, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));

                return Unit.INSTANCE;
            case 7:
                changedValue.intValue();
                Shimmer secondaryShimmer = (Shimmer) this.first;
                // A null stored in second passes the String cast and reaches the composable
                // unchanged.
                String intervalInfo = (String) this.second;
                NdviMetaLoadingKt.ndviMetaLoading(secondaryShimmer, intervalInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 8:
                changedValue.intValue();
                SelectFieldItemState.FieldItemState fieldItemState = (SelectFieldItemState.FieldItemState) this.second;
                Function1 onItemClickCallback4 = (Function1) this.first;
                SelectFieldItemKt.SelectFieldItem(fieldItemState, onItemClickCallback4, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 9:
                changedValue.intValue();
                String imagePath = (String) this.second;
                Function1 onClick4 = (Function1) this.first;
                AddChipKt.AddChip(imagePath, onClick4, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 10:
                changedValue.intValue();
                NoteColor currentColor = (NoteColor) this.second;
                Function1 onColorSelected = (Function1) this.first;
                ColorSelectorKt.ColorSelector(currentColor, onColorSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 11:
                changedValue.intValue();
                SuggestionItemState suggestion = (SuggestionItemState) this.second;
                Function1 onSuggestionClick = (Function1) this.first;
                CropChipKt.CropChip(suggestion, onSuggestionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 12:
                changedValue.intValue();
                // Neither the title nor the list is a Function1, so this kind comes through the
                // first constructor as well.
                String legendTitle = (String) this.first;
                List legendItems = (List) this.second;
                LegendCropViewKt.LegendCropView(legendTitle, legendItems, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 13:
                // getClass plays the same role as intValue elsewhere: it only forces a
                // NullPointerException when obj2 is null.
                changedValue.getClass();
                SnackbarHostState snackbarHostState = (SnackbarHostState) this.first;
                Modifier modifier = (Modifier) this.second;
                PermissionSnackbarHostKt.PermissionSnackbarHost(snackbarHostState, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 14:
                changedValue.intValue();
                String imageSource = (String) this.first;
                // The JSONObject is handed over as stored; invoke reads nothing from it.
                JSONObject imageJson = (JSONObject) this.second;
                RasteredImageViewWithBorderKt.showRasteredImageViewWithBorder(imageSource, imageJson, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 15:
                changedValue.intValue();
                DropSubItemModel dropSubItemModel = (DropSubItemModel) this.second;
                Function1 onSubItemClick = (Function1) this.first;
                SortOptionsMenuKt.DropSubItem(dropSubItemModel, onSubItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 16:
                changedValue.intValue();
                // Here the list is first and the Function0 second, so the stored order matches the
                // composable's argument order directly.
                List issuesList = (List) this.first;
                Function0 onEditClick = (Function0) this.second;
                EditIssuesListKt.EditIssuesList(issuesList, onEditClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 17:
                changedValue.intValue();
                IssueItemState state = (IssueItemState) this.first;
                Function0 onItemClick = (Function0) this.second;
                EditIssueItemKt.EditIssueItem(state, onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            case 18:
                changedValue.intValue();
                EditProfileScreenTranslations withDataTranslations = (EditProfileScreenTranslations) this.second;
                // Kind 18 and the default branch call an instance method on the stored fragment
                // rather than a top-level composable, so first must be that fragment.
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.first;
                editProfileFragment.editProfileScreenWithData(withDataTranslations, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 18 lands here; kind 19 and kind 25 both render the
                // settings screen, and a second of the wrong type fails on the cast below.
                changedValue.intValue();
                SettingsScreenState screenTranslations = (SettingsScreenState) this.second;
                SettingsFragment settingsFragment = (SettingsFragment) this.first;
                settingsFragment.settingsScreenWithData(screenTranslations, composer, RecomposeScopeImplKt.updateChangedFlags(this.baseFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
