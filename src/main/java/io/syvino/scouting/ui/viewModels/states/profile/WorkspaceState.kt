/*
 * Holds one workspace's details: the first five fields must be passed, and the rest default to
 * unselected or null.
 */
package io.syvino.scouting.ui.viewModels.states.profile

/**
 * The nullable Boolean flags let null stand apart from false.
 */
data class WorkspaceState
    (val uuidWorkspace : String, val workspaceName : String?, val workspaceRole : String,
     val workspaceImage : String?, val workspaceCol : String?,
     val isSelected : Boolean = false,
     val isYieldAccess : Boolean? = null, val isDealer : Boolean? = null,
     val currentLanguage : String? = null, val userCreateDate : Long? = null,
     val userId : Int? = null, val userEmail : String? = null,
     val limits : String? = null )
