/*
 * Holds the arguments of one SelectCropsBottomSheet call and, as a two-argument function, repeats
 * that call with the Composer it is given, returning Unit.
 */
package io.syvino.scouting.ui.bottom_sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.network.models.Centroid;
import io.syvino.scouting.ui.viewModels.CropsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectCropsBottomSheetContent implements Function2 {
   public final String seasonId;
   public final String title;
   public final Centroid centroid;
   public final CropsViewModel viewModel;
   public final Function0 onDismiss;
   public final Function1 onSelect;
   /**
    * Flag values stored at construction and passed on each time invoke repeats the call.
    */
   public final int changed;
   public final int changed1;

   public SelectCropsBottomSheetContent(String seasonId, String title, Centroid centroid, CropsViewModel viewModel, Function0 onDismiss, Function1 onSelect, int changed, int changed1) {
      this.seasonId = seasonId;
      this.title = title;
      this.centroid = centroid;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object forceArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) forceArg).getClass();
      // The second argument is cast to Integer and otherwise unused, so null or a non-Integer
      // throws. The stored flags get 1 ORed in (4 becomes 5) before updateChangedFlags adjusts
      // them, while changed1 passes through unchanged.
      SelectCropsBottomSheetKt.SelectCropsBottomSheet(this.seasonId, this.title, this.centroid, this.viewModel, this.onDismiss, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
      return Unit.INSTANCE;
   }
}
