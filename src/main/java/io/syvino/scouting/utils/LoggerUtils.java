package io.syvino.scouting.utils;

import android.content.Context;
import android.util.Log;

/**
 * Final and stateless; its static methods log how background work ran.
 */
public final class LoggerUtils {
  /**
   * One log line per run of the periodic sync, with the run's time and whether it failed.
   */
  public static void dailySyncWorkViaSyncManager(Context context, String dateTime, boolean isFailure) {
    Log.d("WORK_CHAIN_TAG", "Periodic sync at " + dateTime + (isFailure ? ": failed" : ": succeeded"));
  }
}
