/*
 * Dispatches one click to one of five behaviours chosen by the mode fixed at construction, reading
 * holder and target as different types in each mode. Modes 0 to 2 pass an enum taken from a state
 * object to a view holder's onLabelClick callback. Mode 3 forwards the click to a wrapped listener
 * tied to a Snackbar. Every other mode opens the system application-details settings screen from a
 * fragment.
 */
package app.lambdas;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import io.syvino.scouting.ui.adapters.NdviListAdapter;
import io.syvino.scouting.ui.adapters.SatelliteListAdapter;
import io.syvino.scouting.ui.adapters.TextSelectAdapter;
import io.syvino.scouting.ui.note.EditNotesFragment;
import io.syvino.scouting.ui.viewModels.states.filter.LabelViewState;
import io.syvino.scouting.ui.viewModels.states.filter.NDVITranslationState;
import io.syvino.scouting.ui.viewModels.states.filter.SatelliteTranslationState;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 takes the default branch.
     */
    public final int mode;
    /**
     * Cast only at click time, so a holder whose type does not match the mode fails with
     * ClassCastException when clicked, not when built.
     */
    public final Object holder;
    public final Object target;

    public ActionClickListener(int mode, Object holder, Object target) {
        this.mode = mode;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object holder = this.holder;
        switch (this.mode) {
            // Modes 0 to 2 differ only in the holder and state types; each converts the state with
            // getEnum before calling onLabelClick.
            case 0:
                ((NdviListAdapter.NdviItemViewHolder) holder).onLabelClick.invoke(((NDVITranslationState) target).getEnum());
                break;
            case 1:
                ((SatelliteListAdapter.SatelliteItemViewHolder) holder).onLabelClick.invoke(((SatelliteTranslationState) target).getEnum());
                break;
            case 2:
                ((TextSelectAdapter.TextSelectItemViewHolder) holder).onLabelClick.invoke(((LabelViewState) target).getEnum());
                break;
            case 3:
                int[] attrs = Snackbar.E;
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) holder;
                baseTransientBottomBar.getClass();
                ((View.OnClickListener) target).onClick(view);
                baseTransientBottomBar.b(1);
                break;
            default:
                int stable = EditNotesFragment.$stable;
                Snackbar snackbar = (Snackbar) holder;
                // Uri.fromParts with a null fragment yields a package: URI for the name read
                // through the bar's h field, the form the application-details settings action
                // takes.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", snackbar.h.getPackageName(), null));
                ((EditNotesFragment) target).startActivity(intent);
                break;
        }
    }
}
