/*
 * Holds typed references to the views of one folder row. Only bind is offered, so the row is
 * inflated elsewhere and its root handed in. bind looks up each of the seven children in order,
 * throws on the first one missing, and casts the root to LinearLayout.
 */
package io.syvino.scouting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.syvino.scouting.R;

/**
 * Binds item_group: a folder row with its arrow and title, and the container of its subfolders.
 */
public final class ItemGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout backgroundView;

  /**
   * indentView is a plain View; the binding only exposes it and sets no size on it.
   */
  public final View indentView;

  /**
   * expandButton is a LinearLayout that gets no click listener here; callers attach any behaviour.
   */
  public final LinearLayout expandButton;

  public final ImageView arrowIcon;

  public final TextView titleText;

  public final LinearLayout childrenView;

  /**
   * A RecyclerView inside the row itself, so each folder row carries its own nested list of items.
   */
  public final RecyclerView subfoldersList;

  public ItemGroupBinding(LinearLayout rootView, LinearLayout backgroundView, View indentView,
      LinearLayout expandButton, ImageView arrowIcon, TextView titleText, LinearLayout childrenView,
      RecyclerView subfoldersList) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.indentView = indentView;
    this.expandButton = expandButton;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.childrenView = childrenView;
    this.subfoldersList = subfoldersList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemGroupBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.background_view;
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.indent_view;
      View indentView = ViewBindings.findChildViewById(rootView, id);
      if (indentView == null) {
        break missingId;
      }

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

      id = R.id.children_view;
      LinearLayout childrenView = ViewBindings.findChildViewById(rootView, id);
      if (childrenView == null) {
        break missingId;
      }

      id = R.id.subfolders_list;
      RecyclerView subfoldersList = ViewBindings.findChildViewById(rootView, id);
      if (subfoldersList == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemGroupBinding((LinearLayout) rootView, backgroundView, indentView, expandButton, arrowIcon, titleText, childrenView, subfoldersList);
    }
    // getResourceName gives the full name of the id still held in id, such as
    // package:id/title_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
