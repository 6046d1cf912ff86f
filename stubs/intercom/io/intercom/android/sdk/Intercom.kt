// Stand-in for the Intercom Android SDK (only what the app calls; no servers): it keeps what it is given.
package io.intercom.android.sdk

import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {
    /** The registration of the last identified login. */
    var loggedInRegistration: Registration? = null
        private set

    /** Every space presented, in order. */
    val presentedSpaces = mutableListOf<IntercomSpace>()

    val unreadConversationCountListeners = mutableListOf<UnreadConversationCountListener>()

    /** The login succeeds at once. */
    fun loginIdentifiedUser(registration: Registration, intercomStatusCallback: IntercomStatusCallback) {
        loggedInRegistration = registration
        intercomStatusCallback.onSuccess()
    }

    fun present(space: IntercomSpace) {
        presentedSpaces.add(space)
    }

    fun addUnreadConversationCountListener(listener: UnreadConversationCountListener) {
        unreadConversationCountListeners.add(listener)
    }

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun client(): Intercom = client
    }
}

sealed class IntercomSpace {
    object Home : IntercomSpace()
}

class IntercomError

interface IntercomStatusCallback {
    fun onSuccess()

    fun onFailure(intercomError: IntercomError)
}

fun interface UnreadConversationCountListener {
    fun onCountUpdate(conversationCount: Int)
}

class UserAttributes private constructor(val customAttributes: Map<String, Any?>) {
    class Builder {
        private val customAttributes = linkedMapOf<String, Any?>()

        fun withCustomAttribute(key: String, value: Any?): Builder {
            customAttributes[key] = value
            return this
        }

        fun build(): UserAttributes = UserAttributes(customAttributes.toMap())
    }
}
