/*
 * Two actions for the delete-profile screen, chosen by kind: kind 0 asks the fragment's view model
 * to delete the user account, and any other kind steps back in navigation.
 */
package io.syvino.scouting.ui.profile;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteProfileNavLambda implements Function0 {
    public final DeleteProfileFragment fragment;
    public final int kind;

    public DeleteProfileNavLambda(DeleteProfileFragment deleteProfileFragment, int i) {
        this.kind = i;
        this.fragment = deleteProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The view model is fetched from the fragment on each call rather than kept in a
                // field.
                this.fragment.getViewModel().deleteUserAccount();
                return Unit.INSTANCE;
            default:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
