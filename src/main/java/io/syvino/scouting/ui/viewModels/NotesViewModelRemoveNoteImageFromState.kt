package io.syvino.scouting.ui.viewModels

/**
 *  Remove note image from state by finding its UriImage
 *  and removing it from noteImages list
 *  @param imageUuid: String uuid of the image to remove
 */
fun NotesViewModel.removeNoteImageFromState(imageUuid: String) {

    editNoteStateFlow.value?.let {

        val mutableList = it.noteImages.toMutableList()

        // Only the first image with this uuid is removed; an unknown uuid leaves state unchanged.
        val uriImage = mutableList.firstOrNull { image -> image.imageUuid == imageUuid }


        if (uriImage != null) {
            mutableList.remove(uriImage)
            editNoteStateFlow.value =
                editNoteStateFlow.value?.copy(
                    noteImages = mutableList.toList()
                )
        }

    }

}
