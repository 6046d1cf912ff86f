/*
 * Gives typed access to the group bottom sheet's four child views. inflate creates the layout and
 * passes its root to bind, which finds title, season, list and button by id in that order and
 * wraps them with the root cast to LinearLayout. The first view not found aborts binding with a
 * NullPointerException naming its id.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.syvino.scouting.R;

/**
 * Binds bottom_sheet_group: the title, the selected season row, the folder list and the close button.
 */
public final class BottomSheetGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView title;

  public final TextView season;

  public final RecyclerView list;

  public final MaterialButton button;

  public BottomSheetGroupBinding(LinearLayout rootView, TextView title, TextView season,
      RecyclerView list, MaterialButton button) {
    this.rootView = rootView;
    this.title = title;
    this.season = season;
    this.list = list;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately so that root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.bottom_sheet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetGroupBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    // Because id is set before each lookup, a missing list leaves id equal to R.id.list when the
    // block is left, and the title and season found earlier are discarded.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the bound view to be a LinearLayout,
      // otherwise a ClassCastException is thrown.
      return new BottomSheetGroupBinding((LinearLayout) rootView, title, season, list, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
