package io.syvino.scouting.databinding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the root LinearLayout plus the bottom navigation and fragment container views; all
 * references are fixed at construction.
 */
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

  /**
   * Narrows the return type so callers get a LinearLayout without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
