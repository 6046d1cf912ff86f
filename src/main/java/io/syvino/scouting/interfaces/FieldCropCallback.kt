package io.syvino.scouting.interfaces

/**
 * Marker interface with no members; implementers add no methods.
 */
interface FieldCropCallback
