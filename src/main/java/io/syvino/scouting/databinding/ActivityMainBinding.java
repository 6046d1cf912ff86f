/*
 * Binds the activity_main layout to typed fields: a LinearLayout root holding a
 * BottomNavigationView and a FragmentContainerView. Both inflate paths build the view tree and
 * hand it to bind. bind looks up each required child by id and fails with a NullPointerException
 * that names the first one absent. Callers then reach the views through the public fields or
 * getRoot.
 */
package io.syvino.scouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.syvino.scouting.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FragmentContainerView fragmentContainer;

  public ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNavigation,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated tree stands alone, and the caller must
    // place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own; the root is added by hand below. When attachToParent is
    // true, parent must therefore be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Any failed lookup jumps past the constructor, and id then still holds the resource id that
    // was not found.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
