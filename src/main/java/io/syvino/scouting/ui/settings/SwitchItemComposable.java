/*
 * Replays a SwitchItem call for Compose recomposition, using the checked flag, change callback,
 * label, key and caller flags captured from the first call.
 */
package io.syvino.scouting.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchItemComposable implements Function2 {
    public final boolean $checked;
    public final int $$changed;
    public final String $label;
    public final long $itemKey;
    public final Function1 $onCheckedChange;

    public SwitchItemComposable(boolean z, Function1 function1, String str, long j, int i) {
        this.$checked = z;
        this.$onCheckedChange = function1;
        this.$label = str;
        this.$itemKey = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SwitchItemKt.SwitchItem(this.$checked, this.$onCheckedChange, this.$label, this.$itemKey, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
