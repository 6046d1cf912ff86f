/*
 * Parses each upstream JSON string into a UserModel with Gson and emits it as a PrefManager.User.
 * A null model is forwarded as null, not skipped.
 */
package io.syvino.scouting.data

import com.google.gson.Gson
import io.syvino.scouting.datamanager.models.UserModel
import kotlinx.coroutines.flow.FlowCollector

class UserMapCollector(
    private val collector: FlowCollector<PrefManager.User?>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Gson returns null for null input, so the let block is skipped and user stays null.
        val user = Gson().fromJson(value, UserModel::class.java)?.let {
            when {
                // If date holds either marker string, the result is a TempUser with only token and
                // userId; any other date gives a RegularUser with all four fields.
                it.date == "NO_USER_CREATE_DATE" || it.date == "NO_USER_EMAIL" ->
                    PrefManager.User.TempUser(it.token, it.userId)

                else -> PrefManager.User.RegularUser(
                    it.userId,
                    it.token,
                    it.date,
                    it.email
                )
            }
        }
        collector.emit(user)
    }
}
