/*
 * Empty class with no members, carrying no state or behavior.
 */
package io.syvino.scouting.utils

class FieldColors
