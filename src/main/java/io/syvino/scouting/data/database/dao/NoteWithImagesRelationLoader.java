/*
 * Wraps one of two relationship fetches of the note DAO as a Kotlin single-argument function, so
 * it can be passed wherever a Function1 over an ArrayMap is expected.
 */
package io.syvino.scouting.data.database.dao;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoteWithImagesRelationLoader implements Function1 {
    // Selects which relationship of the DAO is fetched into the given map.
    public final int fetchKind;
    public final NoteWithImagesDao_Impl dao;

    public NoteWithImagesRelationLoader(NoteWithImagesDao_Impl noteWithImagesDao_Impl, int i) {
        this.fetchKind = i;
        this.dao = noteWithImagesDao_Impl;
    }

    /**
     * Kind 0 loads note images and every other value loads type issues, not only 1. The argument
     * is cast to ArrayMap, so any other type throws ClassCastException.
     */
    public final Object invoke(Object obj) {
        switch (this.fetchKind) {
            case 0:
                this.dao.__fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity((ArrayMap) obj);
                return Unit.INSTANCE;
            default:
                this.dao.__fetchRelationshipnoteTypeIssueEntityITypeIssueAsioSyvinoScoutingDataDatabaseEntityTypeIssue((ArrayMap) obj);
                return Unit.INSTANCE;
        }
    }
}
