/*
 * Renders ListAttributeCollector for an Attribute given "Name", "string" and the options "Android"
 * and "iOS", in conversation "123" with isSelected and isLastBlock both false.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.Attribute

internal object ListAttributeCollectorLambda1 {
    @Composable
    fun invoke() {
        ListAttributeCollector(
            attributeData = AttributeData(attribute = Attribute("", "", "Name", "string", options = listOf("Android", "iOS")), conversationId = "123", isSelected = false, isLastBlock = false),
        )
    }
}
