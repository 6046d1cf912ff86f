/*
 * Turns a string into a profile-screen action using the fragment's context. Kinds 0, 1 and 2 open
 * the string as a URL, and any other kind shares it as plain text.
 */
package io.syvino.scouting.ui.profile

import io.syvino.scouting.utils.Utils

class ProfileUriOpener(
    val fragment: ProfileFragment,
    val kind: Int
) : (String) -> Unit {

    override operator fun invoke(uri: String) {
        when (kind) {
            0 -> Utils.openUrl(fragment.requireContext(), uri)
            1 -> Utils.openUrl(fragment.requireContext(), uri)
            2 -> Utils.openUrl(fragment.requireContext(), uri)
            else -> Utils.shareText(fragment.requireContext(), uri)
        }
    }
}
