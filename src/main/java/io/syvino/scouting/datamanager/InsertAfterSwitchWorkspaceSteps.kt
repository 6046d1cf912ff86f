/*
 * Replaces the stored groups and share codes and upserts the rest of a synced data set through the
 * manager's repositories, in one suspend call made after construction with the manager and twelve
 * lists. The steps run one at a time in the order written.
 */
package io.syvino.scouting.datamanager

private class InsertAfterSwitchWorkspaceSteps(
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
     * If any repository call throws, the steps after it are not run.
     */
    suspend operator fun invoke() {
        manager.workspaceRepository.upsertWorkspaces(sessions)
        // Groups and share codes of the previous workspace are cleared before the new data goes in
        manager.groupRepository.deleteAllGroups()
        manager.shareCodeRepository.deleteAllShareCode()
        // This must follow the deletes above, or the new groups would be removed; the same holds
        // for the share codes written at the end.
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
        manager.shareCodeRepository.upsertShareCodes(shareCodes)
    }
}
