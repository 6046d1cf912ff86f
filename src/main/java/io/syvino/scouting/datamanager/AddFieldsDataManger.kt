package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.CreateFieldsBody

interface AddFieldsDataManger {

    /**
     * Each method returns Any?, so callers must handle null and cast the result themselves.
     */
    suspend fun getFields(seasonId: String): Any?

    suspend fun addFields(body: CreateFieldsBody): Any?

    suspend fun removeField(fieldId: String): Any?

}
