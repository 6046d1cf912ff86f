/*
 * Replays a CustomBottomSheet call with its modifier, expanded state, sheet state, dismiss
 * callback and content. It uses the Composer passed to invoke and a changed mask with bit 0 forced
 * on.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomBottomSheetLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean expanded;
    public final CustomBottomSheetState sheetState;
    public final Function0 onDismiss;
    public final ComposableLambda content;
    public final int flags;

    public CustomBottomSheetLambda(Modifier.Companion modifier, boolean expanded, CustomBottomSheetState sheetState, Function0 onDismiss, ComposableLambda content, int flags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        ((Number) changedArg).intValue();
        // The content is cast from ComposableLambda to Function2 for the call. The last argument
        // is a fixed 0, so no default-parameter bits are passed, whatever flags holds.
        CustomBottomSheetKt.CustomBottomSheet(modifier, expanded, sheetState, onDismiss, (Function2) content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
        return Unit.INSTANCE;
    }
}
