/*
 * Holds typed references to the views of one season row. bind takes an already inflated root and
 * finds the five children in order. It throws NullPointerException naming the first missing one,
 * and casts the root to LinearLayout.
 */
package io.syvino.scouting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.syvino.scouting.R;

/**
 * Binds item_season: the season icon, title, dates and the edit button.
 */
public final class ItemSeasonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView seasonIcon;

  public final TextView titleText;

  public final TextView dateText;

  /**
   * editCard and editIcon are bound separately, so a caller can react on the container or on the
   * icon.
   */
  public final LinearLayout editCard;

  public final ImageView editIcon;

  public ItemSeasonBinding(LinearLayout rootView, ImageView seasonIcon, TextView titleText,
      TextView dateText, LinearLayout editCard, ImageView editIcon) {
    this.rootView = rootView;
    this.seasonIcon = seasonIcon;
    this.titleText = titleText;
    this.dateText = dateText;
    this.editCard = editCard;
    this.editIcon = editIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSeasonBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.season_icon;
      ImageView seasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (seasonIcon == null) {
        break missingId;
      }

      // title_text is used by other row layouts too; it resolves within this row only, since the
      // lookup starts from rootView.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.edit_card;
      LinearLayout editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemSeasonBinding((LinearLayout) rootView, seasonIcon, titleText, dateText, editCard, editIcon);
    }
    // id still holds the failing id, so the message carries its resource name, for example
    // package:id/date_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
