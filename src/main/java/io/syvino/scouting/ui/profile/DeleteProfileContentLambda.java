/*
 * Repeats one of two composables of a DeleteProfileFragment with the arguments captured when the
 * object was built: kind 0 calls DeleteProfileScreen, and any other kind calls
 * DeleteProfileScreenWithData. Both paths take the Composer from the first argument, drop the
 * second, and pass the same translations and the same confirm and cancel callbacks.
 */
package io.syvino.scouting.ui.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.states.activitys.DialogDeleteAccountTranslations;
import io.syvino.scouting.ui.viewModels.states.profile.DeleteUserTranslate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteProfileContentLambda implements Function2 {
    public final int $changed;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final DeleteUserTranslate $translate;
    public final DialogDeleteAccountTranslations $translations;
    /**
     * 0 selects the plain screen; every other value selects the variant with data.
     */
    public final int kind;
    public final DeleteProfileFragment fragment;

    /**
     * Mind the order here: the first int becomes $changed and the second picks the kind. Passing
     * them the other way round would select the composable by the flag value.
     */
    public DeleteProfileContentLambda(DeleteProfileFragment deleteProfileFragment, DeleteUserTranslate deleteUserTranslate, DialogDeleteAccountTranslations dialogDeleteAccountTranslations, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.fragment = deleteProfileFragment;
        this.$translate = deleteUserTranslate;
        this.$translations = dialogDeleteAccountTranslations;
        this.$onConfirm = function0;
        this.$onCancel = function02;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the stored flags for every repeat, and the field itself is left
                // as it was.
                this.fragment.DeleteProfileScreen(this.$translate, this.$translations, this.$onConfirm, this.$onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                this.fragment.DeleteProfileScreenWithData(this.$translate, this.$translations, this.$onConfirm, this.$onCancel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
