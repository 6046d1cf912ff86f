package io.syvino.scouting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the sheet's root CoordinatorLayout with its divider, list and title views; references
 * never change after construction.
 */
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

  /**
   * Narrows the return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
