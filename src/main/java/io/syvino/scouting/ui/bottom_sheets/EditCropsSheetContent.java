/*
 * Captures the arguments of one EditCropsBottomSheet call so Compose can run the call again.
 * invoke takes the Composer from its first parameter. It then forwards the stored date, feature
 * type, centroid, crops, view model and three callbacks in the order they were given.
 */
package io.syvino.scouting.ui.bottom_sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.network.models.Centroid;
import io.syvino.scouting.ui.viewModels.CropsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditCropsSheetContent implements Function2 {
    public final String date;
    public final String feature_type;
    public final Centroid centroid;
    public final List crops;
    public final CropsViewModel viewModel;
    public final Function0 onDismiss;
    public final Function1 onSave;
    public final Function1 onCancel;
    /**
     * The caller's change flags. The low bit is set and the flags go through updateChangedFlags
     * before they reach the composable.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the final argument.
     */
    public final int defaults;

    public EditCropsSheetContent(
            String date,
            String feature_type,
            Centroid centroid,
            List crops,
            CropsViewModel viewModel,
            Function0 onDismiss,
            Function1 onSave,
            Function1 onCancel,
            int changed,
            int defaults
    ) {
        this.date = date;
        this.feature_type = feature_type;
        this.centroid = centroid;
        this.crops = crops;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // All fields are final, so every replay uses the values captured at construction. Passing
        // newer arguments needs a new instance.
        EditCropsBottomSheetKt.EditCropsBottomSheet(this.date,
                this.feature_type,
                this.centroid,
                this.crops,
                this.viewModel,
                this.onDismiss,
                this.onSave,
                this.onCancel,
                (Composer) p0,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults
        );
        // Returning Unit satisfies the Kotlin Function2 contract for a composable that produces no
        // value.
        return Unit.INSTANCE;
    }
}
