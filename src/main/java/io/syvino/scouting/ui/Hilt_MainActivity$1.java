/*
 * Context-available callback that Hilt_MainActivity registers in its constructor; the first time
 * the activity gets a context it marks itself injected and fetches its activity component, and
 * every later call returns at once.
 */
package io.syvino.scouting.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final MainActivity activity;

  public Hilt_MainActivity$1(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag lives on the activity, so a repeated context event does no second component lookup.
    if (activity.injected) return;
    activity.injected = true;
    MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) activity.generatedComponent();
    MainActivity unsafeCasted = (MainActivity) UnsafeCasts.unsafeCast(activity);
    // The injector declares no members, so there is nothing to inject.
    injector.getClass();
  }
}
