/*
 * Runs a query whose rows start with a note uuid and returns, for each row, that uuid paired with
 * the list that the DAO's loadImagesInto put under it, all inside one transaction. The first pass
 * collects the distinct uuids as keys, the image load runs on the map, and the second pass builds
 * the results.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import io.syvino.scouting.data.database.relations.NoteUuidWithImages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class NoteWithImagesDao_Impl$31 implements Callable<List<NoteUuidWithImages>> {
  public final NoteWithImagesDao_Impl dao;

  public final RoomSQLiteQuery query;

  public NoteWithImagesDao_Impl$31(NoteWithImagesDao_Impl dao, 
      RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<NoteUuidWithImages> call() {
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, query, true, null);
      try {
        final ArrayMap _collectionImages = new ArrayMap<>();
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          // Column 0 is read by position, not by name, so the query must put the note uuid first.
          _tmpKey = _cursor.getString(0);
          // A repeated uuid shares one list, so rows A, A give two results holding the same list
          // object.
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<>());
          }
        }
        // The rewind lets the second loop start again at row 0.
        _cursor.moveToPosition(-1);
        dao.loadImagesInto(_collectionImages);
        final List<NoteUuidWithImages> _result = new ArrayList<NoteUuidWithImages>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NoteUuidWithImages _item;
          final String _tmpNoteUuid;
          _tmpNoteUuid = _cursor.getString(0);
          final ArrayList _tmpImagesCollection;
          _tmpImagesCollection = (ArrayList) _collectionImages.get(_cursor.getString(0));
          _item = new NoteUuidWithImages(_tmpNoteUuid,_tmpImagesCollection);
          _result.add(_item);
        }
        // Reached only if every row was built, so the transaction is marked successful only on
        // full success.
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }
}
