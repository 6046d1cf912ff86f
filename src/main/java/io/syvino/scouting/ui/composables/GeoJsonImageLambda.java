/*
 * Replays GeoJsonImageWithBorder with a stored render mode, url, width, height and content
 * description, using the Composer given to invoke. Only flags gets its lowest bit forced;
 * extraFlags travels through untouched.
 */
package io.syvino.scouting.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.syvino.scouting.ui.viewModels.states.GeoJsonRenderMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GeoJsonImageLambda implements Function2 {
    public final GeoJsonRenderMode renderMode;
    public final String url;
    public final float width;
    public final float height;
    public final String contentDescription;
    public final int flags;
    /**
     * Passed on as the last argument exactly as stored, unlike flags, which gets bit 0 forced.
     */
    public final int extraFlags;

    public GeoJsonImageLambda(GeoJsonRenderMode renderMode, String url, float width, float height, String contentDescription, int flags, int extraFlags) {
        this.renderMode = renderMode;
        this.url = url;
        this.width = width;
        this.height = height;
        this.contentDescription = contentDescription;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Forces bit 0 only: flags 2 becomes updateChangedFlags(3), while an extraFlags of 2 would
        // reach the call as 2.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        String description = contentDescription;
        int extraFlags = this.extraFlags;
        GeoJsonImageWithBorderKt.GeoJsonImageWithBorder(renderMode, url, width, height, description, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
