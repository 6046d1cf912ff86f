/*
 * Replays a SearchBar call with its title, hint, query-change callback, modifier and elevation. It
 * uses the Composer passed to invoke and the stored flags with bit 0 set.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarLambda implements Function2 {
    public final String title;
    public final String hint;
    /**
     * Typed only as Function1, so the type of argument SearchBar passes to it is not checked here.
     */
    public final Function1 onQueryChange;
    /**
     * Declared as Modifier.Companion, so only the bare companion modifier can be stored, not a
     * chained one.
     */
    public final Modifier.Companion modifier;
    public final float elevation;
    public final int flags;

    public SearchBarLambda(String title, String hint, Function1 onQueryChange, Modifier.Companion modifier, float elevation, int flags) {
        this.title = title;
        this.hint = hint;
        this.onQueryChange = onQueryChange;
        this.modifier = modifier;
        this.elevation = elevation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        SearchBarKt.SearchBar(this.title, this.hint, this.onQueryChange, this.modifier, this.elevation, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
