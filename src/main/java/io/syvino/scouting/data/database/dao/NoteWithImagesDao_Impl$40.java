/*
 * Loads one note in its editing shape, with its images and issues, as an EditNoteDataRelations, or
 * returns null if the query yields no rows. A first pass registers each column 0 key with empty
 * lists in two maps. The dao's fetch helpers then receive those maps, and only the first row is
 * mapped and paired with the lists under its key. Everything runs in one transaction. This
 * callable releases its query when call finishes rather than in finalize, so each instance is
 * single-use.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.entity.IssueEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.relations.EditNoteData;
import io.syvino.scouting.data.database.relations.EditNoteDataRelations;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$40 implements Callable<EditNoteDataRelations> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$40(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public EditNoteDataRelations call() {
    final RoomDatabase __db = dao.database;
    final RoomDatabase __db_1 = dao.database;
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db_1, query, true, null);
      try {
        final ArrayMap<String, ArrayList<NoteImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<NoteImageEntity>>();
        final ArrayMap<String, ArrayList<IssueEntity>> _collectionIssues = new ArrayMap<String, ArrayList<IssueEntity>>();
        // Every row's column 0 value gets an empty list in each map. A key already present keeps
        // its existing list.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(0);
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<NoteImageEntity>());
          }
          final String _tmpKey_1 = _cursor.getString(0);
          if (!_collectionIssues.containsKey(_tmpKey_1)) {
            _collectionIssues.put(_tmpKey_1, new ArrayList<IssueEntity>());
          }
        }
        // Rewinds the cursor before the helpers run. The first row is reached later with
        // moveToFirst.
        _cursor.moveToPosition(-1);
        dao.__fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(_collectionImages);
        dao.__fetchRelationshipissueEntityAsioSyvinoScoutingDataDatabaseEntityIssueEntity(_collectionIssues);
        final EditNoteDataRelations _result;
        if(_cursor.moveToFirst()) {
          final EditNoteData _tmpNote;
          final String _tmpUuid;
          _tmpUuid = _cursor.getString(0);
          final int _tmpId;
          _tmpId = _cursor.getInt(1);
          final String _tmpFaoField;
          _tmpFaoField = _cursor.getString(2);
          final String _tmpCrop;
          _tmpCrop = _cursor.getString(3);
          final String _tmpSection;
          _tmpSection = _cursor.getString(4);
          // The column layout differs from the full note read: note state code is at 5 and the
          // centroid at 6.
          final int _tmpNoteStateCode;
          _tmpNoteStateCode = _cursor.getInt(5);
          final String _tmp;
          if (_cursor.isNull(6)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(6);
          }
          final Centroid _tmpCentroid;
          _tmpCentroid = dao.centroidConverter.toCentroid(_tmp);
          // If the converter returns a null centroid, call throws. The cursor is closed, the query
          // released and the transaction ended without success.
          if (_tmpCentroid == null) {
            throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
          }
          final String _tmpCompanyId;
          _tmpCompanyId = _cursor.getString(7);
          final String _tmpPolicyId;
          // Policy id is the only text column here that is checked for SQL NULL.
          if (_cursor.isNull(8)) {
            _tmpPolicyId = null;
          } else {
            _tmpPolicyId = _cursor.getString(8);
          }
          final String _tmpObservationDefinitionUUID;
          _tmpObservationDefinitionUUID = _cursor.getString(9);
          _tmpNote = new EditNoteData(_tmpUuid,_tmpId,_tmpFaoField,_tmpCrop,_tmpSection,_tmpNoteStateCode,_tmpCentroid,_tmpCompanyId,_tmpPolicyId,_tmpObservationDefinitionUUID);
          final ArrayList<NoteImageEntity> _tmpImagesCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(0);
          _tmpImagesCollection = _collectionImages.get(_tmpKey_2);
          final ArrayList<IssueEntity> _tmpIssuesCollection;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(0);
          _tmpIssuesCollection = _collectionIssues.get(_tmpKey_3);
          _result = new EditNoteDataRelations(_tmpNote,_tmpImagesCollection,_tmpIssuesCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released after the cursor closes but still inside the transaction, so call must not be
        // repeated on this instance.
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
