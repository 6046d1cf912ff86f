/*
 * Binds an already inflated grid item to typed fields: a ConstraintLayout root holding two
 * ImageViews and a title TextView. The class has no inflate method, so callers inflate the item
 * themselves and pass the root to bind. bind resolves the children in order and throws if any is
 * missing.
 */
package io.syvino.scouting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.syvino.scouting.R;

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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must contain primary_image, secondary_image and title_text. These three are checked
   * in that order, so the first one absent is the one reported.
   */
  public static ItemGridIndexBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.primary_image;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemGridIndexBinding((ConstraintLayout) rootView, primaryImage, secondaryImage, titleText);
    }
    // The message carries the resource name of the missing id, which makes a layout and binding
    // mismatch easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
