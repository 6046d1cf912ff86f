/*
 * Each instance stores the arguments of one composable call and can replay it, with kind choosing
 * the target. Both constructors store the callbacks by name, so invoke can pass onResult and
 * content in whichever order each target expects. The changed-flag words are not passed through as
 * they are: both go through updateChangedFlags, and the first word also gets bit 0 set. Every call
 * returns Unit.
 */
package io.syvino.scouting.ui.field_view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState;
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState;
import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for Compose: each invoke re-runs FieldViewScreen or FieldViewScreenWithData with the
 * captured arguments and the composer it is given.
 */
public final class FieldViewScreenLambda implements Function2 {
   // 0 recomposes the full screen, 1 recomposes the success content
   public final int kind;
   public final FieldViewTranslations translations;
   public final FieldDetailsScreenState state;
   public final List items;
   public final MetaWorkerState metaWorkerState;
   public final Function0 action;
   public final Function1 onEvent;
   public final Function1 onSelect;
   public final Function1 onToggle;
   public final Function1 onEdit;
   public final Function1 onOpen;
   public final Function1 onChange;
   public final Function2 content;
   public final Function1 onResult;
   /**
    * These are the two changed-flag words from the original call. On each restart they are
    * replayed through updateChangedFlags rather than passed on unchanged.
    */
   public final int changed;
   public final int changed1;

   /**
    * Sets kind 1. The state parameter is typed Success so the cast in invoke holds. Content comes
    * before onResult here, mirroring FieldViewScreenWithData.
    */
   public FieldViewScreenLambda(FieldViewTranslations translations, FieldDetailsScreenState.Success state, List items, MetaWorkerState metaWorkerState, Function0 action, Function1 onEvent, Function1 onSelect, Function1 onToggle, Function1 onEdit, Function1 onOpen, Function1 onChange, Function2 content, Function1 onResult, int changed, int changed1) {
      this.kind = 1;
      this.translations = translations;
      this.state = state;
      this.items = items;
      this.metaWorkerState = metaWorkerState;
      this.action = action;
      this.onEvent = onEvent;
      this.onSelect = onSelect;
      this.onToggle = onToggle;
      this.onEdit = onEdit;
      this.onOpen = onOpen;
      this.onChange = onChange;
      this.content = content;
      this.onResult = onResult;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * Sets kind 0 and accepts any FieldDetailsScreenState. onResult comes before content here, in
    * the order FieldViewScreen takes them.
    */
   public FieldViewScreenLambda(FieldViewTranslations translations, FieldDetailsScreenState state, List items, MetaWorkerState metaWorkerState, Function0 action, Function1 onEvent, Function1 onSelect, Function1 onToggle, Function1 onEdit, Function1 onOpen, Function1 onChange, Function1 onResult, Function2 content, int changed, int changed1) {
      this.kind = 0;
      this.translations = translations;
      this.state = state;
      this.items = items;
      this.metaWorkerState = metaWorkerState;
      this.action = action;
      this.onEvent = onEvent;
      this.onSelect = onSelect;
      this.onToggle = onToggle;
      this.onEdit = onEdit;
      this.onOpen = onOpen;
      this.onChange = onChange;
      this.onResult = onResult;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // changedArg is ignored: the flags come from the captured changed and changed1 fields, not
      // from the restart call.
      Composer composer = (Composer)composerArg;
      switch (this.kind) {
         case 0: {
            // ORing in 1 sets bit 0 of the first word only, which Compose reads as a forced
            // recomposition. The second word carries no such bit, so it is passed through
            // updateChangedFlags alone.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            // onResult is passed before content to match FieldViewScreen's parameter order.
            FieldViewScreenKt.FieldViewScreen(this.translations, this.state, this.items, this.metaWorkerState, this.action, this.onEvent, this.onSelect, this.onToggle, this.onEdit, this.onOpen, this.onChange, this.onResult, this.content, composer, updatedChanged, updatedChanged1);
            return Unit.INSTANCE;
         }
         default: {
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            FieldViewScreenKt.FieldViewScreenWithData(this.translations, (FieldDetailsScreenState.Success)this.state, this.items, this.metaWorkerState, this.action, this.onEvent, this.onSelect, this.onToggle, this.onEdit, this.onOpen, this.onChange, this.content, this.onResult, composer, updatedChanged, updatedChanged1);
            return Unit.INSTANCE;
         }
      }
   }
}
