/*
 * Re-runs one of eleven composable calls, each needing a single captured object. The kind number
 * picks the branch, target is cast to the type that branch expects, and the call gets the Composer
 * passed to invoke plus updateChangedFlags(flags | 1). Six branches call a loading method on a
 * stored fragment, and the rest call top-level composables with a state, list or callback. Every
 * branch returns Unit.
 */
package content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.add_field.AddFieldsFragment;
import io.syvino.scouting.ui.add_field.DrawFieldsFragment;
import io.syvino.scouting.ui.auth.SocialLoginSectionKt;
import io.syvino.scouting.ui.composables.LegendNdviViewKt;
import io.syvino.scouting.ui.fields.FieldsFragment;
import io.syvino.scouting.ui.lazyLists.IssuesListKt;
import io.syvino.scouting.ui.lazyLists.items.fields.CropsTotalAreaItemKt;
import io.syvino.scouting.ui.lazyLists.items.issues.IssueItemKt;
import io.syvino.scouting.ui.note.EditNotesFragment;
import io.syvino.scouting.ui.note.NotesFragment;
import io.syvino.scouting.ui.profile.ProfileFragment;
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState;
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsListItemState;
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for single-argument composables; "kind" selects which composable is re-invoked.
public final class FragmentContentLambda implements Function2 {
    /**
     * 0 to 9 select specific branches; any other value renders the profile loading screen from the
     * default branch.
     */
    public final int kind;
    /**
     * The only payload; its required type changes with kind, so a wrong pairing fails with
     * ClassCastException only at invoke time.
     */
    public final Object target;
    /**
     * Creation-time flags, always passed on as updateChangedFlags(flags | 1); for example 2
     * becomes 3.
     */
    public final int flags;

    /**
     * The two ints sit side by side, flags before kind; swapping them at a call site still
     * compiles but selects the wrong branch.
     */
    public FragmentContentLambda(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied into locals once, so every branch reads the same values.
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        int flags = this.flags;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) obj2;
        switch (kind) {
            case 0:
                // Unboxing only throws NullPointerException for a null obj2; every branch
                // otherwise ignores the value.
                changedValue.intValue();
                FieldsListItemState.TotalAreaHeaderState areaHeaderState = (FieldsListItemState.TotalAreaHeaderState) target;
                // Only this branch keeps the computed flags in a local; the others compute the
                // same expression inline.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CropsTotalAreaItemKt.CropsTotalAreaItem(areaHeaderState, composer, changedFlags);
                return unit;
            case 1:
                changedValue.intValue();
                AddFieldsFragment addFieldsFragment = (AddFieldsFragment) target;
                addFieldsFragment.AddFieldsScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                changedValue.intValue();
                DrawFieldsFragment drawFieldsFragment = (DrawFieldsFragment) target;
                drawFieldsFragment.DrawFieldsScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 3:
                // getClass does the null check here in place of intValue.
                changedValue.getClass();
                Function0 onClick = (Function0) target;
                SocialLoginSectionKt.SocialButton(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 4:
                changedValue.intValue();
                NdviLegendViewState legendViewState = (NdviLegendViewState) target;
                LegendNdviViewKt.LegendNdviView(legendViewState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 5:
                changedValue.intValue();
                ((FieldsFragment) target).FieldsScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 6:
                changedValue.intValue();
                // A raw List is passed through; its element type is not checked here.
                List issues = (List) target;
                IssuesListKt.IssuesList(issues, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 7:
                changedValue.intValue();
                IssueItemState itemState = (IssueItemState) target;
                IssueItemKt.IssueItem(itemState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 8:
                changedValue.intValue();
                int stability = EditNotesFragment.$stable;
                ((EditNotesFragment) target).AddNotesScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 9:
                changedValue.intValue();
                ((NotesFragment) target).NotesScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                // Reached by kind 10 and any other unlisted value, such as -1, all of which assume
                // target is a ProfileFragment.
                changedValue.intValue();
                ((ProfileFragment) target).ProfileScreenLoading(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
