/*
 * Schedules metadata work for a field through FieldViewScreenKt.enqueueMetaDataWork, using date
 * ranges from the state's MetaRangeModel. Kind 0 retries after an error and picks the update or
 * the preload range by the mode the error carries. Any other kind asks for the preload range as
 * pagination, and skips it while the worker state is loading. Nothing is enqueued when the meta
 * range or the chosen range is null. Each call returns Unit.
 */
package io.syvino.scouting.ui.field_view;

import android.content.Context;
import android.util.Log;

import io.syvino.scouting.datamanager.models.DateRangeModel;
import io.syvino.scouting.ui.viewModels.states.MetaRangeModel;
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState;
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState;
import io.syvino.scouting.workers.MetaDataWorker;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FieldViewMetaRetry implements Function0 {
   public final int kind;
   public final FieldDetailsScreenState.Success state;
   public final MetaWorkerState metaWorkerState;
   public final Context context;

   public FieldViewMetaRetry(FieldDetailsScreenState.Success state, MetaWorkerState metaWorkerState, Context context, int kind) {
      this.kind = kind;
      this.state = state;
      this.metaWorkerState = metaWorkerState;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Retries the failed meta request for the mode it failed in
            MetaRangeModel metaRange = this.state.getMetaRange();
            DateRangeModel preloadRange = null;
            DateRangeModel updateRange;
            if (metaRange != null) {
               updateRange = metaRange.getUpdateRange();
            } else {
               updateRange = null;
            }

            MetaRangeModel currentRange = this.state.getMetaRange();
            if (currentRange != null) {
               preloadRange = currentRange.getPreloadRange();
            }

            // Kind 0 requires metaWorkerState to be a MetaError; any other state makes this cast
            // throw ClassCastException.
            MetaDataWorker.MetaMode mode = ((MetaWorkerState.MetaError)this.metaWorkerState).getMode();
            Context context = this.context;
            // The branch follows the enum's declaration order: ordinal 0 retries in UPDATE mode
            // and ordinal 1 in PRELOAD mode. Reordering MetaMode constants would swap which range
            // is retried, and any further constant reaches the default and throws
            // NoWhenBranchMatchedException.
            switch (mode.ordinal()) {
               case 0:
                  // The log runs before the null check, so a missing range is logged as null and
                  // no work is enqueued.
                  Log.i("META_TAG", "Retry meta request: " + updateRange);
                  if (updateRange != null) {
                     FieldViewScreenKt.enqueueMetaDataWork(MetaDataWorker.MetaMode.UPDATE, this.state.getFieldCrossUuid(), updateRange, context);
                  }
                  break;
               case 1:
                  Log.i("META_TAG", "Retry meta request: " + preloadRange);
                  if (preloadRange != null) {
                     FieldViewScreenKt.enqueueMetaDataWork(MetaDataWorker.MetaMode.PRELOAD, this.state.getFieldCrossUuid(), preloadRange, context);
                  }
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            return Unit.INSTANCE;
         }
         default: {
            // Requests the next page of metadata unless a request is already running
            MetaRangeModel metaRange = this.state.getMetaRange();
            // Logged on every call, even when the request is then skipped because one is already
            // loading.
            Log.i("META_TAG", "onNewMetaRequest " + String.valueOf(metaRange != null ? metaRange.getPreloadRange() : null));
            // Only a MetaLoading state blocks the request. Every other state, including an error,
            // lets a new preload request through.
            if (!(this.metaWorkerState instanceof MetaWorkerState.MetaLoading)) {
               MetaRangeModel currentRange = this.state.getMetaRange();
               Log.i("META_TAG", "Pagination meta request: " + (currentRange != null ? currentRange.getPreloadRange() : null));
               MetaRangeModel latestRange = this.state.getMetaRange();
               if (latestRange != null) {
                  DateRangeModel preloadRange = latestRange.getPreloadRange();
                  if (preloadRange != null) {
                     FieldViewScreenKt.enqueueMetaDataWork(MetaDataWorker.MetaMode.PRELOAD, this.state.getFieldCrossUuid(), preloadRange, this.context);
                  }
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
