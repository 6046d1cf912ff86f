/*
 * Click handler shared by the update and warning dialogs, where kind picks the action: 0 opens the
 * app's store listing and dismisses the force-update dialog, 1 dismisses it and finishes the app's
 * task affinity, and any other value dismisses a warning dialog. Each branch casts fragment, so it
 * must be the dialog type that kind expects.
 */
package io.syvino.scouting.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import io.syvino.scouting.ui.viewModels.ActivityViewModel;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final DialogFragment fragment;

   public UpdateDialogClickListener(DialogFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0: {
            // Open the app's store page, falling back to the web page without a store app.
            ForceUpdateDialogFragment updateFragment = (ForceUpdateDialogFragment) this.fragment;
            // The intent is started from the view model's context, so the store can open without
            // going through the fragment's own activity.
            Context context = ((ActivityViewModel) updateFragment.viewModelDelegate.getValue()).context;
            String packageName = context.getPackageName();

            try {
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
               // NEW_TASK is needed because the context used to start the intent may not be an
               // activity.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
               Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               context.startActivity(intent);
            } catch (Exception exception) {
               // Any other failure is only logged, and the dialog is still dismissed below.
               Log.e("PlayStoreUpdate", "Failed to open Play Store: " + exception.getMessage(), exception);
            }

            // Runs after every caught outcome, so the dialog closes even when no store page
            // opened.
            updateFragment.dismiss();
            break;
         }
         case 1: {
            ForceUpdateDialogFragment updateFragment = (ForceUpdateDialogFragment) this.fragment;
            updateFragment.dismiss();
            // The activity is read after dismissing; with no attached activity nothing is
            // finished.
            Activity activity = updateFragment.getActivity();
            if (activity != null) {
               activity.finishAffinity();
            }
            break;
         }
         default:
            WarningDialogFragment.Companion warningCompanion = WarningDialogFragment.Companion;
            ((WarningDialogFragment) this.fragment).dismiss();
      }

   }
}
