/*
 * Bundles the profile screen's text strings into one immutable value, with link and sign-up texts
 * nested as separate types.
 */
package io.syvino.scouting.ui.viewModels.states

/**
 * As a data class, instances with equal strings compare equal; copy replaces single fields.
 */
data class ProfileScreenTranslations (
    val accountTitle: String,
    val myAccountTitle: String,
    val settingsTitle: String,
    val learnMoreTitle: String,
    val moreFeatureInWebTitle: String,
    val updatesHistoryTitle: String,
    val supportHelpTitle: String,
    val writeUsTitle: String,
    val userGuideTitle: String,
    val telegramTitle: String,
    val legalTitle: String,
    val privacyTitle: String,
    val termTitle: String,
    val version: String,
    val workspacesTitle: String,
    val shareAppTitle: String,
    val accountTitlePlaceholder: String,
    val link: ProfileScreenLinkTranslations,
    val sigupText: ProfileSignUpSpaceTranslations,
    val warningSyncData: String
)
