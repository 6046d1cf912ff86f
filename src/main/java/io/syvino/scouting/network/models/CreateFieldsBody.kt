/*
 * Wraps field items for a create request; with no SerializedName, Gson uses the key rows.
 */
package io.syvino.scouting.network.models

data class CreateFieldsBody(
  val rows: List<FieldsItemBodyField>
)
