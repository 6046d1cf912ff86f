/*
 * Drains the stored offline request queue. It loads every saved request regardless of age or
 * minimum count, replays each one through queueNewRequest with the stored credentials, and on
 * success updates that row through updateAnsweredTimesAndError. offlineDataSendingManageState is
 * true while the work runs and is reset in the finally block, so observers see false after any
 * exit, including a thrown exception. The public entry runs this work inside supervisorScope.
 */
package io.syvino.scouting.datamanager

import kotlinx.coroutines.supervisorScope
import timber.log.Timber

private suspend fun OfflineDataManagerImpl.sendOfflineDataBlock() {
    val requestList = offlineDatabaseRepo.getAllOfflineData(ignoreHours = true, ignoreMinimum = true)
        offlineDataSendingManageState.value = true
        try {
        when (requestList) {
            is ResultWrapper.Success -> {
                if (requestList.data.isEmpty()) {
                    // The flag is also cleared here before the early return.
                    offlineDataSendingManageState.value = false
                    return
                }
                Timber.tag("SendOfflineData").e("listing data")
                val credentials = prefManager.getCredentials()


                // Requests are sent one at a time in list order. A request that fails is only
                // logged, and the loop moves on to the next.
                requestList.data.map {
                    val newRequest = queueNewRequest(credentials, it)
                    when (newRequest) {
                        is ResultWrapper.GenericError -> {
                            Timber.tag("SendOfflineData").e("Generic error: $newRequest")
                        }
                        is ResultWrapper.NetworkError -> {
                            Timber.tag("SendOfflineData").e("network error: $newRequest")
                        }
                        is ResultWrapper.Success -> {
                            offlineDatabaseRepo.updateAnsweredTimesAndError(it, null)
                        }
                    }
                }

            }
            else -> {
                offlineDataSendingManageState.value = false
            }
        }
        } finally {
    offlineDataSendingManageState.value = false
        }
}

suspend fun OfflineDataManagerImpl.sendOfflineDataSupervisor() {
    supervisorScope {
        sendOfflineDataBlock()
    }
}
