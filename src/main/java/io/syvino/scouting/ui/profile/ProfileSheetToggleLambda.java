/*
 * Zero-argument callback that writes a fixed boolean into the shared sheet-visibility state.
 * Variant 0 writes false and any other value writes true, so one class serves as both the hide
 * action and the show action for UI events.
 */
package io.syvino.scouting.ui.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileSheetToggleLambda implements Function0 {
    // 0 hides the sheet, otherwise it is shown
    public final int variant;
    public final MutableState $sheetVisible;

    public ProfileSheetToggleLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.$sheetVisible = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.$sheetVisible;
        switch (i) {
            case 0:
                ProfileFragmentKt.setBooleanState(mutableState, false);
                return Unit.INSTANCE;
            default:
                ProfileFragmentKt.setBooleanState(mutableState, true);
                return Unit.INSTANCE;
        }
    }
}
