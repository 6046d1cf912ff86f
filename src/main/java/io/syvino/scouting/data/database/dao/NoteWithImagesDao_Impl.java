/*
 * Stores and reads scouting notes with their images (note_image) and issues through Room, mostly
 * as suspend calls plus a few Flows. Suspend methods build a RoomSQLiteQuery, bind arguments in
 * SQL placeholder order and pass it to CoroutinesRoom.execute, whose boolean chooses whether the
 * callable runs inside a transaction. Flow methods use CoroutinesRoom.createFlow instead, listing
 * the tables whose changes re-run the query. Relation results get child rows by passing a map
 * keyed by note uuid to the image or issue fetch, which fills the lists in place with one IN
 * query, or in chunks when the key count exceeds SQLite's bind limit. Writes go through eight
 * shared statements and three upsertion adapters, all built in the constructor.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.converters.BboxConverter;
import io.syvino.scouting.data.database.converters.CentroidConverter;
import io.syvino.scouting.data.database.entity.IssueEntity;
import io.syvino.scouting.data.database.entity.NoteCentroidAndModifyData;
import io.syvino.scouting.data.database.entity.NoteCentroidMapPoint;
import io.syvino.scouting.data.database.entity.NoteEntity;
import io.syvino.scouting.data.database.entity.NoteImageEntity;
import io.syvino.scouting.data.database.entity.NoteMapPoint;
import io.syvino.scouting.data.database.relations.EditNoteDataRelations;
import io.syvino.scouting.data.database.relations.FieldNoteRowExtended;
import io.syvino.scouting.data.database.relations.FlatFieldNoteRow;
import io.syvino.scouting.data.database.relations.ImageForUpload;
import io.syvino.scouting.data.database.relations.ImageNote;
import io.syvino.scouting.data.database.relations.NoteDataRelations;
import io.syvino.scouting.data.database.relations.NoteUuidWithImages;
import io.syvino.scouting.data.database.relations.NoteWithImages;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of NoteWithImagesDao over note, note_image and issue. Every method hands its
 * work to a NoteWithImagesDao_Impl$N callable; the images and issues of @Relation results are
 * loaded by the two __fetchRelationship methods below. The callables reach the database under two
 * names, database and __db, which hold the same instance.
 */
public final class NoteWithImagesDao_Impl implements NoteWithImagesDao {
  /**
   * Every execute and createFlow call in this class, and both relation fetches, pass this
   * instance.
   */
  public final RoomDatabase __db;

  public final RoomDatabase database;

  /**
   * Turns a note's point into text for column 9 in bindNote; centroidConverter is the same object,
   * so the two names convert identically.
   */
  public final CentroidConverter __centroidConverter = new CentroidConverter();

  public final CentroidConverter centroidConverter = __centroidConverter;

  public final BboxConverter bboxConverter = new BboxConverter();

  /**
   * Pairs an insert adapter with an update adapter on the note table, both built in the
   * constructor and both bound by bindNote.
   */
  public final EntityUpsertionAdapter<NoteEntity> __upsertionAdapterOfNoteEntity;

  public final EntityUpsertionAdapter<IssueEntity> __upsertionAdapterOfIssueEntity;

  public final EntityUpsertionAdapter<NoteImageEntity> __upsertionAdapterOfNoteImageEntity;

  // DELETE FROM note WHERE note_uuid = ?
  public final SharedSQLiteStatement __preparedStmtOfDeleteNoteWithImages;

  // DELETE FROM note WHERE note_id = ?
  public final SharedSQLiteStatement __preparedStmtOfDeleteNoteWithImages_1;

