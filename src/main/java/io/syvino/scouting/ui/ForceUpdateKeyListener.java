/*
 * Handles keys for the force-update dialog fragment: releasing the back key finishes the
 * fragment's activity and the activities below it with the same task affinity, and the key is
 * reported as consumed.
 */
package io.syvino.scouting.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ForceUpdateKeyListener implements DialogInterface.OnKeyListener {
   public final ForceUpdateDialogFragment fragment;

   public ForceUpdateKeyListener(ForceUpdateDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Releasing the back key closes the whole app instead of the dialog.
      if (keyCode == 4) {
         if (event.getAction() == 1) {
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
               activity.finishAffinity();
            }

            // Returns true even when the fragment has no activity, so the dialog's own back
            // handling never receives the release.
            return true;
         }
      }

      // Other keys, and the back key's press before its release, are left unhandled.
      return false;
   }
}
