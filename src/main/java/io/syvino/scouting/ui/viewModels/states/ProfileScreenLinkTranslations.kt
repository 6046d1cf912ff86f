/*
 * Groups seven required, non-null link strings into one value with generated equality and copy.
 */
package io.syvino.scouting.ui.viewModels.states

data class ProfileScreenLinkTranslations(
    val moreFeatureInWebLink: String,
    val updatesHistoryLink: String,
    val userGuideLink: String,
    val telegramLink: String,
    val privacyLink: String,
    val termLink: String,
    val shareAppLink: String,
)
