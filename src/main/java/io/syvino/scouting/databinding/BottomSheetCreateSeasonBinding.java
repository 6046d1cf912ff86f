/*
 * Holds typed references to the create-season bottom sheet's views so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind looks up
 * fifteen child views by resource id, in a fixed order, and passes them with the root cast to
 * LinearLayout to the constructor. Every field is final and set once, so a binding never changes
 * after it is built. A missing view stops binding with a NullPointerException that names its id.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.syvino.scouting.R;

/**
 * Binds bottom_sheet_create_season: name, dates, the copy-fields box, error text and the buttons.
 */
public final class BottomSheetCreateSeasonBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind sets it by casting the view it was given, so it is the
   * layout's top-level view, not one of the looked-up children.
   */
  public final LinearLayout rootView;

  public final TextView titleText;

  public final ImageView closeIcon;

  public final TextView newSeasonTitle;

  public final EditText seasonNameEditText;

  public final LinearLayout startDateRow;

  public final TextView startDateTitle;

  public final TextView startDateText;

  public final LinearLayout endDateRow;

  public final TextView endDateTitle;

  public final TextView endDateText;

  public final MaterialCheckBox copySeasonCheckBox;

  public final TextView errorView;

  public final MaterialButton cancelButton;

  public final MaterialButton addSeasonButton;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Stores the references as given and checks none of them. bind calls it only after all fifteen
   * lookups returned non-null, so a binding obtained through bind or inflate has no null field.
   */
  public BottomSheetCreateSeasonBinding(LinearLayout rootView, TextView titleText,
      ImageView closeIcon, TextView newSeasonTitle, EditText seasonNameEditText,
      LinearLayout startDateRow, TextView startDateTitle, TextView startDateText,
      LinearLayout endDateRow, TextView endDateTitle, TextView endDateText,
      MaterialCheckBox copySeasonCheckBox, TextView errorView, MaterialButton cancelButton,
      MaterialButton addSeasonButton, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.newSeasonTitle = newSeasonTitle;
    this.seasonNameEditText = seasonNameEditText;
    this.startDateRow = startDateRow;
    this.startDateTitle = startDateTitle;
    this.startDateText = startDateText;
    this.endDateRow = endDateRow;
    this.endDateTitle = endDateTitle;
    this.endDateText = endDateText;
    this.copySeasonCheckBox = copySeasonCheckBox;
    this.errorView = errorView;
    this.cancelButton = cancelButton;
    this.addSeasonButton = addSeasonButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetCreateSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets it supply layout parameters for root. Attaching
    // afterwards with addView keeps root as the value sent to bind, whereas inflating with true
    // would return parent instead. With attachToParent true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.bottom_sheet_create_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetCreateSeasonBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if copy_season_check_box is absent, the ten views found before it
    // are dropped and only that id reaches the message.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.new_season_title;
      TextView newSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSeasonTitle == null) {
        break missingId;
      }

      id = R.id.season_name_edit_text;
      EditText seasonNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (seasonNameEditText == null) {
        break missingId;
      }

      id = R.id.start_date_row;
      LinearLayout startDateRow = ViewBindings.findChildViewById(rootView, id);
      if (startDateRow == null) {
        break missingId;
      }

      id = R.id.start_date_title;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_row;
      LinearLayout endDateRow = ViewBindings.findChildViewById(rootView, id);
      if (endDateRow == null) {
        break missingId;
      }

      id = R.id.end_date_title;
      TextView endDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.copy_season_check_box;
      MaterialCheckBox copySeasonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (copySeasonCheckBox == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.add_season_button;
      MaterialButton addSeasonButton = ViewBindings.findChildViewById(rootView, id);
      if (addSeasonButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, so bind must be given this layout's own root.
      return new BottomSheetCreateSeasonBinding((LinearLayout) rootView, titleText, closeIcon, newSeasonTitle, seasonNameEditText, startDateRow, startDateTitle, startDateText, endDateRow, endDateTitle, endDateText, copySeasonCheckBox, errorView, cancelButton, addSeasonButton, progressIndicator);
    }
    // Runs only after a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
