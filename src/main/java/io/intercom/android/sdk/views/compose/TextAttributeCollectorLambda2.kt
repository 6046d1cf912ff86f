/*
 * Renders TextAttributeCollector like the first text sample, but the Attribute gets "phone" as its
 * second argument and "Phone number" in place of "Name".
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.Attribute

internal object TextAttributeCollectorLambda2 {
    @Composable
    fun invoke() {
        TextAttributeCollector(
            attributeData = AttributeData(attribute = Attribute("", "phone", "Phone number", "string"), conversationId = "123", isSelected = false, isLastBlock = false),
        )
    }
}
