/*
 * Builds a no-argument action that resets one piece of CropsViewModel state and then runs onDone.
 * It returns Unit, so it can stand in for a Kotlin lambda.
 */
package io.syvino.scouting.ui.bottom_sheets;

import io.syvino.scouting.ui.viewModels.CropsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndDismissAction implements Function0 {
    public final int kind;
    public final CropsViewModel viewModel;
    public final Function0<Unit> onDone;

    public ClearAndDismissAction(CropsViewModel viewModel, Function0<Unit> onDone, int value) {
        this.kind = value;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 clear the date-change state, and any other kind clears the search query
        // instead. onDone runs only after the reset in every branch, so it sees the cleared value.
        switch (this.kind) {
            case 0:
                viewModel.getDateChangeState().setValue(null);
                onDone.invoke();
                break;
            case 1:
                viewModel.getDateChangeState().setValue(null);
                onDone.invoke();
                break;
            default:
                viewModel.setSearchQuery(null);
                onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
