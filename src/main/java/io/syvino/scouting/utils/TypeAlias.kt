/*
 * Gives three extra names to Kotlin's Result, and each is interchangeable with it.
 */
package io.syvino.scouting.utils

typealias ApiResult<T> = Result<T>

typealias AppResult<T> = Result<T>

typealias ResultWrapper<T> = Result<T>
