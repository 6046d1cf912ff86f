/*
 * Routes a click on a season row to one of two callbacks on the view holder, passing the season
 * captured at construction.
 */
package app.lambdas;

import android.view.View;

import io.syvino.scouting.ui.adapters.SeasonAdapter;
import io.syvino.scouting.ui.adapters.data.Season;

public final class SeasonClickListener implements View.OnClickListener {
    public final int mode;
    public final SeasonAdapter.SeasonItemViewHolder holder;
    public final Season season;

    public SeasonClickListener(SeasonAdapter.SeasonItemViewHolder seasonItemViewHolder, Season season, int mode) {
        this.mode = mode;
        this.holder = seasonItemViewHolder;
        this.season = season;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls getOnSeasonClick; any other value, not only 1, calls getOnSeasonEditClick.
        switch (this.mode) {
            case 0:
                this.holder.getOnSeasonClick().invoke(this.season);
                return;
            default:
                this.holder.getOnSeasonEditClick().invoke(this.season);
                return;
        }
    }
}
