/*
 * Profile-screen actions picked by kind: kind 0 steps back, kind 1 opens the delete-profile
 * destination by its resource id, and any other kind signs the user out.
 */
package io.syvino.scouting.ui.profile;

import androidx.navigation.fragment.FragmentKt;

import io.syvino.scouting.R;
import io.syvino.scouting.ui.viewModels.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditProfileNavLambda implements Function0 {
    public final EditProfileFragment fragment;
    public final int kind;

    public EditProfileNavLambda(EditProfileFragment editProfileFragment, int i) {
        this.kind = i;
        this.fragment = editProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            case 1:
                FragmentKt.findNavController(this.fragment).navigate(R.id.navigation_delete_profile);
                return Unit.INSTANCE;
            default:
                ((ProfileViewModel) this.fragment.profileViewModelLazy.getValue()).signOutUser();
                return Unit.INSTANCE;
        }
    }
}
