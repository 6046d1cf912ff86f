/*
 * Binds the bottom_sheet_label layout to typed fields: a CoordinatorLayout root with a divider
 * view, a RecyclerView and a title TextView. inflate builds the tree and passes it to bind, which
 * resolves the three children in a fixed order. If any child is missing, binding fails instead of
 * returning partially filled fields.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.syvino.scouting.R;

public final class BottomSheetLabelBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final View divider;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public BottomSheetLabelBinding(CoordinatorLayout rootView, View divider,
      RecyclerView recyclerView, TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BottomSheetLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only guides inflation here. Attaching happens separately below, so a null parent
    // combined with attachToParent set to true throws from addView.
    View root = inflater.inflate(R.layout.bottom_sheet_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetLabelBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      // The lookup order sets which missing child gets reported. If both the divider and the title
      // are absent, the divider is the one named.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException after all
      // three lookups have succeeded.
      return new BottomSheetLabelBinding((CoordinatorLayout) rootView, divider, recyclerView, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the message. It can throw
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
