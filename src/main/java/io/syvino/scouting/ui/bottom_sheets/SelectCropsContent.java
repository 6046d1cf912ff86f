/*
 * Restart lambda for two crop picker bottom sheets. The String constructor sets variant 0 and
 * replays SelectCropsBottomSheetWithDataBase. The Centroid constructor sets variant 1 and replays
 * SelectCropsBottomSheetWithApi. Both share the title, view model, callbacks and captured flags;
 * only the type of the selected crop differs. invoke casts the crop back by variant, updates the
 * changed bits and forwards defaults as captured.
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

public final class SelectCropsContent implements Function2 {
   public final int variant;
   // Centroid for the API variant, String for the database variant
   public final Object selectedCrop;
   public final String title;
   public final CropsViewModel viewModel;
   public final Function0 onDismiss;
   public final Function1 onItemSelected;
   public final int changed;
   /**
    * Forwarded unchanged as the last argument of either sheet call. Unlike changed, it is not
    * passed through updateChangedFlags.
    */
   public final int defaults;

   /**
    * Takes the crop first and the title second, the reverse of the String constructor. The
    * argument types, not their order, decide the variant.
    */
   public SelectCropsContent(Centroid selectedCrop, String title, CropsViewModel viewModel, Function0 onDismiss, Function1 onItemSelected, int changed, int defaults) {
      this.variant = 1;
      this.selectedCrop = selectedCrop;
      this.title = title;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
      this.onItemSelected = onItemSelected;
      this.changed = changed;
      this.defaults = defaults;
   }

   public SelectCropsContent(String title, String selectedCrop, CropsViewModel viewModel, Function0 onDismiss, Function1 onItemSelected, int changed, int defaults) {
      this.variant = 0;
      this.title = title;
      this.selectedCrop = selectedCrop;
      this.viewModel = viewModel;
      this.onDismiss = onDismiss;
      this.onItemSelected = onItemSelected;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      int updateChangedFlags;
      switch(this.variant) {
         case 0:
            updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // Variant 0 stores a String crop name, so this cast matches what that constructor set.
            String selectedCropName = (String)this.selectedCrop;
            SelectCropsBottomSheetKt.SelectCropsBottomSheetWithDataBase(this.title, selectedCropName, this.viewModel, this.onDismiss, this.onItemSelected, composer, updateChangedFlags, this.defaults);
            return Unit.INSTANCE;
         // Every variant other than 0 takes this branch, and only the Centroid constructor sets
         // one.
         default:
            updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            Centroid centroid = (Centroid)this.selectedCrop;
            // The API sheet takes the Centroid before the title, the reverse of the database
            // sheet's order.
            SelectCropsBottomSheetKt.SelectCropsBottomSheetWithApi(centroid, this.title, this.viewModel, this.onDismiss, this.onItemSelected, composer, updateChangedFlags, this.defaults);
            return Unit.INSTANCE;
      }
   }
}
