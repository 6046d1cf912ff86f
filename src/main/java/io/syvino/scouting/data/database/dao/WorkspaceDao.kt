package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.WorkspaceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkspaceDao {

    @Query("SELECT * FROM workspace")
    fun getAllWorkspacesFlow(): Flow<List<WorkspaceEntity>>

    /**
     * A null uuid binds NULL, which `=` never matches; then, as for a workspace without a colour,
     * the flow emits null.
     */
    @Query("SELECT color FROM workspace WHERE workspace_id =:userCurrentWorkspace")
    fun getColorWorkspaceByUUID(userCurrentWorkspace: String?): Flow<String?>

    /**
     * Room returns the first matching row when several workspaces share the role, and null when
     * none does.
     */
    @Query("SELECT * FROM workspace WHERE role =:workspaceRole")
    suspend fun getWorkspaceOwner(workspaceRole: String): WorkspaceEntity?

    @Query("SELECT * FROM workspace WHERE workspace_id =:idWorkspace")
    fun getWorkspaceById(idWorkspace: String): WorkspaceEntity?

    @Upsert
    suspend fun upsertWorkspace(workspaces: List<WorkspaceEntity>)

}
