package io.syvino.scouting.ui.add_field

private class ShowPromptAction(private val fragment: AddFieldsFragment): () -> Unit {
    override fun invoke() {
        // Unlike AskGeosAction, this calls checkLocationPermissions without checking isAskGeos.
        fragment.checkLocationPermissions()
    }
}
