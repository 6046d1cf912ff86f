/*
 * Builds crop picker content for a lazy list. Invoking it with a LazyListScope adds one
 * SelectCropListItem for each element, passing the full list, that element's index and the shared
 * crop size.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

class SelectCropColumnContent(
    private val items: List<Any?>,
    private val onSelectCrop: (Any?) -> Unit,
    private val cropWidth: Int,
    private val cropHeight: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(items) { index, _ ->
            SelectCropListItem(items, index, onSelectCrop, cropWidth, cropHeight)
        }
    }
}
