/*
 * Binds the map-layer bottom sheet, resolving eleven child views by id into final public fields.
 * These include two RecyclerView lists, a divider and a label row with its texts and button.
 * inflate inflates the layout and passes its root to bind, which checks each id in declaration
 * order and builds the binding with the root cast to LinearLayout. Only the views are looked up;
 * no adapter, layout manager or listener is attached here, so callers must set those on the lists
 * and buttons.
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
 * Binds bottom_sheet_map_layer: the layer grid, the NDVI sub-index list and the field label row.
 */
public final class BottomSheetMapLayerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView bottomSheetLabel;

  public final MaterialButton titleDetailsButton;

  public final TextView titleAboutLabel;

  /**
   * Only found by id here. Nothing in this class gives it an adapter or layout manager.
   */
  public final RecyclerView layerRecycle;

  public final TextView ndviRecycleTitle;

  public final RecyclerView recyclerSubIndex;

  /**
   * Typed as plain View, so any view with the view_div id satisfies the lookup regardless of its
   * class.
   */
  public final View viewDiv;

  public final LinearLayout scoutingLayerLabel;

  public final TextView scoutingLayerHelperText;

  public final TextView ndviSelectedLabel;

  public final MaterialButton ndviButton;

  /**
   * Copies each argument into its field without checking it. When reached from bind, every
   * argument is already known to be non-null.
   */
  public BottomSheetMapLayerBinding(LinearLayout rootView, TextView bottomSheetLabel,
      MaterialButton titleDetailsButton, TextView titleAboutLabel, RecyclerView layerRecycle,
      TextView ndviRecycleTitle, RecyclerView recyclerSubIndex, View viewDiv,
      LinearLayout scoutingLayerLabel, TextView scoutingLayerHelperText, TextView ndviSelectedLabel,
      MaterialButton ndviButton) {
    this.rootView = rootView;
    this.bottomSheetLabel = bottomSheetLabel;
    this.titleDetailsButton = titleDetailsButton;
    this.titleAboutLabel = titleAboutLabel;
    this.layerRecycle = layerRecycle;
    this.ndviRecycleTitle = ndviRecycleTitle;
    this.recyclerSubIndex = recyclerSubIndex;
    this.viewDiv = viewDiv;
    this.scoutingLayerLabel = scoutingLayerLabel;
    this.scoutingLayerHelperText = scoutingLayerHelperText;
    this.ndviSelectedLabel = ndviSelectedLabel;
    this.ndviButton = ndviButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetMapLayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that root remains the sheet's own view for bind. addView
    // attaches it only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_map_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetMapLayerBinding bind(View rootView) {
    // The first child that is not found ends the block and is named in the exception.
    int id;
    // id always holds the id of the lookup in progress. If view_div were missing, the six views
    // found before it are discarded and that id is the one reported.
    missingId: {
      id = R.id.bottom_sheet_label;
      TextView bottomSheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLabel == null) {
        break missingId;
      }

      id = R.id.title_details_button;
      MaterialButton titleDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailsButton == null) {
        break missingId;
      }

      id = R.id.title_about_label;
      TextView titleAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleAboutLabel == null) {
        break missingId;
      }

      id = R.id.layer_recycle;
      RecyclerView layerRecycle = ViewBindings.findChildViewById(rootView, id);
      if (layerRecycle == null) {
        break missingId;
      }

      id = R.id.ndvi_recycle_title;
      TextView ndviRecycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ndviRecycleTitle == null) {
        break missingId;
      }

      id = R.id.recycler_sub_index;
      RecyclerView recyclerSubIndex = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubIndex == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      id = R.id.scouting_layer_label;
      LinearLayout scoutingLayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoutingLayerLabel == null) {
        break missingId;
      }

      id = R.id.scouting_layer_helper_text;
      TextView scoutingLayerHelperText = ViewBindings.findChildViewById(rootView, id);
      if (scoutingLayerHelperText == null) {
        break missingId;
      }

      id = R.id.ndvi_selected_label;
      TextView ndviSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (ndviSelectedLabel == null) {
        break missingId;
      }

      id = R.id.ndvi_button;
      MaterialButton ndviButton = ViewBindings.findChildViewById(rootView, id);
      if (ndviButton == null) {
        break missingId;
      }

      // Runs only when all eleven views were found. rootView must be a LinearLayout, otherwise the
      // cast throws ClassCastException.
      return new BottomSheetMapLayerBinding((LinearLayout) rootView, bottomSheetLabel, titleDetailsButton, titleAboutLabel, layerRecycle, ndviRecycleTitle, recyclerSubIndex, viewDiv, scoutingLayerLabel, scoutingLayerHelperText, ndviSelectedLabel, ndviButton);
    }
    // Reached only through a break. The resource name of the failing id makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
