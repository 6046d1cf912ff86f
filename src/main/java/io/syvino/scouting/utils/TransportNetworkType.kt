/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package io.syvino.scouting.utils

class TransportNetworkType
