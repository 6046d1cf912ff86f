/*
 * Renders TextAttributeCollector for an Attribute given "Name" and "string" with no options, in
 * conversation "123", neither selected nor the last block.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.Attribute

internal object TextAttributeCollectorLambda1 {
    @Composable
    fun invoke() {
        TextAttributeCollector(
            attributeData = AttributeData(attribute = Attribute("", "", "Name", "string"), conversationId = "123", isSelected = false, isLastBlock = false),
        )
    }
}
