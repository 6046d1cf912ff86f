/*
 * Binds the item_label layout to typed fields: a ConstraintLayout root with an icon ImageView and
 * a MaterialTextView label. The two-argument inflate does both inflating and child lookup itself.
 * The three-argument form calls it and then attaches the result to the parent only when asked.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.syvino.scouting.R;

public final class ItemLabelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final MaterialTextView labelText;

  public ItemLabelBinding(ConstraintLayout rootView, ImageView iconImage,
      MaterialTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for inflation and is never attached here, so it may be null when the
   * caller adds the view itself.
   */
  public static ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_label, parent, false);
    // Remembers the id of the child being looked up so a missing one can be reported
    int id;
    missingId: {
      // Assigning id inside the argument records which child is being searched, before the lookup
      // can fail.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id = R.id.icon_image);
      if (iconImage == null) {
        break missingId;
      }

      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id = R.id.label_text);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLabelBinding((ConstraintLayout) rootView, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to this method, so the two-argument inflate never changes the parent.
    ItemLabelBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(binding.rootView);
    }
    return binding;
  }
}
