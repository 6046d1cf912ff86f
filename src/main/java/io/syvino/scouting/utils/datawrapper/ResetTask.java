/*
 * Runnable that calls reset on each Resetable in one of two lists owned by a
 * FragmentPropertyWrapper, with the list chosen by the mode fixed at construction. The list is
 * read when run executes, so entries added after construction are reset too.
 */
package io.syvino.scouting.utils.datawrapper;

import java.util.ArrayList;

public final class ResetTask implements Runnable {
   public final int $backgroundResetable;
   public final FragmentPropertyWrapper this$0;

   public ResetTask(FragmentPropertyWrapper wrapper, int mode) {
      this.$backgroundResetable = mode;
      this.this$0 = wrapper;
   }

   // Mode 0 resets the background list, any other mode the async list.
   @Override
   public final void run() {
      if (this.$backgroundResetable != 0) {
         for (FragmentPropertyWrapper.Resetable resetable : (ArrayList<FragmentPropertyWrapper.Resetable>) this.this$0.async) {
            resetable.reset();
         }
      } else {
         for (FragmentPropertyWrapper.Resetable resetable : (ArrayList<FragmentPropertyWrapper.Resetable>) this.this$0.background) {
            resetable.reset();
         }
      }
   }
}
