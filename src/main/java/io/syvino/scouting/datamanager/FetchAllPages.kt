package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.PaginatedResponse

/**
 * Results keep page order. One stack frame is added per page, and a failure on any page throws and
 * returns nothing.
 */
internal suspend fun <T> fetchAllPages(
    firstPage: String,
    fetcher: suspend (String) -> PaginatedResponse<T>
): List<T> {
    val result = mutableListOf<T>()

    // Loads one page, then follows the "next" link until there is none
    suspend fun fetchPage(nextPage: String) {
        val data = fetcher(nextPage)
        result.addAll(data.results)
        data.next?.also { page ->
            fetchPage(page)
        }
    }

    fetchPage(firstPage)
    return result
}
