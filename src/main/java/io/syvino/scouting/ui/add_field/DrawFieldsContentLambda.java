/*
 * Holds every argument of DrawFieldsFragment.MapContent so the map content can be composed again
 * with the same inputs when Compose calls this Function2 with a Composer. The lists and state
 * holders are kept as references, so a later call sees their current contents. flag is a primitive
 * and keeps the value it had at construction. invoke passes the arguments in the order MapContent
 * takes them, adds the Composer, and gives two masks, each through
 * RecomposeScopeImplKt.updateChangedFlags: the first with bit 0 set, the second as stored.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState;

import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawFieldsContentLambda implements Function2 {
    public final DrawFieldsFragment fragment;
    public final SnapshotStateList firstList;
    public final SnapshotStateList secondList;
    public final MutableIntState intState;
    /**
     * Kept as a primitive copy, so unlike the state holders next to it, later changes in the
     * caller are not seen here.
     */
    public final boolean flag;
    public final GeoJsonSourceState geoJsonSourceState;
    public final State state;
    public final MutableState firstMutableState;
    public final MutableState secondMutableState;
    public final MutableState thirdMutableState;
    public final MutableState fourthMutableState;
    public final DrawFieldsScreenState.Success success;
    public final SnapshotStateList thirdList;
    /**
     * This is the first of the two masks MapContent takes; invoke sets its bit 0 before passing it
     * on.
     */
    public final int changed;
    /**
     * This is the second mask; it is passed through updateChangedFlags without the | 1.
     */
    public final int changed1;

    public DrawFieldsContentLambda(DrawFieldsFragment fragment, SnapshotStateList firstList, SnapshotStateList secondList, MutableIntState intState, boolean flag, GeoJsonSourceState geoJsonSourceState, State state, MutableState firstMutableState, MutableState secondMutableState, MutableState thirdMutableState, MutableState fourthMutableState, DrawFieldsScreenState.Success success, SnapshotStateList thirdList, int changed, int changed1) {
        this.fragment = fragment;
        this.firstList = firstList;
        this.secondList = secondList;
        this.intState = intState;
        this.flag = flag;
        this.geoJsonSourceState = geoJsonSourceState;
        this.state = state;
        this.firstMutableState = firstMutableState;
        this.secondMutableState = secondMutableState;
        this.thirdMutableState = thirdMutableState;
        this.fourthMutableState = fourthMutableState;
        this.success = success;
        this.thirdList = thirdList;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedFlags) {
        Composer composer = (Composer) obj;
        ((Integer) changedFlags).intValue();
        // Only this.changed gets | 1; for example, a stored 4 is passed as 5. changed1 goes in as
        // stored, as MapContent's last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.MapContent(this.firstList, this.secondList, this.intState, this.flag, this.geoJsonSourceState, this.state, this.firstMutableState, this.secondMutableState, this.thirdMutableState, this.fourthMutableState, this.success, this.thirdList, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
