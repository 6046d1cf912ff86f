/*
 * Renders AttributeCollectorCard with fixed sample input: one boolean attribute labelled "Yes or
 * no?", with blank identifier, name and avatar URL.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Attribute

internal object AttributeCollectorCardLambda1 {
    @Composable
    fun invoke() {
        AttributeCollectorCard(
            attributeList = listOf(Attribute(attributeIdentifier = "", name = "", label = "Yes or no?", type = "boolean")),
            avatarUrl = "",
        )
    }
}
