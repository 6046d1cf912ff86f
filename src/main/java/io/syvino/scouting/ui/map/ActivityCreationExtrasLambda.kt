/*
 * Supplies CreationExtras for an activity-scoped view model: the producer's result when it gives
 * one, otherwise the host activity's default extras.
 */
package io.syvino.scouting.ui.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasLambda(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override public fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      fragment.requireActivity().defaultViewModelCreationExtras
}
