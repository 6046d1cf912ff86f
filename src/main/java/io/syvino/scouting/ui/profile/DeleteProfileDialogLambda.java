/*
 * Dialog callbacks for account deletion, chosen by kind. Kinds 0 and 1 hide the dialog and leave
 * the screen, while any other kind resets both the dialog state and the view model's delete
 * result.
 */
package io.syvino.scouting.ui.profile;

import androidx.compose.runtime.MutableState;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteProfileDialogLambda implements Function0 {
    public final DeleteProfileFragment fragment;
    /**
     * Holds true, false or null; this class writes only false and null.
     */
    public final MutableState<Boolean> dialogState;
    public final int kind;

    public DeleteProfileDialogLambda(MutableState mutableState, DeleteProfileFragment deleteProfileFragment, int i) {
        this.kind = i;
        this.dialogState = mutableState;
        this.fragment = deleteProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialogState.setValue(false);
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            case 1:
                this.dialogState.setValue(false);
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                // Both values go back to null, so the dialog flag and the last deletion result are
                // cleared together.
                this.dialogState.setValue(null);
                this.fragment.getViewModel().deleteAccountState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
