/*
 * Declares an empty class with no members, state or behaviour.
 */
package io.syvino.scouting.utils

class NotificationChannelUtil
