/*
 * Wraps a MaterialToolbar as the root of a view binding; getRoot returns that toolbar, and no
 * child views are bound.
 */
package io.syvino.scouting.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class NotesToolbarBinding implements ViewBinding {
  private final MaterialToolbar rootView;

  public NotesToolbarBinding(MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  public MaterialToolbar getRoot() {
    return rootView;
  }
}
