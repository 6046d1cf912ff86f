/*
 * Holds typed references to every view of the map screen: the Mapbox map, the overlay buttons and
 * texts, and four Compose hosts. inflate builds the layout unattached, adds it to the parent
 * itself when asked, and hands the root to bind. bind looks up the sixteen required children in a
 * fixed order and throws NullPointerException naming the first one missing. It then builds the
 * binding with the root cast to FrameLayout.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mapbox.maps.MapView;
import io.syvino.scouting.R;

/**
 * Binding of fragment_map: the map with its overlay buttons, texts and compose slots.
 */
public final class FragmentMapBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * This is the Mapbox MapView itself, so callers drive the map through this reference.
   */
  public final MapView mapView;

  /**
   * A ComposeView hosts Compose UI inside this view layout; the binding sets no content on it or
   * on the other three.
   */
  public final ComposeView actionBarComposeView;

  public final LinearLayout mapInfoView;

  public final TextView seasonTextView;

  public final TextView groupTextView;

  /**
   * layerButton is typed as a FrameLayout, not a Button, so only View-level calls such as click
   * listeners apply to it through this field.
   */
  public final FrameLayout layerButton;

  public final Button menuButton;

  public final Button actionButton;

  /**
   * locationLayout is a FrameLayout bound apart from myLocationButton, so the container and the
   * button can be handled separately.
   */
  public final FrameLayout locationLayout;

  public final Button myLocationButton;

  public final Button markerAddButton;

  public final Button newNoteButton;

  public final Button addFieldButton;

  public final ComposeView ndviLegendView;

  public final ComposeView cropLegendView;

  public final ComposeView bottomSheetComposeView;

  public FragmentMapBinding(FrameLayout rootView, MapView mapView,
      ComposeView actionBarComposeView,
      LinearLayout mapInfoView,
      TextView seasonTextView,
      TextView groupTextView,
      FrameLayout layerButton,
      Button menuButton,
      Button actionButton,
      FrameLayout locationLayout,
      Button myLocationButton,
      Button markerAddButton,
      Button newNoteButton,
      Button addFieldButton,
      ComposeView ndviLegendView,
      ComposeView cropLegendView,
      ComposeView bottomSheetComposeView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.actionBarComposeView = actionBarComposeView;
    this.mapInfoView = mapInfoView;
    this.seasonTextView = seasonTextView;
    this.groupTextView = groupTextView;
    this.layerButton = layerButton;
    this.menuButton = menuButton;
    this.actionButton = actionButton;
    this.locationLayout = locationLayout;
    this.myLocationButton = myLocationButton;
    this.markerAddButton = markerAddButton;
    this.newNoteButton = newNoteButton;
    this.addFieldButton = addFieldButton;
    this.ndviLegendView = ndviLegendView;
    this.cropLegendView = cropLegendView;
    this.bottomSheetComposeView = bottomSheetComposeView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the binding rooted
    // at the inflated layout, not at the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMapBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. When a child is missing, the break leaves the
    // block with id naming it, so only the first missing child is reported.
    missingId: {
      id = R.id.map_view;
      // findChildViewById searches the root's descendants; it does not match the root view itself.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.action_bar_compose_view;
      ComposeView actionBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarComposeView == null) {
        break missingId;
      }

      id = R.id.map_info_view;
      LinearLayout mapInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoView == null) {
        break missingId;
      }

      id = R.id.season_text_view;
      TextView seasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTextView == null) {
        break missingId;
      }

      id = R.id.group_text_view;
      TextView groupTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      id = R.id.layer_button;
      FrameLayout layerButton = ViewBindings.findChildViewById(rootView, id);
      if (layerButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.location_layout;
      FrameLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      Button myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.marker_add_button;
      Button markerAddButton = ViewBindings.findChildViewById(rootView, id);
      if (markerAddButton == null) {
        break missingId;
      }

      id = R.id.new_note_button;
      Button newNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (newNoteButton == null) {
        break missingId;
      }

      id = R.id.add_field_button;
      Button addFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (addFieldButton == null) {
        break missingId;
      }

      id = R.id.ndvi_legend_view;
      ComposeView ndviLegendView = ViewBindings.findChildViewById(rootView, id);
      if (ndviLegendView == null) {
        break missingId;
      }

      id = R.id.crop_legend_view;
      ComposeView cropLegendView = ViewBindings.findChildViewById(rootView, id);
      if (cropLegendView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_compose_view;
      ComposeView bottomSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentMapBinding((FrameLayout) rootView, mapView, actionBarComposeView, mapInfoView, seasonTextView, groupTextView, layerButton, menuButton, actionButton, locationLayout, myLocationButton, markerAddButton, newNoteButton, addFieldButton, ndviLegendView, cropLegendView, bottomSheetComposeView);
    }
    // getResourceName turns the failing id into its full resource name, such as
    // package:id/menu_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
