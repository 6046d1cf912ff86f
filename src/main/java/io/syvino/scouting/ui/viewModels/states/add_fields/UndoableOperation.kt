/*
 * Models map-editing steps on Mapbox points as a closed set of immutable records, so a `when` over
 * them must cover every case.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

import com.mapbox.geojson.Point

sealed interface UndoableOperation {
    data class AddPoint(val point: Point, val index: Int) : UndoableOperation

    data object ClearPoints : UndoableOperation

    data class AddPolygon(val polygonPoints: List<Point>) : UndoableOperation

    data class RemovePoint(
        val point: Point,
        val index: Int,
    ) : UndoableOperation

    /**
     * Keeps both coordinates, so either position can be restored.
     */
    data class MovePoint(
        val oldPoint: Point,
        val newPoint: Point,
        val index: Int,
    ) : UndoableOperation

    data class RemovePolygon(
        val polygonPoints: List<Point>,
        val index: Int,
    ) : UndoableOperation
}
