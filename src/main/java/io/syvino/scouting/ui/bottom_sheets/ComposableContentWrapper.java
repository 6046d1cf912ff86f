/*
 * Saves the arguments of one composable call so the call can be replayed with a new Composer. The
 * call goes to CreateIssueBottomSheet, CropsChipGroup or ProfileItem. The first constructor takes
 * kind explicitly. The second constructor always sets kind 2, the ProfileItem case, and places its
 * arguments into the shared slots by position.
 */
package io.syvino.scouting.ui.bottom_sheets;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import io.syvino.scouting.ui.lazyLists.CropsChipGroupKt;
import io.syvino.scouting.ui.profile.ProfileItemKt;
import io.syvino.scouting.ui.viewModels.NotesViewModel;
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes one of several composables; the meaning of the stored arguments depends on kind
public final class ComposableContentWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Change flags from the original call. invoke ORs in 1 and passes the result through
     * updateChangedFlags before forwarding it.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument of the target composable.
     */
    public final int defaults;

    public ComposableContentWrapper(Object first, Object second, Object third, Function1 callback, int changed, int defaults, int value) {
        this.kind = value;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The slot order differs from ProfileItem's parameter order: onClick goes to third, icon to
     * first, title to second and subtitle to fourth. This matches how the default branch reads
     * them back.
     */
    public ComposableContentWrapper(Function0 onClick, Painter icon, String title, String subtitle, int changed, int defaults) {
        this.kind = 2;
        this.third = onClick;
        this.first = icon;
        this.second = title;
        this.fourth = subtitle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Kind 0 expects IssueTypeState, NotesViewModel, Function0 and Function1. Kind 1 expects a
        // List, a horizontal Arrangement, a String and a Function1. Any other kind reads the
        // ProfileItem layout. If kind and slot contents disagree, the casts throw
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                CreateIssueBottomSheetKt.CreateIssueBottomSheet((IssueTypeState) first, (NotesViewModel) second, (Function0) third, (Function1) fourth,
                    (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                break;
            case 1:
                    CropsChipGroupKt.CropsChipGroup((List) first, (Arrangement.Horizontal) second, (String) third, (Function1) fourth,
                            (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                break;
            default:
                ProfileItemKt.ProfileItem((Function0) third, (Painter) first, (String) second, (String) fourth, (Composer)p0,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        }
        return Unit.INSTANCE;
    }
}
