/*
 * Replays one of four composables, DropItem, SortOptionsMenu, CropEditItem or CropInfoItem, from
 * arguments held in shared fields. Each constructor stores a fixed variant and puts its model or
 * state objects in item and options, both typed Object; invoke switches on variant and casts them
 * back. options holds a second callback for variants 0 and 1 but a state object for variants 2 and
 * 3. Every branch forwards the Composer it is given and flags with bit 0 set through
 * updateChangedFlags.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.lazyLists.items.crop.CropEditItemKt;
import io.syvino.scouting.ui.lazyLists.items.crop.CropInfoItemKt;
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState;
import io.syvino.scouting.ui.viewModels.states.field_details.CropItemState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState;
import io.syvino.scouting.ui.viewModels.translations.CropEditTranslations;
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortOrCropItemLambda implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int variant;
    /**
     * Holds a DropItemModel, FieldsOptionsState, CropEditTranslations or CropInfoTranslations,
     * according to variant.
     */
    public final Object item;
    public final Function1 onChange;
    public final boolean enabled;
    /**
     * The onSelect callback for variants 0 and 1; a CropEditItemState or CropItemState for
     * variants 2 and 3.
     */
    public final Object options;
    public final int flags;

    public SortOrCropItemLambda(DropItemModel dropItemModel, Function1 onChange, boolean enabled, Function1 onSelect, int flags) {
        this.variant = 0;
        this.item = dropItemModel;
        this.onChange = onChange;
        this.enabled = enabled;
        this.options = onSelect;
        this.flags = flags;
    }

    /**
     * Builds variant 1. Unlike variant 0, enabled comes first, and the options state takes the
     * place of the drop item model.
     */
    public SortOrCropItemLambda(boolean enabled, Function1 onChange, FieldsOptionsState fieldsOptionsState, Function1 onSelect, int flags) {
        this.variant = 1;
        this.enabled = enabled;
        this.onChange = onChange;
        this.item = fieldsOptionsState;
        this.options = onSelect;
        this.flags = flags;
    }

    public SortOrCropItemLambda(CropEditTranslations cropEditTranslations, boolean enabled, CropEditItemState cropEditItemState, Function1 onChange, int flags) {
        this.variant = 2;
        this.item = cropEditTranslations;
        this.enabled = enabled;
        this.options = cropEditItemState;
        this.onChange = onChange;
        this.flags = flags;
    }

    public SortOrCropItemLambda(CropInfoTranslations cropInfoTranslations, CropItemState cropItemState, boolean enabled, Function1 onChange, int flags) {
        this.variant = 3;
        this.item = cropInfoTranslations;
        this.options = cropItemState;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts hold only because each constructor pairs its variant with matching field
        // types. A new constructor must keep that pairing, or invoke throws ClassCastException.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SortOptionsMenuKt.DropItem((DropItemModel) this.item, (Function1) this.onChange, this.enabled, (Function1) this.options, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Argument order here follows the constructor, not the field names: enabled,
                // onChange, then the state from item and the callback from options.
                SortOptionsMenuKt.SortOptionsMenu(this.enabled, (Function1) this.onChange, (FieldsOptionsState) this.item, (Function1) this.options, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CropEditItemKt.CropEditItem((CropEditTranslations) this.item, this.enabled, (CropEditItemState) this.options, (Function1) this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached only for variant 3, the last value any constructor sets.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CropInfoItemKt.CropInfoItem((CropInfoTranslations) this.item, (CropItemState) this.options, this.enabled, (Function1) this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
