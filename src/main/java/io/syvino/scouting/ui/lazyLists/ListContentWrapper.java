/*
 * Redraws one of four list composables with a stored list and click callback when Compose calls it
 * back with a Composer, and an int fixed at construction picks which one. The second argument is
 * ignored. The flags stored when the object was built are passed on instead, with their lowest bit
 * set and then adjusted by updateChangedFlags.
 */
package io.syvino.scouting.ui.lazyLists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentWrapper implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onItemClick;
    public final int flags;

    /**
     * Argument order differs from field order because kind comes last here.
     */
    public ListContentWrapper(final List items, final Function1 onItemClick, final int flags, final int kind) {
        super();
        this.kind = kind;
        this.items = items;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final Composer composer = (Composer) composerArg;
        // 0 is FieldsNdviList, 1 is ImagesList, 2 is SelectFieldList; any other value, negatives
        // included, falls to SelectIssueList.
        switch (this.kind) {
            case 0: {
                // Each branch passes the same items, callback and adjusted flags, and only the
                // target composable differs.
                FieldsNdviListKt.FieldsNdviList(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                ImagesListKt.ImagesList(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                SelectFieldListKt.SelectFieldList(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                SelectIssuesListKt.SelectIssueList(this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
