/*
 * Renders AttributeCollectorCard with three attributes in one list, so the text, boolean and
 * choose-one samples appear together in a single card.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Attribute

internal object AttributeCollectorCardLambda4 {
    @Composable
    fun invoke() {
        AttributeCollectorCard(
            attributeList = listOf(
                Attribute(attributeIdentifier = "", name = "", label = "Provide text", type = "string"),
                Attribute(attributeIdentifier = "", name = "", label = "Yes or no?", type = "boolean", value = "true"),
                Attribute(attributeIdentifier = "", name = "", label = "Choose one", type = "string", options = listOf("Apple", "Orange", "Kiwi"))
            ),
            avatarUrl = "",
        )
    }
}
