/*
 * Holds typed references to the views of the season bottom sheet so callers need no id lookups.
 * inflate builds the layout unattached, adds it to the parent itself when asked, and passes the
 * root to bind. bind finds each required child in a fixed order and throws on the first one
 * absent. The root must be a LinearLayout because bind casts it.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.syvino.scouting.R;

/**
 * Binds bottom_sheet_season: the title, the add-season icon and the season list.
 */
public final class BottomSheetSeasonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final ImageView ivAddSeason;

  public final RecyclerView recyclerView;

  public BottomSheetSeasonBinding(LinearLayout rootView, TextView tvTitle, ImageView ivAddSeason,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivAddSeason = ivAddSeason;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned binding
    // rooted at the inflated layout, not at the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetSeasonBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_season;
      ImageView ivAddSeason = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSeason == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new BottomSheetSeasonBinding((LinearLayout) rootView, tvTitle, ivAddSeason, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
