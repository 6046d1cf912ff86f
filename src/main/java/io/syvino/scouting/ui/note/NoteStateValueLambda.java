/*
 * Reads one Compose State and returns its value in a form set by kind: a Float, a Point, or the
 * size of a List.
 */
package io.syvino.scouting.ui.note;

import androidx.compose.runtime.State;

import com.mapbox.geojson.Point;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NoteStateValueLambda implements Function0 {
    public final int kind;
    public final State state;

    public NoteStateValueLambda(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Unboxing and reboxing turns any Number into a Float, so a Double of 2.5 comes
                // back as 2.5f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 1:
                return (Point) this.state.getValue();
            default:
                return Integer.valueOf(((List) this.state.getValue()).size());
        }
    }
}
