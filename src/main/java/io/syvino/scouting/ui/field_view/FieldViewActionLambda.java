/*
 * Sends one event built from a field-details success state to a listener, chosen by kind. Kind 0
 * sends an AddNote intent at the field centroid with the current camera zoom. Kind 1 sends a
 * ShowField intent, and kind 2 sends the inverted hide-cloud-days flag. Each call returns Unit.
 */
package io.syvino.scouting.ui.field_view;

import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent;
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FieldViewActionLambda implements Function0 {
   public final int kind;
   public final FieldDetailsScreenState.Success state;
   public final Function1 listener;

   /**
    * Always sets kind 2, so instances built here only toggle the cloud-days flag.
    */
   public FieldViewActionLambda(FieldDetailsScreenState.Success state, Function1 listener) {
      this.kind = 2;
      this.state = state;
      this.listener = listener;
   }

   public FieldViewActionLambda(Function1 listener, FieldDetailsScreenState.Success state, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            FieldDetailsScreenState.Success state = this.state;
            Double zoom = state.getFieldMapState().getCameraOptions().getZoom();
            // Falls back to a zoom of 16 when the camera has none
            EditFieldIntent.AddNote note = new EditFieldIntent.AddNote(state.getFieldCrossUuid(), state.getCentroid(), zoom != null ? zoom.doubleValue() : 16.0);
            this.listener.invoke(note);
            return Unit.INSTANCE;
         }
         case 1: {
            EditFieldIntent.ShowField field = new EditFieldIntent.ShowField(this.state.getFieldCrossUuid());
            this.listener.invoke(field);
            return Unit.INSTANCE;
         }
         case 2: {
            // XOR with true negates the flag: a current value of true sends false. Here the
            // listener gets a Boolean, not an EditFieldIntent.
            Boolean hideCloudDays = this.state.getHideCloudDays() ^ true;
            this.listener.invoke(hideCloudDays);
            return Unit.INSTANCE;
         }
         // Any kind other than 0, 1 or 2 behaves exactly like kind 0 and sends an AddNote intent.
         default: {
            FieldDetailsScreenState.Success state = this.state;
            Double zoom = state.getFieldMapState().getCameraOptions().getZoom();
            EditFieldIntent.AddNote note = new EditFieldIntent.AddNote(state.getFieldCrossUuid(), state.getCentroid(), zoom != null ? zoom.doubleValue() : 16.0);
            this.listener.invoke(note);
            return Unit.INSTANCE;
         }
      }
   }
}
