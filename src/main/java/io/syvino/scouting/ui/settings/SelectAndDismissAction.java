/*
 * Click action for one option in a selection dialog. It stores the chosen label in shared state,
 * reports the option's index to the caller, and then closes the dialog.
 */
package io.syvino.scouting.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAndDismissAction implements Function0 {
    public final MutableState $dialogVisible;
    public final int $index;
    public final Function1 $onSelected;
    public final String $option;
    public final MutableState $selectedOption;

    public SelectAndDismissAction(String str, Function1 function1, int i, MutableState mutableState, MutableState mutableState2) {
        this.$option = str;
        this.$onSelected = function1;
        this.$index = i;
        this.$selectedOption = mutableState;
        this.$dialogVisible = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The label is set before the callback runs, so code reacting to the index already sees
        // the new selection; hiding the dialog comes last.
        this.$selectedOption.setValue(this.$option);
        this.$onSelected.invoke(Integer.valueOf(this.$index));
        this.$dialogVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
