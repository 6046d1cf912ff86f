package io.syvino.scouting

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

/** The sign-up screen's round consent boxes: clickable, without text or description, beside the consent texts. */
private val consentBox = SemanticsMatcher("a consent box") {
    SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
        SemanticsProperties.ContentDescription !in it.config
} and hasAnySibling(hasText("I agree", substring = true))

/** Ticks the terms and the privacy policy consent boxes of the sign-up screen. */
fun ComposeTestRule.giveBothConsents() = onAllNodes(consentBox).run {
    get(0).performScrollTo().performClick()
    get(1).performScrollTo().performClick()
}
