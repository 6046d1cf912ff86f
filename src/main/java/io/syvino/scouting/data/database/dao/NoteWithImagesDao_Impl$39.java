/*
 * Loads a single note with its images and issues as a NoteDataRelations, or returns null when the
 * query yields no rows. A first pass over the cursor puts an empty image list and an empty issue
 * list into two maps for every distinct value in column 0. The dao's two relationship fetch
 * helpers then receive those maps. Only afterwards is the first row mapped into NoteData and
 * paired with the lists found under its column 0 key. All of this runs in one transaction, so the
 * note row and the related rows are read together.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.converters.CentroidConverter;
import io.syvino.scouting.data.database.entity.IssueEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.relations.NoteData;
import io.syvino.scouting.data.database.relations.NoteDataRelations;
import io.syvino.scouting.network.models.Centroid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$39 implements Callable<NoteDataRelations> {
  public final RoomSQLiteQuery query;

  public final NoteWithImagesDao_Impl dao;

  public NoteWithImagesDao_Impl$39(NoteWithImagesDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public NoteDataRelations call() {
    final RoomDatabase __db = dao.database;

    final CentroidConverter __centroidConverter = dao.centroidConverter;

    final RoomDatabase __db_1 = dao.database;
    __db.beginTransaction();
    try {
      // Unlike the list readers, this passes true as the third argument, which allows DBUtil to
      // copy the cursor. The cursor is read in two passes below.
      final Cursor _cursor = DBUtil.query(__db_1, query, true, null);
      try {
        final ArrayMap<String, ArrayList<NoteImageEntity>> _collectionImages = new ArrayMap<String, ArrayList<NoteImageEntity>>();
        final ArrayMap<String, ArrayList<IssueEntity>> _collectionIssues = new ArrayMap<String, ArrayList<IssueEntity>>();
        while (_cursor.moveToNext()) {
          // Keys come from column 0, and containsKey keeps the first list for a key. Rows keyed a,
          // a, b leave each map with two keys, a and b.
          final String _tmpKey = _cursor.getString(0);
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<NoteImageEntity>());
          }
          final String _tmpKey_1 = _cursor.getString(0);
          if (!_collectionIssues.containsKey(_tmpKey_1)) {
            _collectionIssues.put(_tmpKey_1, new ArrayList<IssueEntity>());
          }
        }
        // Rewinds to before the first row. The mapping below then repositions with moveToFirst.
        _cursor.moveToPosition(-1);
        // The helpers must run before mapping, because the lists attached to the result are taken
        // from these maps in whatever state the helpers leave them.
        dao.__fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(_collectionImages);
        dao.__fetchRelationshipissueEntityAsioSyvinoScoutingDataDatabaseEntityIssueEntity(_collectionIssues);
        final NoteDataRelations _result;
        // Only the first row is mapped. Any further rows add keys to the maps but contribute
        // nothing else to the result.
        if(_cursor.moveToFirst()) {
          final NoteData _tmpNote;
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
          final String _tmp;
          if (_cursor.isNull(5)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(5);
          }
          final Centroid _tmpCentroid;
          _tmpCentroid = __centroidConverter.toCentroid(_tmp);
          // Both the note centroid (column 5) and the observation centroid (column 12) must
          // convert to non-null. Either failure throws, ends the transaction unmarked and returns
          // nothing.
          if (_tmpCentroid == null) {
            throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
          }
          final int _tmpNoteStateCode;
          _tmpNoteStateCode = _cursor.getInt(6);
          final String _tmpUnit;
          _tmpUnit = _cursor.getString(7);
          final Integer _tmpYear;
          // Year is a boxed Integer, so a NULL column stays null instead of becoming 0.
          if (_cursor.isNull(8)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(8);
          }
          final String _tmpObservationPointRate;
          _tmpObservationPointRate = _cursor.getString(9);
          final double _tmpObservationTotalValue;
          _tmpObservationTotalValue = _cursor.getDouble(10);
          final String _tmpObservationCropName;
          _tmpObservationCropName = _cursor.getString(11);
          final Centroid _tmpObservationCentroid;
          final String _tmp_1;
          if (_cursor.isNull(12)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(12);
          }
          _tmpObservationCentroid = __centroidConverter.toCentroid(_tmp_1);
          if (_tmpObservationCentroid == null) {
            throw new IllegalStateException("Expected NON-NULL 'io.syvino.scouting.network.models.Centroid', but it was NULL.");
          }
          final List<Double> _tmpObservationSectionBBox;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(13);
          // The bbox column is read without a null check and passed straight to the dao's bbox
          // converter.
          _tmpObservationSectionBBox = dao.bboxConverter.toBboxList(_tmp_2);
          final String _tmpObservationHailDamageLevel;
          if (_cursor.isNull(14)) {
            _tmpObservationHailDamageLevel = null;
          } else {
            _tmpObservationHailDamageLevel = _cursor.getString(14);
          }
          final String _tmpObservationWeedsDamageLevel;
          if (_cursor.isNull(15)) {
            _tmpObservationWeedsDamageLevel = null;
          } else {
            _tmpObservationWeedsDamageLevel = _cursor.getString(15);
          }
          final String _tmpObservationInsectsDamageLevel;
          if (_cursor.isNull(16)) {
            _tmpObservationInsectsDamageLevel = null;
          } else {
            _tmpObservationInsectsDamageLevel = _cursor.getString(16);
          }
          final String _tmpRawResponse;
          if (_cursor.isNull(17)) {
            _tmpRawResponse = null;
          } else {
            _tmpRawResponse = _cursor.getString(17);
          }
          // NoteData's argument order differs from the columns: unit (column 7) is passed before
          // note state code (column 6).
          _tmpNote = new NoteData(_tmpUuid,_tmpId,_tmpFaoField,_tmpCrop,_tmpSection,_tmpCentroid,_tmpUnit,_tmpNoteStateCode,_tmpYear,_tmpObservationPointRate,_tmpObservationTotalValue,_tmpObservationCropName,_tmpObservationCentroid,_tmpObservationSectionBBox,_tmpObservationHailDamageLevel,_tmpObservationWeedsDamageLevel,_tmpObservationInsectsDamageLevel,_tmpRawResponse);
          final ArrayList<NoteImageEntity> _tmpImagesCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(0);
          // Uses the same column 0 key that the first pass registered in both maps.
          _tmpImagesCollection = _collectionImages.get(_tmpKey_2);
          final ArrayList<IssueEntity> _tmpIssuesCollection;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(0);
          _tmpIssuesCollection = _collectionIssues.get(_tmpKey_3);
          _result = new NoteDataRelations(_tmpNote,_tmpImagesCollection,_tmpIssuesCollection);
        } else {
          // An empty result gives null here, and the transaction is still marked successful below.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    // The query is released only at finalize, so call can run again on this instance.
    query.release();
  }
}
