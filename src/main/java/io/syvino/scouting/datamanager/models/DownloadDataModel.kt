/*
 * Bundles everything gathered for one data download into a single immutable value passed on as a
 * whole. Most fields are network response lists, while foldersResp already holds local GroupEntity
 * rows and fieldSeasonsResp wraps each cross reference with its season uuid.
 */
package io.syvino.scouting.datamanager.models

import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.network.models.CommonCropResponse
import io.syvino.scouting.network.models.CropResponse
import io.syvino.scouting.network.models.FieldResponse
import io.syvino.scouting.network.models.LastCleanDatesInclude
import io.syvino.scouting.network.models.MembershipWorkspaceResponses
import io.syvino.scouting.network.models.NoteResponse
import io.syvino.scouting.network.models.SeasonResponse
import io.syvino.scouting.network.models.SettingResponse
import io.syvino.scouting.network.models.ShareCodeResponse
import io.syvino.scouting.network.models.UserWorkspacesResponses

/**
 * Every property is a non-null list; a category with nothing to download is represented by an
 * empty list rather than null.
 */
data class DownloadDataModel(
    val userSettings: List<SettingResponse>,
    val seasonsResp: List<SeasonResponse>,
    val fieldSeasonsResp: List<CrossRefBySeason>,
    val foldersResp: List<GroupEntity>,
    val cropsResp: List<CropResponse>,
    val fieldsResp: List<FieldResponse>,
    val workspaceMembershipsResp: List<MembershipWorkspaceResponses>,
    val workSpaces: List<UserWorkspacesResponses>,
    val commonCropsResp: List<CommonCropResponse>,
    val notesResp: List<NoteResponse>,
    val shareCodes: List<ShareCodeResponse>,
    val cleanDateListResp: List<LastCleanDatesInclude>,
)
