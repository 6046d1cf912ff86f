/*
 * Holds a user's numeric id, token, email and date string, all required.
 */
package io.syvino.scouting.datamanager.models

data class UserModel (
    val userId: Int,
    val token: String,
    val email: String,
    val date: String
)
