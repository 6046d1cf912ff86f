package io.syvino.scouting.interfaces

/**
 * Crop choices made on one new field of the create sheet, named by the field's uuid: edit its
 * existing crops, pick another crop, or take the suggested crop selectedCrop.
 */
interface FieldCropCallback {
    fun onPredictionExistCrop(fieldUuid: String)

    fun onPredictionOtherCrop(fieldUuid: String)

    fun onPredictionSelectedCrop(selectedCrop: String, fieldUuid: String)
}
