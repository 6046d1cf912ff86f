/*
 * Renders BooleanAttributeCollector with the same blank attribute and conversation settings as the
 * first boolean sample, except that Attribute also gets a fifth positional argument, "true".
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.Attribute

internal object BooleanAttributeCollectorLambda2 {
    @Composable
    fun invoke() {
        BooleanAttributeCollector(
            attributeData = AttributeData(attribute = Attribute("", "", "", "", "true"), conversationId = "123", isSelected = false, isLastBlock = false),
        )
    }
}
