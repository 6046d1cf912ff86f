/*
 * Binds the season-management bottom sheet, which has the same name, date-row and progress views
 * as the create sheet but adds a delete button, uses errorText for messages and has no copy
 * checkbox. inflate creates the layout, and bind resolves fifteen children by id in declaration
 * order before building an immutable binding around the root. Callers use the public final fields
 * directly. A layout that lacks any of those ids fails in bind with a NullPointerException naming
 * the first one missing.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.syvino.scouting.R;

/**
 * Binds bottom_sheet_manages_season: name, start and end date rows, error text and the buttons.
 */
public final class BottomSheetManagesSeasonBinding implements ViewBinding {
  /**
   * Top-level view of the sheet, also returned by getRoot. It is not looked up by id but is the
   * view passed to bind, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView titleText;

  public final ImageView closeIcon;

  public final TextView newSeasonTitle;

  public final EditText seasonNameEditText;

  public final LinearLayout startDateRow;

  public final TextView startDateTitle;

  public final TextView startDateValue;

  public final LinearLayout endDateRow;

  public final TextView endDateTitle;

  public final TextView endDateValue;

  public final TextView errorText;

  public final MaterialButton cancelButton;

  public final MaterialButton deleteSeasonButton;

  public final MaterialButton addSeasonButton;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Assigns each reference unchanged. Null checks happen only in bind, which reaches this
   * constructor only when all fifteen lookups returned a view.
   */
  public BottomSheetManagesSeasonBinding(LinearLayout rootView, TextView titleText,
      ImageView closeIcon, TextView newSeasonTitle, EditText seasonNameEditText,
      LinearLayout startDateRow, TextView startDateTitle, TextView startDateValue,
      LinearLayout endDateRow, TextView endDateTitle, TextView endDateValue, TextView errorText,
      MaterialButton cancelButton, MaterialButton deleteSeasonButton,
      MaterialButton addSeasonButton, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.newSeasonTitle = newSeasonTitle;
    this.seasonNameEditText = seasonNameEditText;
    this.startDateRow = startDateRow;
    this.startDateTitle = startDateTitle;
    this.startDateValue = startDateValue;
    this.endDateRow = endDateRow;
    this.endDateTitle = endDateTitle;
    this.endDateValue = endDateValue;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
    this.deleteSeasonButton = deleteSeasonButton;
    this.addSeasonButton = addSeasonButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetManagesSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached so that root stays the sheet itself. It is added to
    // parent only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_manages_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetManagesSeasonBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    // Lookups run in a fixed order, and id tracks the current one. If delete_season_button were
    // absent, the twelve views already found would be dropped and the exception would name that
    // id, even if later views such as progress_indicator were also absent.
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

      id = R.id.start_date_value;
      TextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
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

      id = R.id.end_date_value;
      TextView endDateValue = ViewBindings.findChildViewById(rootView, id);
      if (endDateValue == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_season_button;
      MaterialButton deleteSeasonButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSeasonButton == null) {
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

      // Built only after every lookup returned non-null. The cast makes bind fail with
      // ClassCastException when given a root that is not a LinearLayout.
      return new BottomSheetManagesSeasonBinding((LinearLayout) rootView, titleText, closeIcon, newSeasonTitle, seasonNameEditText, startDateRow, startDateTitle, startDateValue, endDateRow, endDateTitle, endDateValue, errorText, cancelButton, deleteSeasonButton, addSeasonButton, progressIndicator);
    }
    // Only reachable through a break. The numeric id is turned into its resource name so the
    // failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
