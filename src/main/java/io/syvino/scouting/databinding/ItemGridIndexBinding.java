package io.syvino.scouting.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root ConstraintLayout with two image views and a title; references are fixed at
 * construction.
 */
public final class ItemGridIndexBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final TextView titleText;

  public ItemGridIndexBinding(ConstraintLayout rootView, ImageView primaryImage,
      ImageView secondaryImage, TextView titleText) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
