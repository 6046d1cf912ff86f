/*
 * Handles a request to add an issue. Below the limit it sends the add-issue intent to the
 * callback, and otherwise it shows a short toast and sends nothing.
 */
package io.syvino.scouting.ui.lazyLists.items.issues;

import android.content.Context;
import android.widget.Toast;

import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddIssueClickHandler implements Function0<Unit> {
    public final int limit;
    public final Function1 onIntent;
    public final Context context;

    public AddIssueClickHandler(final int limit, final Function1 onIntent, final Context context) {
        super();
        this.limit = limit;
        this.onIntent = onIntent;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // The cutoff is fixed at 5, so a limit of 4 still adds an issue, as does any negative
        // value, while 5 or more shows the toast.
        if (this.limit < 5) {
            this.onIntent.invoke(EditIssueIntent.AddIssueIntent.INSTANCE);
        }
        else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, (CharSequence)"Max issues limit reached", 0).show();
        }
        return Unit.INSTANCE;
    }
}
