/*
 * Two-argument function that re-invokes one composable method on a fragment with the given
 * composer, where kind selects the fragment type and method: 0 AddFieldsFragment.Options, 1
 * DrawFieldsFragment.Options, 2 FieldsFragment.FieldsTopAppBar, 3 EditNotesFragment.NoteItem, 4
 * ImageViewerFragment.MainAppBar, 5 NotesFragment.NoteItem, and any other value
 * ProfileFragment.ProfileScreenError.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.Fragment;

import io.syvino.scouting.ui.fields.FieldsFragment;
import io.syvino.scouting.ui.note.EditNotesFragment;
import io.syvino.scouting.ui.note.ImageViewerFragment;
import io.syvino.scouting.ui.note.NotesFragment;
import io.syvino.scouting.ui.profile.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentComposableLambda implements Function2 {
   /**
    * Must match the runtime class of fragment, since each branch casts it; a mismatch throws
    * ClassCastException.
    */
   public final int kind;
   public final Fragment fragment;
   /**
    * Passed unchanged as the first argument of the chosen composable.
    */
   public final int index;
   /**
    * Flags captured at construction; the changedArg passed to invoke is never read, so every call
    * uses these.
    */
   public final int changedFlags;

   public FragmentComposableLambda(Fragment fragment, int index, int changedFlags, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.index = index;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Every branch returns Unit, since the composables called here produce no value.
      Unit unit = Unit.INSTANCE;
      Composer composer = (Composer) composerArg;
      // Recomposes the fragment's composable with the saved flags plus the force bit.
      switch (this.kind) {
         case 0: {
            // With changedFlags 0 the OR yields 1, and with 6 it yields 7, before
            // updateChangedFlags processes the value.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((AddFieldsFragment) this.fragment).Options(this.index, composer, updatedFlags);
            return unit;
         }
         case 1: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((DrawFieldsFragment) this.fragment).Options(this.index, composer, updatedFlags);
            return unit;
         }
         case 2: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((FieldsFragment) this.fragment).FieldsTopAppBar(this.index, composer, updatedFlags);
            return unit;
         }
         case 3: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((EditNotesFragment) this.fragment).NoteItem(this.index, composer, updatedFlags);
            return unit;
         }
         case 4: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((ImageViewerFragment) this.fragment).MainAppBar(this.index, composer, updatedFlags);
            return unit;
         }
         case 5: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((NotesFragment) this.fragment).NoteItem(this.index, composer, updatedFlags);
            return unit;
         }
         // Every kind outside 0 to 5 lands here and is cast to ProfileFragment.
         default: {
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ((ProfileFragment) this.fragment).ProfileScreenError(this.index, composer, updatedFlags);
            return unit;
         }
      }
   }
}
