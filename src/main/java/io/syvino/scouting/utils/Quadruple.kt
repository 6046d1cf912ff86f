/*
 * Holds four values of independent generic types in one data class, giving value equality, copy
 * and destructuring.
 */
package io.syvino.scouting.utils

data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
