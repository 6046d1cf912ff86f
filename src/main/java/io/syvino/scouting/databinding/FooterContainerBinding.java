/*
 * Wraps a FrameLayout root for view binding; getRoot returns the view passed in, and no children
 * are looked up.
 */
package io.syvino.scouting.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public FooterContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
