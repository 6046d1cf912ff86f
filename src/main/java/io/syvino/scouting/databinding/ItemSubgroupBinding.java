/*
 * Holds typed references to a folder row with an arrow and a title but no nested list. bind takes
 * the inflated root and finds the three children in order. It throws NullPointerException naming
 * the first missing one and casts the root to LinearLayout.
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
 * Binds item_subgroup: a folder row without subfolders.
 */
public final class ItemSubgroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout expandButton;

  public final ImageView arrowIcon;

  public final TextView titleText;

  public ItemSubgroupBinding(LinearLayout rootView, LinearLayout expandButton, ImageView arrowIcon,
      TextView titleText) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSubgroupBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      // These are the same ids the folder row binding uses, so code handling both rows can treat
      // expandButton, arrowIcon and titleText alike.
      id = R.id.expand_button;
      LinearLayout expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Any root type other than LinearLayout throws ClassCastException.
      return new ItemSubgroupBinding((LinearLayout) rootView, expandButton, arrowIcon, titleText);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
