/*
 * Renders AttributeCollectorCard with one string attribute that has no options list, unlike the
 * choose-one sample, and blank identifier, name and avatar URL.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Attribute

internal object AttributeCollectorCardLambda3 {
    @Composable
    fun invoke() {
        AttributeCollectorCard(
            attributeList = listOf(Attribute(attributeIdentifier = "", name = "", label = "Provide text", type = "string")),
            avatarUrl = "",
        )
    }
}
