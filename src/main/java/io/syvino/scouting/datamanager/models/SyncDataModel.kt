/*
 * Groups what one sync pass carries: the user's units setting plus lists of workspace, folder,
 * season, crop, field, note, image, issue and share-code database entities.
 */
package io.syvino.scouting.datamanager.models

import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity
import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.data.database.entity.ShareCodeEntity
import io.syvino.scouting.data.database.entity.WorkspaceEntity

/**
 * Holds no logic; as a data class, equals and hashCode compare every list element by element, so
 * two bundles with identical contents are equal. userUnits alone may be null, and each list is
 * non-null but may be empty.
 */
data class SyncDataModel(
    val userUnits: String?,
    val workSpaceEntities: List<WorkspaceEntity>,
    val foldersEntities: List<GroupEntity>,
    val seasonsEntities: List<SeasonEntity>,
    val cropsEntities: List<CropEntity>,
    val fieldsEntities: List<FieldEntity>,
    val crossRefEntities: List<FieldSeasonGroupEntity>,
    val lastCleanDateEntities: List<FieldLastCleanDateEntity>,
    val allCommonCropEntities: List<CommonCropEntity>,
    val notesEntities: List<NoteEntity>,
    val notesImages: List<NoteImageEntity>,
    val notesIssues: List<IssueEntity>,
    val shareCodes: List<ShareCodeEntity>,
)
