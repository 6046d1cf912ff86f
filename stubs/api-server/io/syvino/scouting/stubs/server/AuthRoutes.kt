/*
 * Registers the account routes on the Router: temporary, e-mail and social sign-up and sign-in,
 * device tokens, user settings and account deletion, all reading and changing the shared
 * ServerState under the Router's lock. Routes with a user id in the path answer 403 unless it
 * matches the user found by the request's token. Known-account and bad-login cases come back as a
 * 200 refusal rather than an HTTP error. Deletion takes two calls in order: the request stores a
 * token in deletionTokens and a mail in outbox, and the confirmation consumes that token and
 * deletes the user.
 */
package io.syvino.scouting.stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

// Stand-in backend: accounts, devices, user settings and account deletion.

fun Router.authRoutes() {
    // Temp sign-up (is_temp) or e-mail sign-up; a temp_user_token turns that temp user into this
    // account, keeping its data.
    route("POST", "v1/auth/signup", auth = false) { request, _ ->
        val body = request.json()
        if (body.get("is_temp")?.asBoolean == true) {
            return@route ok(authData(state.newUser(null, null, true)))
        }
        val login = body.str("login") ?: return@route fail(400, "login is required")
        val password = body.str("password") ?: return@route fail(400, "password is required")
        if (state.users.any { it.email.equals(login, ignoreCase = true) }) return@route refuse("user_already_exists")
        val user = tempUser(body.str("temp_user_token"))
            ?.apply { email = login; this.password = password; isTemp = false }
            ?: state.newUser(login, password, false)
        ok(authData(user))
    }

    route("POST", "v1/auth/login", auth = false) { request, _ ->
        val body = request.json()
        val user = state.users.firstOrNull {
            !it.isTemp && it.email.equals(body.str("login"), ignoreCase = true) && it.password == body.str("password")
        } ?: return@route refuse("invalid_credentials")
        ok(authData(user))
    }

    // Social sign-in signs up an unknown e-mail; social sign-up refuses a known one.
    route("POST", "v1/auth/social/(login|signup)/([^/]+)", auth = false) { request, (mode, _) ->
        val email = emailOfIdToken(request.json().str("token")) ?: return@route fail(400, "Invalid social token")
        val existing = state.users.firstOrNull { it.email.equals(email, ignoreCase = true) }
        if (mode == "signup" && existing != null) return@route refuse("user_already_exists")
        val user = existing
            ?: tempUser(request.param("temp_user_token"))?.apply { this.email = email; isTemp = false }
            ?: state.newUser(email, null, false)
        ok(authData(user).plus("email" to user.email))
    }

    route("POST", "v1/users/(\\d+)/devices") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        val body = request.json()
        val token = body.str("firebase_token") ?: return@route fail(400, "firebase_token is required")
        state.devices.removeAll { it.firebaseToken == token }
        state.devices += Device(user.id, token, body.str("timezone"), ServerState.now())
        ok(settingsV1(user))
    }

    route("DELETE", "v1/users/(\\d+)/devices") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        state.devices.removeAll { it.userId == user.id && it.firebaseToken == request.param("fcm_token") }
        ok(settingsV1(user))
    }

    route("GET", "v2/users/(\\d+)") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        ok(userData(user))
    }

    route("GET", "v2/users-settings") { request, _ ->
        ok(state.settings.filter { it.userId == request.user!!.id })
    }

    // Body {"settings": [{"setting": name, "value": any JSON}]}.
    route("POST", "v1/users/(\\d+)/settings") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        request.json().getAsJsonArray("settings").map { it.asJsonObject }.forEach { item ->
            val name = item.str("setting") ?: return@route fail(400, "setting is required")
            val existing = state.settings.firstOrNull { it.userId == user.id && it.setting == name }
            if (existing != null) {
                existing.data = item.get("value")
                existing.updatedAt = ServerState.now()
            } else {
                state.settings += Setting(state.nextId(), user.id, name, item.get("value"), ServerState.now())
            }
        }
        ok(settingsV1(user))
    }

    // Sends the confirmation e-mail; its link ends in /l/delete/<token>, the path of the app's
    // deep link, whose last segment the app posts back as confirmation_token.
    route("POST", "v2/users/(\\d+)/delete-account") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        val email = user.email ?: return@route fail(400, "A temporary account has no e-mail")
        if (!request.json().str("username").equals(email, ignoreCase = true)) return@route fail(400, "Wrong username")
        val token = ServerState.uuid()
        state.deletionTokens[token] = user.id
        val link = "http://${request.host}/l/delete/$token"
        state.outbox += Mail(email, "Confirm the deletion of your account", "Open $link to delete your account.", link)
        ok(userData(user))
    }

    route("POST", "v2/users/(\\d+)/delete-account/confirm") { request, (userId) ->
        val user = request.user!!.takeIf { it.id.toString() == userId } ?: return@route fail(403, "Not this user")
        val token = request.json().str("confirmation_token")
        if (state.deletionTokens[token] != user.id) return@route fail(400, "Unknown confirmation token")
        state.deletionTokens.remove(token)
        state.deleteUser(user)
        ok(null)
    }
}

private fun Router.tempUser(token: String?): User? = state.users.firstOrNull { it.isTemp && it.token == token }

private fun authData(user: User) = mapOf("token" to user.token, "user_id" to user.id, "created_at" to user.createdAt)

private fun userData(user: User) = mapOf(
    "id" to user.id,
    "username" to user.email,
    "email" to user.email,
    "is_temp" to user.isTemp,
    "created_at" to user.createdAt
)

private fun Router.settingsV1(user: User) = mapOf(
    "settings" to state.settings.filter { it.userId == user.id }.map { mapOf("setting" to it.setting, "value" to it.data) }
)

/** The e-mail in an unsigned ID token "base64url(header).base64url(payload).". */
private fun emailOfIdToken(token: String?): String? = runCatching {
    val payload = String(Base64.getUrlDecoder().decode(token!!.split(".")[1]))
    (JsonParser.parseString(payload) as JsonObject).str("email")
}.getOrNull()
