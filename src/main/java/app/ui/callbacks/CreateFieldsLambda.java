/*
 * Holds every argument the create-fields item composable needs. When invoked with a Composer and
 * an Integer, it calls CreateFieldsItem again with the same stored values. The ten values pass
 * through in constructor order, followed by the Composer and updateChangedFlags(flags | 1), and
 * the result is always Unit.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.interfaces.FieldCropCallback;
import io.syvino.scouting.ui.lazyLists.items.create_fields.CreateFieldsItemKt;
import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes the create-fields item composable.
public final class CreateFieldsLambda implements Function2 {
    /**
     * Captured date state, passed unchanged as the first argument.
     */
    public final CreateFieldsDateState dateState;
    public final Function1 onChange;
    public final FieldCropCallback cropCallback;
    /**
     * The seven strings map by position to CreateFieldsItem's string parameters; since all are
     * String, reordering them here or in the call swaps values between parameters without any
     * compile error.
     */
    public final String stringArg1;
    public final String stringArg2;
    public final String stringArg3;
    public final String stringArg4;
    public final String stringArg5;
    public final String stringArg6;
    public final String stringArg7;
    /**
     * Flags from creation time; bit 0 is set before updateChangedFlags, so 4 becomes 5.
     */
    public final int flags;

    public CreateFieldsLambda(CreateFieldsDateState dateState, Function1 onChange, FieldCropCallback cropCallback, String stringArg1, String stringArg2, String stringArg3, String stringArg4, String stringArg5, String stringArg6, String stringArg7, int flags) {
        this.dateState = dateState;
        this.onChange = onChange;
        this.cropCallback = cropCallback;
        this.stringArg1 = stringArg1;
        this.stringArg2 = stringArg2;
        this.stringArg3 = stringArg3;
        this.stringArg4 = stringArg4;
        this.stringArg5 = stringArg5;
        this.stringArg6 = stringArg6;
        this.stringArg7 = stringArg7;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // Computed once before the call; the Integer argument's value plays no part in it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FieldCropCallback cropCallback = this.cropCallback;

        String stringArg6 = this.stringArg6;
        String stringArg7 = this.stringArg7;

        // The Integer was only checked for null above; the Composer and computed flags go last,
        // after the ten stored values.
        CreateFieldsItemKt.CreateFieldsItem(dateState, onChange, cropCallback, stringArg1, stringArg2, stringArg3, stringArg4, stringArg5, stringArg6, stringArg7, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }


}
