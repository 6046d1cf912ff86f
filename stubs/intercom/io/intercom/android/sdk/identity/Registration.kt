// Stand-in for the Intercom Android SDK's Registration (only what the app calls): it keeps what it is given.
package io.intercom.android.sdk.identity

import io.intercom.android.sdk.UserAttributes

class Registration private constructor() {
    var userId: String? = null
        private set
    var email: String? = null
        private set
    var userAttributes: UserAttributes? = null
        private set

    fun withUserId(userId: String): Registration {
        this.userId = userId
        return this
    }

    fun withEmail(email: String): Registration {
        this.email = email
        return this
    }

    fun withUserAttributes(userAttributes: UserAttributes): Registration {
        this.userAttributes = userAttributes
        return this
    }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
