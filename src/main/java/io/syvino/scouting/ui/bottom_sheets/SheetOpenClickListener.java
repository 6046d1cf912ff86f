/*
 * Click listener that opens the next season sheet as a child of the sheet that owns it. Variant 0,
 * set on a GroupBottomSheet, shows a SeasonBottomSheet; any other variant, set on a
 * SeasonBottomSheet, shows a CreateSeasonBottomSheet.
 */
package io.syvino.scouting.ui.bottom_sheets;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SheetOpenClickListener implements View.OnClickListener {
   public final int variant;
   public final BottomSheetDialogFragment sheet;

   public SheetOpenClickListener(BottomSheetDialogFragment sheet, int variant) {
      this.variant = variant;
      this.sheet = sheet;
   }

   public final void onClick(View view) {
      BottomSheetDialogFragment sheet = this.sheet;
      DialogFragment nextSheet;
      FragmentManager childFragmentManager;
      switch(this.variant) {
         case 0:
            nextSheet = new SeasonBottomSheet();
            // For variant 0 the captured sheet must be a GroupBottomSheet, otherwise this cast
            // throws on click.
            childFragmentManager = ((GroupBottomSheet)sheet).getChildFragmentManager();
            // Each click builds and shows a new sheet. The child fragment manager ties it to this
            // sheet's lifetime, and the tag lets it be looked up by that name.
            nextSheet.show(childFragmentManager, SeasonBottomSheet.TAG);
            return;
         default:
            nextSheet = new CreateSeasonBottomSheet();
            // Any other variant requires the captured sheet to be a SeasonBottomSheet for this
            // cast to succeed.
            childFragmentManager = ((SeasonBottomSheet)sheet).getChildFragmentManager();
            nextSheet.show(childFragmentManager, CreateSeasonBottomSheet.TAG);
            return;
      }
   }
}
