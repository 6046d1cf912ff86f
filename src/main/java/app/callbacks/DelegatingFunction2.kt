/*
 * Bundles four unrelated two-argument callbacks behind one Function2. The type picks the branch,
 * and target carries the object that branch needs: a Regex for ordering field names, an
 * ImageViewerState for pinch zoom, a SettingsFragment for a notification toggle, or a coroutine
 * object handed to a library helper. Every branch casts target and both arguments to fixed types,
 * so a mismatched type and target throw ClassCastException when invoked.
 */
package app.callbacks

import android.os.Build
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.ui.composables.Bounds
import io.syvino.scouting.ui.composables.ImageViewerState
import io.syvino.scouting.ui.settings.SettingsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

class DelegatingFunction2(
        val target: Any?,
        val type: Int,
    ) : Function2<Any?, Any?, Any?> {
        override fun invoke(
            p0: Any?,
            p1: Any?,
        ): Any? =
            when (type) {
                0 -> {
                    // Natural order of field names: numeric chunks compare as numbers, others ignoring case.
                    val first = p0 as FieldWithCropData
                    val second = p1 as FieldWithCropData
                    val regex = target as Regex
                    // A null field name is split as an empty string rather than throwing.
                    val parts = regex.split(first.fieldName ?: "")
                    val otherParts = regex.split(second.fieldName ?: "")
                    val min = Math.min(parts.size, otherParts.size)
                    var comparison = 0
                    var index = 0
                    // Parts are compared pairwise and the loop stops at the first difference; for
                    // example parts [Field, 2] against [Field, 10] give 2 < 10, so the first sorts
                    // earlier, where plain text order would put 10 first.
                    while (comparison == 0 && index < min) {
                        val part = parts[index]
                        val otherPart = otherParts[index]
                        // toIntOrNull gives null both for text and for digit runs beyond Int
                        // range, so such long numbers fall back to case-insensitive text order.
                        val number = part.toIntOrNull()
                        val otherNumber = otherPart.toIntOrNull()
                        // When only one side of a pair is numeric, the numeric part sorts first.
                        comparison =
                            if (number != null && otherNumber != null) {
                                number.compareTo(otherNumber)
                            } else if (number == null && otherNumber == null) {
                                part.compareTo(otherPart, ignoreCase = true)
                            } else if (number != null) {
                                -1
                            } else {
                                1
                            }
                        index++
                    }
                    if (comparison == 0) {
                        // If every shared part is equal, the name with fewer parts sorts first.
                        comparison = parts.size.compareTo(otherParts.size)
                    }
                    comparison
                }

                1 -> {
                    // Zooms around the gesture centroid and keeps the offsets inside the allowed bounds.
                    val centroid = p0 as Offset
                    val zoom = p1 as Float
                    val state = target as ImageViewerState
                    val width: FloatState = state.width
                    // The new size is the current size times zoom, clamped between the container
                    // size and the container size times maxScale; width limits use
                    // containerSize.width while height limits use containerHeight().
                    val newWidth =
                        (width.floatValue * zoom)
                            .coerceAtLeast(state.containerSize.width)
                            .coerceAtMost(state.containerSize.width * state.maxScale)
                    val height: FloatState = state.height
                    val newHeight =
                        (height.floatValue * zoom)
                            .coerceAtLeast(state.containerHeight())
                            .coerceAtMost(state.containerHeight() * state.maxScale)
                    // relativeX and relativeY are the fractions of the current image under the
                    // centroid, taken from the current size and offsets before any target changes,
                    // so the same image point stays under the fingers.
                    val relativeX = (centroid.x - state.offsetX.floatValue) / width.floatValue
                    val relativeY = (centroid.y - state.offsetY.floatValue) / height.floatValue
                    // Only the target size and offset states are written; the current width,
                    // height and offsets are read but never changed here.
                    state.targetWidth.floatValue = newWidth
                    state.targetHeight.floatValue = newHeight
                    // Example: width 1000, offsetX 0, centroid x 500, zoom 2 and a large enough
                    // maxScale give newWidth 2000, relativeX 0.5 and newOffsetX = -(0.5 × 2000 −
                    // 500) = −500.
                    val newOffsetX = -(relativeX * newWidth - centroid.x)
                    val newOffsetY = -(relativeY * newHeight - centroid.y)
                    val bounds: Bounds = state.bounds(newWidth, newHeight)
                    state.targetOffsetY.floatValue = newOffsetY.coerceAtLeast(bounds.minY).coerceAtMost(bounds.maxY)
                    val offsetXState: MutableFloatState = state.targetOffsetX
                    // At the minimum width the horizontal offset is reset to 0 instead of being
                    // clamped.
                    if (newWidth == state.containerSize.width) {
                        offsetXState.floatValue = 0.0f
                    } else {
                        offsetXState.floatValue = newOffsetX.coerceAtLeast(bounds.minX).coerceAtMost(bounds.maxX)
                    }
                    Unit
                }

                2 -> {
                    val key = p0 as String
                    val enabled = p1 as Boolean
                    val fragment = target as SettingsFragment
                    // POST_NOTIFICATIONS is a runtime permission from API 33, so there the request
                    // is launched on every call, whatever the enabled value, before the setting is
                    // saved.
                    if (Build.VERSION.SDK_INT >= 33) {
                        fragment.notificationPermissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                    }
                    fragment.viewModel.updateSetting(key, enabled)
                    Unit
                }

                // Passes target and both arguments to the library helper unchanged; the else
                // branch does the same with a CompletableDeferred and a nullable Throwable.
                3 -> SafeCollector_commonKt.a(target as SafeCollector<*>, p0 as Int, p1 as CoroutineContext.Element)
                else -> FutureKt.c(target as CompletableDeferred<*>, p0, p1 as Throwable?)
            }
}
