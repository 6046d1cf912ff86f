/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws while the fragment is detached.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryLambda(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  override public fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
