/*
 * Wraps a LinearLayout root for view binding; getRoot returns the stored view, and no children are
 * looked up.
 */
package io.syvino.scouting.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public FragmentProfileBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