  /**
   * Built from NoteWithImagesDao_Impl$3; a SharedSQLiteStatement lets Room reuse one compiled
   * statement across calls instead of preparing it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNoteSyncStatus;

  /**
   * Built from NoteWithImagesDao_Impl$4 on the same database as the other shared statements.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNoteIssuesSyncStatus;

  /**
   * Built from NoteWithImagesDao_Impl$5; like the others, it is only reached through the numbered
   * callables.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNoteIssueByUuid;

  /**
   * Built from NoteWithImagesDao_Impl$6 on the same database.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNoteImageByUuid;

  // UPDATE note_image SET file_update = ? WHERE note_image.image_uuid = ?
  public final SharedSQLiteStatement __preparedStmtOfUpdateNoteImageDeletedAt;

  // UPDATE note SET note_sharing_code = ? WHERE note.note_uuid = ?
  public final SharedSQLiteStatement __preparedStmtOfUpdateNoteImageDeletedWithBadImage;

  /**
   * Assigns the database to both names first, then wires the eight shared statements and three
   * upsertion adapters to it, so every later call in the class reaches the same database.
   */
  public NoteWithImagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.__preparedStmtOfDeleteNoteWithImages = new NoteWithImagesDao_Impl$1(__db);
    this.__preparedStmtOfDeleteNoteWithImages_1 = new NoteWithImagesDao_Impl$2(__db);
    this.__preparedStmtOfUpdateNoteSyncStatus = new NoteWithImagesDao_Impl$3(__db);
    this.__preparedStmtOfUpdateNoteIssuesSyncStatus = new NoteWithImagesDao_Impl$4(__db);
    this.__preparedStmtOfDeleteNoteIssueByUuid = new NoteWithImagesDao_Impl$5(__db);
    this.__preparedStmtOfDeleteNoteImageByUuid = new NoteWithImagesDao_Impl$6(__db);
    this.__preparedStmtOfUpdateNoteImageDeletedAt = new NoteWithImagesDao_Impl$7(__db);
    this.__preparedStmtOfUpdateNoteImageDeletedWithBadImage = new NoteWithImagesDao_Impl$8(__db);
    // Each upsert tries the plain INSERT first and falls back to the UPDATE on a key conflict.
    this.__upsertionAdapterOfNoteEntity = new EntityUpsertionAdapter<NoteEntity>(new EntityInsertionAdapter<NoteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fourteen placeholders, in the same column order that bindNote fills positions 1 to 14; a
        // column added here must be bound in bindNote at the matching position.
        return "INSERT INTO `note` (`note_uuid`,`note_id`,`note_cross_table_foreign_uuid`,`note_type`,`note_text`,`note_created_at`,`note_updated_at`,`note_noted_at`,`note_point`,`note_units_per_meter`,`note_season_id`,`color`,`note_sync`,`note_sharing_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NoteEntity entity) {
        // Shares the binding with the update adapter, so insert and update always write the same
        // values for a given entity.
        bindNote(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders: the first 14 set every column in the insert's order, and the last
        // one picks the row to change by note_uuid.
        return "UPDATE `note` SET `note_uuid` = ?,`note_id` = ?,`note_cross_table_foreign_uuid` = ?,`note_type` = ?,`note_text` = ?,`note_created_at` = ?,`note_updated_at` = ?,`note_noted_at` = ?,`note_point` = ?,`note_units_per_meter` = ?,`note_season_id` = ?,`color` = ?,`note_sync` = ?,`note_sharing_code` = ? WHERE `note_uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NoteEntity entity) {
        bindNote(statement, entity);
        // The uuid is bound a second time for the WHERE clause; position 15 comes after the 14 SET
        // values from bindNote, so the row is matched by the same uuid the SET clause writes back.
        statement.bindString(15, entity.getUuid());
      }
    });
    // Issue and image upserts use the same insert-then-update pairing, built from numbered adapter
    // classes on the same database.
    this.__upsertionAdapterOfIssueEntity = new EntityUpsertionAdapter<IssueEntity>(new NoteWithImagesDao_Impl$11(__db), new NoteWithImagesDao_Impl$12(__db));
    this.__upsertionAdapterOfNoteImageEntity = new EntityUpsertionAdapter<NoteImageEntity>(new NoteWithImagesDao_Impl$13(__db), new NoteWithImagesDao_Impl$14(__db));
  }

  /**
   * Binds the fourteen note columns at positions 1 to 14; the point is stored as the JSON text of
   * CentroidConverter.
   */
  void bindNote(@NonNull final SupportSQLiteStatement statement, @NonNull final NoteEntity entity) {
    // Only notedAt, point, unitsPerMeter and sharingCodeId have a null branch below; every other
    // getter is bound directly with bindString or bindLong.
    statement.bindString(1, entity.getUuid());
    statement.bindLong(2, entity.getId());
    statement.bindString(3, entity.getFieldForeignUuid());
    statement.bindString(4, entity.getType());
    statement.bindString(5, entity.getText());
    statement.bindString(6, entity.getCreatedAt());
    statement.bindString(7, entity.getUpdatedAt());
    // A null notedAt is stored as SQL NULL, not as text, so queries on note_noted_at can test IS
    // NULL.
    if (entity.getNotedAt() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getNotedAt());
    }
    // The point is converted to text before binding; if the converter returns null the column gets
    // NULL instead of a string.
    final String _tmp = __centroidConverter.fromCentroid(entity.getPoint());
    if (_tmp == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp);
    }
    // unitsPerMeter is bound as REAL when present; a missing value becomes NULL.
    if (entity.getUnitsPerMeter() == null) {
      statement.bindNull(10);
    } else {
      statement.bindDouble(10, entity.getUnitsPerMeter());
    }
    // The season id goes in as an integer column, unlike the uuid-based keys around it.
    statement.bindLong(11, entity.getSeasonId());
    statement.bindString(12, entity.getColor());
    statement.bindString(13, entity.getSyncStatus());
    // A note without a sharing code keeps NULL in note_sharing_code; a present code is bound as an
    // integer.
    if (entity.getSharingCodeId() == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, entity.getSharingCodeId());
    }
  }

  @Override
  public Object upsertNote(final NoteEntity fieldNote,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable inside a transaction, so a failure rolls back whatever part
    // of the write was done.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$24(this, fieldNote), $completion);
  }

  @Override
  public Object upsertNotes(final List<NoteEntity> fieldNotes,
      final Continuation<? super Unit> $completion) {
    // The whole list is written in one transaction: if one note fails, the notes already written
    // in this call are rolled back too.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$23(this, fieldNotes), $completion);
  }

  @Override
  public Object upsertImages(final List<NoteImageEntity> imagesForNotes,
      final Continuation<? super Unit> $completion) {
    // One transaction covers every image in the list, so a partial failure leaves none of them
    // written.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$27(this, imagesForNotes), $completion);
  }

  @Override
  public Object upsertImage(final NoteImageEntity imagesForNote,
      final Continuation<? super Unit> $completion) {
    // Single-image upsert, also run inside a transaction.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$28(this, imagesForNote), $completion);
  }

  @Override
  public Object upsertIssues(final List<IssueEntity> issues,
      final Continuation<? super Unit> $completion) {
    // All issues in the list are upserted together in one transaction.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$25(this, issues), $completion);
  }

  @Override
  public Object upsertIssue(final IssueEntity issue,
      final Continuation<? super Unit> $completion) {
    // Single-issue upsert, run inside a transaction like the list version.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$26(this, issue), $completion);
  }

  @Override
  public Object getNotesWithImagesByCrossRefUuid(final String crossRefUuid,
      final Continuation<? super List<NoteWithImages>> $completion) {
    final String _sql = "SELECT * FROM note WHERE note.note_cross_table_foreign_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossRefUuid);
    // The cancellation signal lets Room stop the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The notes and their images are read in one transaction, so they agree with each other.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NoteWithImagesDao_Impl$30(this, _statement), $completion);
  }

  @Override
  public Flow<List<NoteWithImages>> getNotesWithImagesByCrossRefUuidFlow(
      final String crossRefUuid) {
    final String _sql = "SELECT * FROM note WHERE note.note_cross_table_foreign_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, crossRefUuid);
    // The flow re-runs when note or note_image changes, so editing a note's images refreshes the
    // list; the true flag runs each re-query in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"note_image", "note"}, new NoteWithImagesDao_Impl$32(this, _statement));
  }

  @Override
  public Object getNoteWithImagesByUuid(final String noteUuid,
      final Continuation<? super NoteWithImages> $completion) {
    // LIMIT 1 stops after the first matching row, so at most one note is read even if the uuid
    // matched more than one row.
    final String _sql = "SELECT * FROM note WHERE note_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction, like the list version, so the note and its related rows come from one
    // consistent read.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NoteWithImagesDao_Impl$42(this, _statement), $completion);
  }

  @Override
  public Object getNotesUuidsWithImagesBySeasonUuid(final String seasonUuid,
      final Continuation<? super List<NoteUuidWithImages>> $completion) {
    // The inner join drops any note whose cross_reference row is missing; only notes whose
    // cross_reference has the given season uuid are kept, and only note_uuid is selected.
    final String _sql = "SELECT note_uuid FROM note JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NoteWithImagesDao_Impl$31(this, _statement), $completion);
  }

  @Override
  public Flow<NoteDataRelations> getNoteDataByUuidFlow(final String noteUuid) {
    // The inner joins need both a cross_reference and a field row, or the note yields nothing;
    // field_last_clean_date and crop are left joins, so missing ones give NULL columns. A
    // cross_reference with two crop rows would give two rows for the one note.
    final String _sql = "\n"
            + "    SELECT \n"
            + "        note.note_uuid,\n"
            + "        note.note_id,\n"
            + "        note.note_text,\n"
            + "        note.color,\n"
            + "        note.note_type,\n"
            + "        note.note_point,\n"
            + "        note.note_season_id,\n"
            + "        note.note_created_at,\n"
            + "        note.note_sharing_code,\n"
            + "        cross_reference.cross_reference_uuid,\n"
            + "        cross_reference.cross_reference_area,\n"
            + "        cross_reference.cross_reference_geom,\n"
            + "        cross_reference.cross_reference_centroid,\n"
            + "        cross_reference.cross_reference_bbox,\n"
            + "        field.field_title,\n"
            + "        field_last_clean_date.source_id,\n"
            + "        field_last_clean_date.date,\n"
            + "        crop.crop_color \n"
            + "    FROM \n"
            + "        note \n"
            + "    JOIN \n"
            + "        cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid \n"
            + "    JOIN \n"
            + "        field ON field.field_uuid = cross_reference.cross_reference_field_uuid\n"
            + "    LEFT JOIN\n"
            + "        field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid\n"
            + "    LEFT JOIN\n"
            + "    crop ON cross_reference.cross_reference_uuid =crop.crop_cross_table_foreign_uuid        \n"
            + "    WHERE \n"
            + "        note.note_uuid= ?        \n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    // note_image and issue are observed even though the SQL selects neither, so changing a note's
    // images or issues also makes the flow emit again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"note_image", "issue", "note", "cross_reference", "field", "field_last_clean_date", "crop"}, new NoteWithImagesDao_Impl$39(this, _statement));
  }

  @Override
  public Object getEditNoteDataByUuid(final String noteUuid,
      final Continuation<? super EditNoteDataRelations> $completion) {
    // Both joins are inner, so a note without a cross_reference or a field row yields no result.
    final String _sql = "SELECT note.note_uuid, note.note_id, note.note_text, note.color, note.note_type, note.note_season_id, note.note_point, cross_reference.cross_reference_uuid, field.field_title, field.field_uuid FROM note JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE note.note_uuid= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction with a cancellation signal, like the other relation reads.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NoteWithImagesDao_Impl$40(this, _statement), $completion);
  }

  @Override
  public Object getNoteWithImages(final String noteUuid,
      final Continuation<? super ImageNote> $completion) {
    // No LIMIT here, unlike getNoteWithImagesByUuid; the query reads every row with this uuid.
    final String _sql = "SELECT * FROM note WHERE note_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NoteWithImagesDao_Impl$51(this, _statement), $completion);
  }

  @Override
  public Object getImagesByNoteUuid(final String noteUuid,
      final Continuation<? super List<NoteImageEntity>> $completion) {
    final String _sql = "SELECT * FROM note_image WHERE image_note_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False runs without a transaction: a single query on one table needs none to be consistent.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$52(this, _statement), $completion);
  }

  @Override
  public Flow<List<FlatFieldNoteRow>> getFieldNotesWithImagesFlow(final String crossRefUuid,
      final String syncStatus) {
    // syncStatus appears three times in the SQL, around crossRefUuid at 3.
    final String _sql = "SELECT note.note_uuid, note.note_id, note.note_text, note.note_created_at, filtered_images.image_uuid, filtered_images.image_id, filtered_images.image_note_id, filtered_images.image_note_uuid, filtered_images.image_is_deleted, filtered_images.image_created_at, filtered_images.image_updated_at, filtered_images.url, filtered_images.file_update, filtered_images.image_sync, filtered_issues.issue_uuid, filtered_issues.issue_id, filtered_issues.issue_note_id, filtered_issues.issue_note_foreign_uuid, filtered_issues.issue_type, filtered_issues.issue_text, filtered_issues.issue_sync FROM note LEFT JOIN (SELECT * FROM note_image WHERE image_sync IS NULL OR image_sync != ?) AS filtered_images ON note.note_uuid = filtered_images.image_note_uuid LEFT JOIN (SELECT * FROM issue WHERE issue_sync IS NULL OR issue_sync != ?) AS filtered_issues ON note.note_uuid = filtered_issues.issue_note_foreign_uuid WHERE note.note_cross_table_foreign_uuid = ? AND note_sync != ?";
    // Four placeholders are acquired. The subqueries keep images and issues whose sync is NULL or
    // differs from syncStatus, while the outer note_sync != ? drops notes with NULL sync too,
    // since != on NULL is never true. The left joins give one row per image and issue pair: a note
    // with 2 images and 3 issues yields 6 rows, and one with neither yields 1 row of NULLs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    _argIndex = 2;
    _statement.bindString(_argIndex, syncStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, crossRefUuid);
    _argIndex = 4;
    _statement.bindString(_argIndex, syncStatus);
    // Changes to any of the three read tables re-run the query, and each run is done inside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"note", "note_image", "issue"}, new NoteWithImagesDao_Impl$37(this, _statement));
  }

  @Override
  public Flow<List<FieldNoteRowExtended>> getNotesWithImagesFlow(final String syncStatus) {
    // Same row multiplication as the per-field flow, but across all fields: crop and
    // field_last_clean_date rows multiply the result as well, and cross_reference_sync != ? also
    // removes notes whose cross_reference has that status or a NULL status.
    final String _sql = "SELECT note.note_uuid, note.note_id, note.note_text, note.color, note.note_created_at,note.note_point, note.note_type, note.note_sync,cross_reference.cross_reference_geom,cross_reference.cross_reference_area,cross_reference.cross_reference_uuid, cross_reference.cross_reference_folder_uuid, cross_reference.cross_reference_season_uuid, cross_reference.cross_reference_sync, field.field_title, crop.crop_uuid, crop.crop_name, crop.crop_color,field_last_clean_date.source_id, filtered_images.image_uuid, filtered_images.image_id, filtered_images.image_note_id, filtered_images.image_note_uuid, filtered_images.image_is_deleted, filtered_images.image_created_at, filtered_images.image_updated_at, filtered_images.url, filtered_images.file_update, filtered_images.image_sync, filtered_issues.issue_uuid, filtered_issues.issue_id, filtered_issues.issue_note_id, filtered_issues.issue_note_foreign_uuid, filtered_issues.issue_type, filtered_issues.issue_text, filtered_issues.issue_sync FROM note JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN crop ON crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN (SELECT * FROM note_image WHERE image_sync IS NULL OR image_sync != ?) AS filtered_images ON note.note_uuid = filtered_images.image_note_uuid LEFT JOIN (SELECT * FROM issue WHERE issue_sync IS NULL OR issue_sync != ?) AS filtered_issues ON note.note_uuid = filtered_issues.issue_note_foreign_uuid WHERE note_sync != ? AND cross_reference_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // All four placeholders take the same syncStatus: two for the image and issue subqueries, then
    // note_sync and cross_reference_sync.
    _statement.bindString(_argIndex, syncStatus);
    _argIndex = 2;
    _statement.bindString(_argIndex, syncStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, syncStatus);
    _argIndex = 4;
    _statement.bindString(_argIndex, syncStatus);
    // All seven joined tables are observed, so a crop or clean-date change also re-emits the note
    // list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"note", "cross_reference", "field", "crop", "field_last_clean_date", "note_image", "issue"}, new NoteWithImagesDao_Impl$38(this, _statement));
  }

  @Override
  public Object getIssueByUuid(final String issueUuid,
      final Continuation<? super IssueEntity> $completion) {
    final String _sql = "SELECT * FROM issue WHERE issue_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, issueUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Single-table lookups such as this one run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$43(this, _statement), $completion);
  }

  @Override
  public Object getImageByUuid(final String imageUuid,
      final Continuation<? super NoteImageEntity> $completion) {
    final String _sql = "SELECT * FROM note_image WHERE note_image.image_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, imageUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$44(this, _statement), $completion);
  }

  @Override
  public Object deleteImage(final String imageUuid,
      final Continuation<? super Unit> $completion) {
    // Deletes run in a transaction so they cannot be half applied.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$19(this, imageUuid), $completion);
  }

  @Override
  public Object deleteIssue(final String issueUuid,
      final Continuation<? super Unit> $completion) {
    // Also transactional; the uuid goes to the callable as the only argument.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$20(this, issueUuid), $completion);
  }

  @Override
  public Object softDeleteNote(final String noteUuid, final String syncStatus,
      final Continuation<? super Unit> $completion) {
    // $17 binds its two strings at 1 and 2 in the order given, which is the SQL order: the status,
    // then the uuid.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$17(this, syncStatus, noteUuid), $completion);
  }

  @Override
  public Object deleteNoteByUuid(final String noteUuid,
      final Continuation<? super Unit> $completion) {
    // The note is chosen by its uuid here, and by its integer id in deleteNoteById below.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$15(this, noteUuid), $completion);
  }

  @Override
  public Object deleteNoteById(final int noteId, final Continuation<? super Unit> $completion) {
    // The int id is handed to its own callable; there is no uuid lookup first.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$16(this, noteId), $completion);
  }

  @Override
  public Object deleteNotesByUuids(final List<String> notesUuids,
      final Continuation<? super Unit> $completion) {
    // One transaction covers the whole list, so either all the notes are deleted or none are.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$60(this, notesUuids), $completion);
  }

  @Override
  public Object deleteImagesByUuids(final List<String> imagesUuids,
      final Continuation<? super Unit> $completion) {
    // The images in the list are deleted together within one transaction.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$59(this, imagesUuids), $completion);
  }

  @Override
  public Object deleteIssuesByUuids(final List<String> issuesUuids,
      final Continuation<? super Unit> $completion) {
    // The issues in the list are deleted together within one transaction.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$61(this, issuesUuids), $completion);
  }

  @Override
  public Object deleteNoteImagesByUuids(final List<String> imagesUuids,
      final Continuation<? super Unit> $completion) {
    // Like deleteImagesByUuids, this deletes a list of image uuids in one transaction, through a
    // separate callable.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$62(this, imagesUuids), $completion);
  }

  @Override
  public Object getAllLocalNotesUuids(final String syncStatus,
      final Continuation<? super List<String>> $completion) {
    // != skips rows whose note_sync is NULL as well as rows equal to syncStatus.
    final String _sql = "SELECT note_uuid FROM note WHERE note_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$45(this, _statement), $completion);
  }

  @Override
  public Object getAllLocalIssuesUuids(final String syncStatus,
      final Continuation<? super List<String>> $completion) {
    // Same rule for issues: NULL issue_sync rows are not returned.
    final String _sql = "SELECT issue_uuid FROM issue WHERE issue_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$46(this, _statement), $completion);
  }

  @Override
  public Object getAllMergeNotesUuids(final Continuation<? super List<String>> $completion) {
    // No argument is bound, so the query is acquired with 0 parameters; only rows whose note_id is
    // -1 are left out.
    final String _sql = "SELECT note_uuid FROM note WHERE note_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$47(this, _statement), $completion);
  }

  @Override
  public Object getAllMergeIssuesUuids(final Continuation<? super List<String>> $completion) {
    // Same -1 test on issue_id, with no bound arguments.
    final String _sql = "SELECT issue_uuid FROM issue WHERE issue_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$48(this, _statement), $completion);
  }

  @Override
  public Object getAllMergeNoteImagesUuids(final Continuation<? super List<String>> $completion) {
    // Same -1 test on image_id for note_image.
    final String _sql = "SELECT note_image.image_uuid FROM note_image WHERE image_id != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$49(this, _statement), $completion);
  }

  @Override
  public Object getAllLocalNoteImagesUuids(final String syncStatus,
      final Continuation<? super List<String>> $completion) {
    // NULL image_sync rows are excluded by !=, matching the other local-uuid queries.
    final String _sql = "SELECT note_image.image_uuid FROM note_image WHERE image_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$50(this, _statement), $completion);
  }

  @Override
  public Object getNoteSyncIdByUuid(final String noteUuid, final String syncStatus,
      final Continuation<? super Integer> $completion) {
    // Both conditions must hold: a note whose sync differs from syncStatus gives no id even if the
    // uuid exists.
    final String _sql = "SELECT note_id FROM note WHERE note_uuid = ? AND note_sync = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$53(this, _statement), $completion);
  }

  @Override
  public Object getNoteColorByUuid(final String noteUuid,
      final Continuation<? super String> $completion) {
    // Reads only the color column of the note with this uuid.
    final String _sql = "SELECT note.color FROM note WHERE note_uuid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$35(this, _statement), $completion);
  }

  @Override
  public Object getNoteByUuid(final String noteUuid,
      final Continuation<? super NoteEntity> $completion) {
    final String _sql = "SELECT * FROM note WHERE note.note_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$29(this, _statement), $completion);
  }

  @Override
  public Object getNoteUuidById(final int noteId,
      final Continuation<? super String> $completion) {
    // The int id is bound with bindLong, the binding SQLite uses for all integers.
    final String _sql = "SELECT note_uuid FROM note WHERE note_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$54(this, _statement), $completion);
  }

  @Override
  public Object getNotesMapPointsByUuidNote(final String noteUuid, final String synchroStatus,
      final Continuation<? super NoteCentroidMapPoint> $completion) {
    // The parentheses group the two sync tests so both apply alongside the uuid match; the same
    // status is bound at 2 and 3, so a note is dropped if either it or its cross_reference has
    // that status.
    final String _sql = "SELECT note.note_point AS noteCentroid FROM note JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE note.note_uuid = ? AND (    note.note_sync != ?     AND cross_reference.cross_reference_sync != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, noteUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, synchroStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, synchroStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$57(this, _statement), $completion);
  }

  @Override
  public Object getNotesMapPointsBySeasonUuidNotDeleted(final String seasonUuid,
      final String synchroStatus, final Continuation<? super List<NoteMapPoint>> $completion) {
    // Unlike the Flow variant below, only note_sync is tested here, so notes whose cross_reference
    // carries syncStatus are still returned.
    final String _sql = "SELECT note.note_uuid AS noteUuid, note.color AS noteColor, note.note_point AS noteCentroid, cross_reference.cross_reference_folder_uuid AS folderUUID FROM note JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND note_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, synchroStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$41(this, _statement), $completion);
  }

  @Override
  public Flow<List<NoteMapPoint>> getNotesMapPointsBySeasonUuidNotDeletedFlow(
      final String seasonUuid, final String synchroStatus) {
    // Three placeholders: season, then the same status for note and for cross_reference, so both
    // rows must differ from it.
    final String _sql = "SELECT note.note_uuid AS noteUuid, note.color AS noteColor, note.note_point AS noteCentroid, cross_reference.cross_reference_folder_uuid AS folderUUID FROM note JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND (     note.note_sync != ?      AND cross_reference.cross_reference_sync != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, synchroStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, synchroStatus);
    // False runs each re-query without a transaction; changes to note or cross_reference trigger a
    // new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"note", "cross_reference"}, new NoteWithImagesDao_Impl$56(this, _statement));
  }

  @Override
  public Object getNotesMapPointsBySeasonUuid(final String seasonUuid,
      final String synchroStatus, final Continuation<? super List<NoteMapPoint>> $completion) {
    // Same filter as the Flow variant above, read once as a suspend call.
    final String _sql = "SELECT note.note_uuid AS noteUuid, note.color AS noteColor, note.note_point AS noteCentroid, cross_reference.cross_reference_folder_uuid AS folderUUID FROM note JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND (     note.note_sync != ?      AND cross_reference.cross_reference_sync != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, synchroStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, synchroStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$55(this, _statement), $completion);
  }

  @Override
  public Object getNotesCentroidBySeasonUuid(final String seasonUuid, final String synchroStatus,
      final Continuation<? super List<NoteCentroidAndModifyData>> $completion) {
    // Adds the created and updated times and the field uuid to the point, using the same season
    // and two-table sync filter as the map points.
    final String _sql = "SELECT note.note_uuid AS noteUuid, note.note_point AS noteCentroid, note.note_created_at AS createAt, note.note_updated_at AS updateAt, cross_reference.cross_reference_field_uuid AS fieldUuid FROM note JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = ? AND (     note.note_sync != ?      AND cross_reference.cross_reference_sync != ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, seasonUuid);
    _argIndex = 2;
    _statement.bindString(_argIndex, synchroStatus);
    _argIndex = 3;
    _statement.bindString(_argIndex, synchroStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$58(this, _statement), $completion);
  }

  @Override
  public Object updateNoteShareCode(final String uuid, final int shareCode,
      final Continuation<? super Unit> $completion) {
    // $22 binds the share code at 1 and the uuid at 2, the SQL order.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$22(this, shareCode, uuid), $completion);
  }

  @Override
  public Object softDeleteIssue(final String issueUuid, final String syncStatus,
      final Continuation<? super Unit> $completion) {
    // $18 binds its two strings at 1 and 2 in the order given: the status, then the uuid.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$18(this, syncStatus, issueUuid), $completion);
  }

  @Override
  public Object updateNoteImageFileStatus(final String uuid, final long timestamp,
      final Continuation<? super Unit> $completion) {
    // The long timestamp and the uuid are passed to the callable in that order.
    return CoroutinesRoom.execute(__db, true, new NoteWithImagesDao_Impl$21(this, timestamp, uuid), $completion);
  }

  @Override
  public Object getLocalImages(final String syncStatus,
      final Continuation<? super List<ImageForUpload>> $completion) {
    // The inner join drops images whose note_image.image_note_uuid matches no note, even if their
    // sync differs from syncStatus.
    final String _sql = "SELECT note_image.image_uuid AS imageUuid, note_image.image_sync AS imageSync, note_image.image_id AS imageId, note.note_uuid AS noteUuid, note.note_id AS noteId FROM note_image JOIN note ON note_image.image_note_uuid = note.note_uuid WHERE image_sync != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$36(this, _statement), $completion);
  }

  @Override
  public Object getLocalNotes(final String syncStatus,
      final Continuation<? super List<NoteEntity>> $completion) {
    // Returns full note rows whose sync is not NULL and differs from syncStatus.
    final String _sql = "SELECT * FROM note WHERE note_sync != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$33(this, _statement), $completion);
  }

  @Override
  public Object getLocalIssues(final String syncStatus,
      final Continuation<? super List<IssueEntity>> $completion) {
    // Returns full issue rows whose sync is not NULL and differs from syncStatus.
    final String _sql = "SELECT * FROM issue WHERE issue_sync != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, syncStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NoteWithImagesDao_Impl$34(this, _statement), $completion);
  }

  /**
   * Fills each note uuid's list in the map with its rows from note_image. Maps larger than
   * SQLite's bind limit are fetched in chunks through NoteWithImagesRelationLoader kind 0.
   */
  public void __fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(
      @NonNull final ArrayMap<String, ArrayList<NoteImageEntity>> _map) {
    // Keys are note uuids and each value is the list to fill; with no keys, no query is run and
    // the map is returned untouched.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than SQLite's bind limit: recursiveFetchArrayMap splits the map into chunks and
    // feeds each to the loader, which calls this method with the smaller map. With a limit of 999,
    // 2000 keys become chunks of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, new NoteWithImagesRelationLoader(this, 0));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named in a fixed order, because the loop below reads them by index 0 to 9,
    // not by name.
    _stringBuilder.append("SELECT `image_uuid`,`image_id`,`image_note_id`,`image_note_uuid`,`image_is_deleted`,`image_created_at`,`image_updated_at`,`url`,`file_update`,`image_sync` FROM `note_image` WHERE `image_note_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, so the IN list and the bound arguments always have the same count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set order; order doesn't matter to IN, but the count must match the
    // acquired size.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // False means the cursor is not copied into memory, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "image_note_uuid");
      // If the key column is absent, no list is filled; the finally block still closes the cursor
      // and releases the statement.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // A row whose note uuid isn't a map key is skipped; each matching row is appended, so a
        // note's list gathers all its images in cursor order.
        final ArrayList<NoteImageEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpUuid = _cursor.getString(0);
          final int _tmpId = _cursor.getInt(1);
          final int _tmpNoteId = _cursor.getInt(2);
          final String _tmpNoteUuid = _cursor.getString(3);
          // image_is_deleted is stored as an integer: 0 reads as false and any other value as
          // true.
          final boolean _tmpIsDeleted = _cursor.getInt(4) != 0;
          final String _tmpCreatedAt = _cursor.getString(5);
          final String _tmpUpdatedAt = _cursor.getString(6);
          // Only url and file_update are read with a NULL check; the other columns are read
          // directly.
          final String _tmpUrl = _cursor.isNull(7) ? null : _cursor.getString(7);
          final Long _tmpFileUpdateTime = _cursor.isNull(8) ? null : _cursor.getLong(8);
          final String _tmpSyncStatus = _cursor.getString(9);
          _tmpRelation.add(new NoteImageEntity(_tmpUuid,_tmpId,_tmpNoteId,_tmpNoteUuid,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpUrl,_tmpFileUpdateTime,_tmpSyncStatus));
        }
      }
    } finally {
      // Runs on every path, including the early return, so the cursor is closed and the statement
      // goes back to Room.
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Fills each note uuid's list in the map with its rows from issue. Maps larger than SQLite's
   * bind limit are fetched in chunks through NoteWithImagesRelationLoader kind 1.
   */
  public void __fetchRelationshipissueEntityAsioSyvinoScoutingDataDatabaseEntityIssueEntity(
      @NonNull final ArrayMap<String, ArrayList<IssueEntity>> _map) {
    // Same contract as the image fetch: keys are note uuids, and an empty map means no query.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Beyond the bind limit, the loader with kind 1 calls back into this method for each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, new NoteWithImagesRelationLoader(this, 1));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns, read by index 0 to 6 in this order below.
    _stringBuilder.append("SELECT `issue_uuid`,`issue_id`,`issue_note_id`,`issue_note_foreign_uuid`,`issue_type`,`issue_text`,`issue_sync` FROM `issue` WHERE `issue_note_foreign_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is issue_note_foreign_uuid; if the cursor lacks it, the lists stay as they
      // were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "issue_note_foreign_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Rows for notes not in the map are skipped; each match is appended to that note's list.
        final ArrayList<IssueEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpUuid = _cursor.getString(0);
          final int _tmpId = _cursor.getInt(1);
          final int _tmpNoteId = _cursor.getInt(2);
          final String _tmpNoteUuid = _cursor.getString(3);
          final String _tmpType = _cursor.getString(4);
          // issue_text is the only column read with a NULL check.
          final String _tmpText = _cursor.isNull(5) ? null : _cursor.getString(5);
          final String _tmpSyncStatus = _cursor.getString(6);
          _tmpRelation.add(new IssueEntity(_tmpUuid,_tmpId,_tmpNoteId,_tmpNoteUuid,_tmpType,_tmpText,_tmpSyncStatus));
        }
      }
    } finally {
      // Closes the cursor and releases the statement on every path, including the early return.
      _cursor.close();
      _stmt.release();
    }
  }

  // The callables and the loader call the two fetches above under these names as well.

  public void loadImagesInto(@NonNull final ArrayMap<String, ArrayList<NoteImageEntity>> _map) {
    // Fills the map with image rows through the same single-query or chunked path.
    __fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(_map);
  }

  public void __fetchRelationshipNoteImagesAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(
      @NonNull final ArrayMap<String, ArrayList<NoteImageEntity>> _map) {
    // Delegates to the image fetch, so it fills the map with note_image rows.
    __fetchRelationshipnoteImageEntityAsioSyvinoScoutingDataDatabaseEntityNoteImageEntity(_map);
  }

  public void __fetchRelationshipnoteTypeIssueEntityITypeIssueAsioSyvinoScoutingDataDatabaseEntityTypeIssue(
      @NonNull final ArrayMap<String, ArrayList<IssueEntity>> _map) {
    // Delegates to the issue fetch, so the lists are filled with issue rows.
    __fetchRelationshipissueEntityAsioSyvinoScoutingDataDatabaseEntityIssueEntity(_map);
  }
}
