/*
 * Redraws a single issue item when Compose calls it back, passing the index, translations, enabled
 * state, item state and event callback captured at construction. The Composer is taken from the
 * first argument and the second argument is ignored. The stored flags go through
 * updateChangedFlags with their lowest bit set. All fields are final, so showing a different state
 * or index needs a new instance.
 */
package io.syvino.scouting.ui.lazyLists.items.issues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations;
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CreateIssueItemContent implements Function2 {
    public final int index;
    public final CreateIssuesTranslations translations;
    public final boolean enabled;
    public final IssueItemState state;
    public final Function1 onEvent;
    public final int flags;

    public CreateIssueItemContent(final int index, final CreateIssuesTranslations translations, final boolean enabled, final IssueItemState state, final Function1 onEvent, final int flags) {
        super();
        this.index = index;
        this.translations = translations;
        this.enabled = enabled;
        this.state = state;
        this.onEvent = onEvent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final Composer composer = (Composer) composerArg;
        CreateIssueItemKt.CreateIssueItem(this.index, this.translations, this.enabled, this.state, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
