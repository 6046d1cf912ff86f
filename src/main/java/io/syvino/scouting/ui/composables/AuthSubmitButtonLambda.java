/*
 * Stores every argument of an AuthSubmitButton call, which are the worker state, sign mode,
 * translations and five callbacks. invoke replays the call with the Composer it is given. Only the
 * changed mask is altered: its lowest bit is set so the replay is forced.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.AuthViewModel;
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState;
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuthSubmitButtonLambda implements Function2 {
    public final AuthWorkerState workerState;
    public final AuthViewModel.SignFragmentMode signMode;
    public final AuthTranslations translations;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    /**
     * Changed mask from the captured call; invoke passes it on with bit 0 added, so flags 4
     * becomes updateChangedFlags(5).
     */
    public final int flags;

    public AuthSubmitButtonLambda(AuthWorkerState authWorkerState, AuthViewModel.SignFragmentMode signFragmentMode, AuthTranslations authTranslations, Function0 onAction1, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, int flags) {
        this.workerState = authWorkerState;
        this.signMode = signFragmentMode;
        this.translations = authTranslations;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The five callbacks are passed in constructor order. All are Function0, so swapping two
        // of them would wire the wrong actions without any type error.
        AuthSubmitButtonKt.AuthSubmitButton(this.workerState, this.signMode, this.translations, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
