/*
 * Declares an empty class with no members, fields or behaviour.
 */
package io.syvino.scouting

class Const
