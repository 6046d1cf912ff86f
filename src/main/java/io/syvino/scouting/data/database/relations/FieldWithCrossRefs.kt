/*
 * Pairs one field for upload with its cross-reference entities.
 */
package io.syvino.scouting.data.database.relations

data class FieldWithCrossRefs(
    val field: FieldForUpload,
    val crossRefs: List<CrossEntityForUpload>
)
