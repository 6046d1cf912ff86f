/*
 * Packs three unrelated no-argument callbacks into one class and picks the behaviour from kind:
 * the visible part of a bottom sheet, the centre of a map camera, or a back step from an image
 * viewer. The type of target must match the kind, or the cast in invoke throws ClassCastException.
 */
package io.syvino.scouting.ui.note;

import androidx.navigation.fragment.FragmentKt;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState;

import io.syvino.scouting.ui.composables.CustomBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoteCallbackLambda implements Function0 {
    public final int kind;
    public final Object target;

    public NoteCallbackLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                int stable = EditNotesFragment.$stable;
                CustomBottomSheetState sheetState = (CustomBottomSheetState) obj;
                // Returns how far the current offset is from the height; for example, height 800
                // with offset 300 gives 500, and it is 0 at the height.
                return sheetState.getHeight() - ((Number) sheetState.getAnimatedOffset().getValue()).floatValue();
            }
            case 1: {
                int stable = EditNotesFragment.$stable;
                CameraState cameraState = ((MapViewportState) obj).getCameraState();
                // Returns null instead of throwing when the viewport has no camera state.
                return cameraState != null ? cameraState.getCenter() : null;
            }
            // Any kind other than 0 or 1 lands here and treats target as an ImageViewerFragment.
            default:
                FragmentKt.findNavController((ImageViewerFragment) obj).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
