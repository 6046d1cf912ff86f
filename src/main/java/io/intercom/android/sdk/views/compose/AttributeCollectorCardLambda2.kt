/*
 * Renders AttributeCollectorCard with one string attribute that carries three options, a
 * choose-one sample; its identifier, name and avatar URL are left blank.
 */
package io.intercom.android.sdk.views.compose

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.models.Attribute

internal object AttributeCollectorCardLambda2 {
    @Composable
    fun invoke() {
        AttributeCollectorCard(
            attributeList = listOf(Attribute(attributeIdentifier = "", name = "", label = "Choose one", type = "string", options = listOf("Apple", "Orange", "Kiwi"))),
            avatarUrl = "",
        )
    }
}
