/*
 * Renders BooleanAttributeCollector for an Attribute built from four blank positional arguments,
 * in conversation "123", neither selected nor the last block.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.Attribute

internal object BooleanAttributeCollectorLambda1 {
    @Composable
    fun invoke() {
        BooleanAttributeCollector(
            attributeData = AttributeData(attribute = Attribute("", "", "", ""), conversationId = "123", isSelected = false, isLastBlock = false),
        )
    }
}
