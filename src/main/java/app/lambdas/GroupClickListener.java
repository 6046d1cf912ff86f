/*
 * Forwards a click on a group row to the adapter's onSelectClick callback with the group captured
 * at construction; mode 0 and every other mode make the same call, so the mode does not change the
 * outcome.
 */
package app.lambdas;

import android.view.View;

import io.syvino.scouting.ui.adapters.GroupAdapter;
import io.syvino.scouting.ui.adapters.data.Group;

public final class GroupClickListener implements View.OnClickListener {
    public final int mode;
    public final GroupAdapter adapter;
    public final Group group;

    public GroupClickListener(GroupAdapter groupAdapter, Group group, int mode) {
        this.mode = mode;
        this.adapter = groupAdapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        Group group = this.group;
        GroupAdapter groupAdapter = this.adapter;
        switch (this.mode) {
            case 0:
                groupAdapter.onSelectClick.invoke(group);
                break;
            default:
                groupAdapter.onSelectClick.invoke(group);
                break;
        }
    }
}
