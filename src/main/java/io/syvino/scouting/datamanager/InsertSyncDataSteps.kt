/*
 * Upserts a synced data set through the manager's repositories in one suspend call made after
 * construction. Unlike the workspace-switch steps, nothing is deleted first, so existing groups
 * and share codes are not cleared.
 */
package io.syvino.scouting.datamanager

private class InsertSyncDataSteps(
    private val manager: SyncDataManagerImpl,
    private val sessions: List<*>,
    private val groups: List<*>,
    private val crops: List<*>,
    private val fields: List<*>,
    private val seasons: List<*>,
    private val plots: List<*>,
    private val notes: List<*>,
    private val noteMedia: List<*>,
    private val noteTags: List<*>,
    private val cropList: List<*>,
    private val cropVarieties: List<*>,
    private val shareCodes: List<*>,
) {
    /**
     * Each call awaits the one before it, and an exception from any repository stops the sequence
     * and reaches the caller.
     */
    suspend operator fun invoke() {
        manager.workspaceRepository.upsertWorkspaces(sessions)
        manager.groupRepository.upsertFieldGroups(groups)
        manager.fieldRepository.upsertFields(crops)
        manager.seasonRepository.upsertSeasons(fields)
        manager.crossReferenceRepository.upsertCrossReferences(seasons)
        manager.ndviMetaRepository.upsertNdviMeta(plots)
        manager.noteRepository.upsertNotes(notes)
        manager.noteRepository.upsertNoteColors(noteMedia)
        manager.noteRepository.upsertIssues(noteTags)
        manager.cropRepository.upsertUserCropsFromApi(cropList)
        manager.cropRepository.upsertCommonCrops(cropVarieties)
        // Share codes go in last here, as in the workspace-switch steps.
        manager.shareCodeRepository.upsertShareCodes(shareCodes)
    }
}
