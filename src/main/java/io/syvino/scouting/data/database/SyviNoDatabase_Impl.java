/*
 * Backs the scouting data with a Room-managed SQLite database of fifteen tables, and hands out one
 * data-access object for each of ten DAO types. createOpenHelper wraps a RoomOpenHelper delegate
 * in the configured SQLite helper: on a new file the delegate creates every table, and on an
 * existing file it checks the stored schema table by table before any DAO runs a query. Each open
 * turns on foreign-key enforcement and starts the invalidation tracker, which watches the same
 * fifteen table names that clearAllTables empties. The DAO fields are shared state: each is built
 * at most once, on first request, under this object's lock, and then reused by every caller.
 */
package io.syvino.scouting.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.syvino.scouting.data.database.dao.CropDao;
import io.syvino.scouting.data.database.dao.CropDao_Impl;
import io.syvino.scouting.data.database.dao.CrossReferenceDao;
import io.syvino.scouting.data.database.dao.CrossReferenceDao_Impl;
import io.syvino.scouting.data.database.dao.FieldDao;
import io.syvino.scouting.data.database.dao.FieldDao_Impl;
import io.syvino.scouting.data.database.dao.GroupDao;
import io.syvino.scouting.data.database.dao.GroupDao_Impl;
import io.syvino.scouting.data.database.dao.NdviMetaDao;
import io.syvino.scouting.data.database.dao.NdviMetaDao_Impl;
import io.syvino.scouting.data.database.dao.NoteWithImagesDao;
import io.syvino.scouting.data.database.dao.NoteWithImagesDao_Impl;
import io.syvino.scouting.data.database.dao.RecentCropDao;
import io.syvino.scouting.data.database.dao.RecentCropDao_Impl;
import io.syvino.scouting.data.database.dao.SeasonDao;
import io.syvino.scouting.data.database.dao.SeasonDao_Impl;
import io.syvino.scouting.data.database.dao.ShareCodeDao;
import io.syvino.scouting.data.database.dao.ShareCodeDao_Impl;
import io.syvino.scouting.data.database.dao.WorkspaceDao;
import io.syvino.scouting.data.database.dao.WorkspaceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that every DAO below receives as its constructor argument. All schema
 * knowledge lives in the anonymous delegate inside createOpenHelper, so a column or index change
 * has to be made in createAllTables, dropAllTables and onValidateSchema together, or validation
 * will reject files that were built by the other path.
 */
@SuppressWarnings("unchecked")
public final class SyviNoDatabase_Impl extends SyviNoDatabase {
  /**
   * Cached season DAO, null until seasonDao() first runs. volatile lets the unlocked null check in
   * the getter see a fully built instance published by another thread, which is what makes the
   * double-checked pattern below hold.
   */
  public volatile SeasonDao_Impl _seasonDao;

  /**
   * Cached group DAO, filled lazily by groupDao() under the same lock and with the same volatile
   * visibility rule as the season DAO.
   */
  public volatile GroupDao_Impl _groupDao;

  /**
   * Cached cross-reference DAO, built on the first crossReferenceDao() call and shared by all
   * later callers.
   */
  public volatile CrossReferenceDao_Impl _crossReferenceDao;

  /**
   * Cached NDVI meta DAO, set once by ndviMetaDao(); it stays null until something asks for it.
   */
  public volatile NdviMetaDao_Impl _ndviMetaDao;

  /**
   * Cached field DAO, created lazily by fieldDao() and reused for the lifetime of this database
   * object.
   */
  public volatile FieldDao_Impl _fieldDao;

  /**
   * Cached crop DAO, written once inside the synchronized block in cropDao().
   */
  public volatile CropDao_Impl _cropDao;

  /**
   * Cached workspace DAO, null until workspaceDao() first builds it.
   */
  public volatile WorkspaceDao_Impl _workspaceDao;

  /**
   * Cached note DAO, filled by notesDao(); the getter name differs from the field and type names,
   * so search for notesDao when tracing its callers.
   */
  public volatile NoteWithImagesDao_Impl _noteWithImagesDao;

  /**
   * Cached recent-crop DAO, lazily built by recentCropDao().
   */
  public volatile RecentCropDao_Impl _recentCropDao;

  /**
   * Cached share-code DAO, lazily built by shareCodeDao(); it is the last of the ten DAO fields.
   */
  public volatile ShareCodeDao_Impl _shareCodeDao;

  /**
   * Builds the helper that opens the database file. Room calls this while the database is
   * initialised. The returned helper opens the file lazily, and on that first open its callback
   * either creates the schema or validates it. Nothing touches the disk inside this method itself.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version stamped on the file. The two strings after the
    // delegate are the identity hashes RoomOpenHelper compares with the value stored in
    // room_master_table, to decide whether an existing file matches this schema without running
    // the full table-by-table check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the file has no schema yet. It executes one statement per table and index,
      // then records the identity hash, so a later open recognises the file as built by this
      // schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Seasons are keyed by a text UUID. The integer id is a separate NOT NULL column and is
        // not the key; start_date and end_date are the only other required columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `season` (`season_uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `is_deleted` INTEGER, `source_season_id` INTEGER, PRIMARY KEY(`season_uuid`))");
        // Group rows hold a self-reference in parent_folder_uuid. No foreign key is declared for
        // it, so SQLite does not check that the parent exists or cascade deletes to child groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fields_group` (`group_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `is_root` INTEGER NOT NULL, `parent_folder_uuid` TEXT, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`group_uuid`))");
        // Central link table. Its key spans four columns in the order uuid, field, season and
        // folder, and each of the last three points at its own parent table with ON DELETE
        // CASCADE. Deleting a field, season or group row therefore removes its cross-reference
        // rows, and with them every row below that points at those cross-references.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cross_reference` (`cross_reference_uuid` TEXT NOT NULL, `cross_reference_old_id` INTEGER NOT NULL, `cross_reference_field_id` INTEGER NOT NULL, `cross_reference_season_id` INTEGER NOT NULL, `cross_reference_folder_uuid` TEXT NOT NULL, `cross_reference_field_uuid` TEXT NOT NULL, `cross_reference_season_uuid` TEXT NOT NULL, `cross_reference_source` TEXT NOT NULL, `cross_reference_is_deleted` INTEGER NOT NULL, `cross_reference_area` REAL NOT NULL, `cross_reference_created_at` TEXT NOT NULL, `cross_reference_updated_at` TEXT NOT NULL, `cross_reference_bbox` TEXT NOT NULL, `cross_reference_geom_updated_at` TEXT, `cross_reference_operations_viewed_at` TEXT, `cross_reference_country_id` INTEGER, `cross_reference_active_pa_info_uuid` TEXT, `cross_reference_is_activated` INTEGER NOT NULL, `cross_reference_is_active` INTEGER NOT NULL, `cross_reference_sharing_code` INTEGER, `cross_reference_geom` TEXT, `cross_reference_centroid` TEXT, `cross_reference_sync` TEXT NOT NULL, PRIMARY KEY(`cross_reference_uuid`, `cross_reference_field_uuid`, `cross_reference_season_uuid`, `cross_reference_folder_uuid`), FOREIGN KEY(`cross_reference_field_uuid`) REFERENCES `field`(`field_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`cross_reference_season_uuid`) REFERENCES `season`(`season_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`cross_reference_folder_uuid`) REFERENCES `fields_group`(`group_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Other tables point their foreign keys at cross_reference_uuid alone. SQLite requires a
        // parent key to be unique, and the four-column primary key does not make this single
        // column unique, so this unique index is what lets those foreign keys work.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cross_reference_cross_reference_uuid` ON `cross_reference` (`cross_reference_uuid`)");
        // Non-unique indexes on each foreign-key column let SQLite find child rows quickly when a
        // parent field, season or group is deleted and the cascade has to locate them.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cross_reference_cross_reference_field_uuid` ON `cross_reference` (`cross_reference_field_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cross_reference_cross_reference_season_uuid` ON `cross_reference` (`cross_reference_season_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cross_reference_cross_reference_folder_uuid` ON `cross_reference` (`cross_reference_folder_uuid`)");
        // Crops hang off one cross-reference row each. crop_deleted_at is a NOT NULL integer
        // rather than a nullable timestamp, and crop_color is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crop` (`crop_uuid` TEXT NOT NULL, `crop_cross_table_foreign_uuid` TEXT NOT NULL, `crop_old_id` INTEGER NOT NULL, `crop_sowing_date` TEXT, `crop_harvest_date` TEXT, `crop_name` TEXT NOT NULL, `crop_variety` TEXT, `crop_yield_value` REAL, `crop_yield_units` TEXT, `crop_created_at` TEXT NOT NULL, `crop_updated_at` TEXT NOT NULL, `crop_deleted_at` INTEGER NOT NULL, `crop_source` TEXT, `crop_color` TEXT NOT NULL, `crop_sync` TEXT NOT NULL, PRIMARY KEY(`crop_uuid`), FOREIGN KEY(`crop_cross_table_foreign_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Separate non-unique index on the primary-key column. It is also listed in
        // onValidateSchema, so it must stay there for validation to pass.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_crop_uuid` ON `crop` (`crop_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_crop_cross_table_foreign_uuid` ON `crop` (`crop_cross_table_foreign_uuid`)");
        // Field rows are created after cross_reference even though cross_reference points at them.
        // SQLite checks foreign keys when rows change, not when tables are created, so this
        // statement order works.
        db.execSQL("CREATE TABLE IF NOT EXISTS `field` (`field_uuid` TEXT NOT NULL, `field_old_id` INTEGER NOT NULL, `field_title` TEXT, `field_index_number` INTEGER NOT NULL, `field_created_at` TEXT NOT NULL, `field_updated_at` TEXT NOT NULL, `field_sync` TEXT NOT NULL, PRIMARY KEY(`field_uuid`))");
        // Holds the latest clean-imagery statistics tied to a cross-reference row. All four NDVI
        // figures and clean_percent are NOT NULL reals, while the date and source id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `field_last_clean_date` (`last_clean_uuid` TEXT NOT NULL, `last_clean_cross_table_foreign_uuid` TEXT NOT NULL, `source_id` TEXT, `date` TEXT, `clean_percent` REAL NOT NULL, `ndvi_min` REAL NOT NULL, `ndvi_max` REAL NOT NULL, `ndvi_avg` REAL NOT NULL, `ndvi_std` REAL NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`last_clean_uuid`), FOREIGN KEY(`last_clean_cross_table_foreign_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_field_last_clean_date_last_clean_cross_table_foreign_uuid` ON `field_last_clean_date` (`last_clean_cross_table_foreign_uuid`)");
        // NDVI metadata rows, again cascaded from cross_reference. Unlike the last-clean table,
        // the date and source id here are required and there is no standard-deviation column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ndvi_meta` (`ndvi_meta_uuid` TEXT NOT NULL, `ndvi_meta_cross_table_foreign_uuid` TEXT NOT NULL, `ndvi_meta_source_id` TEXT NOT NULL, `ndvi_meta_date` TEXT NOT NULL, `ndvi_meta_clean_percent` REAL NOT NULL, `meta_ndvi_min` REAL NOT NULL, `meta_ndvi_max` REAL NOT NULL, `meta_ndvi_avg` REAL NOT NULL, PRIMARY KEY(`ndvi_meta_uuid`), FOREIGN KEY(`ndvi_meta_cross_table_foreign_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ndvi_meta_ndvi_meta_cross_table_foreign_uuid` ON `ndvi_meta` (`ndvi_meta_cross_table_foreign_uuid`)");
        // Workspace rows have no foreign keys and only uuid and workspace_id are required. Every
        // access flag and balance counter is nullable, so readers must handle null as distinct
        // from false or zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workspace` (`uuid` TEXT NOT NULL, `workspace_id` TEXT NOT NULL, `role` TEXT, `workspace_name` TEXT, `user_id` INTEGER, `is_workspace_dealer` INTEGER, `is_assigned_consultant` INTEGER, `is_consultant` INTEGER, `color` TEXT, `icon` TEXT, `logo` TEXT, `has_yield_access` INTEGER, `has_productivity_zones_access` INTEGER, `has_soil_sampling_access` INTEGER, `has_ndvi_trends_access` INTEGER, `has_export_access` INTEGER, `customizable` INTEGER, `billing_type` TEXT, `balance_fields` INTEGER, `balance_ha` TEXT, `demo_balance_fields` INTEGER, `used_fields` INTEGER, `used_ha` TEXT, `demo_used_fields` INTEGER, `is_subscription_active` INTEGER, `is_trial_subscription_active` INTEGER, `start_time` TEXT, `end_time` TEXT, `is_pay_as_you_go` INTEGER, `is_online_subscription` INTEGER, `created_at` TEXT, `expired_at` TEXT, `is_active` INTEGER, `is_deleted` INTEGER, PRIMARY KEY(`uuid`))");
        // Shared crop catalogue with no link to cross_reference, so clearing fields or seasons
        // leaves these rows untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `common_crop` (`common_crop_uuid` TEXT NOT NULL, `common_crop_old_id` INTEGER NOT NULL, `common_crop_name` TEXT NOT NULL, `common_crop_created_at` TEXT, `common_crop_updated_at` TEXT, `common_crop_color` TEXT, PRIMARY KEY(`common_crop_uuid`))");
        // The only table whose key SQLite assigns itself. AUTOINCREMENT keeps ids rising and never
        // reuses an id after its row is deleted, and the rows cascade away with their
        // cross-reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_crops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crop_name` TEXT NOT NULL, `cross_reference_uuid` TEXT NOT NULL, FOREIGN KEY(`cross_reference_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_recent_crops_cross_reference_uuid` ON `recent_crops` (`cross_reference_uuid`)");
        // Notes belong to a cross-reference row and cascade with it. note_season_id is stored as a
        // plain integer with no foreign key of its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`note_uuid` TEXT NOT NULL, `note_id` INTEGER NOT NULL, `note_cross_table_foreign_uuid` TEXT NOT NULL, `note_type` TEXT NOT NULL, `note_text` TEXT NOT NULL, `note_created_at` TEXT NOT NULL, `note_updated_at` TEXT NOT NULL, `note_noted_at` TEXT, `note_point` TEXT NOT NULL, `note_units_per_meter` REAL, `note_season_id` INTEGER NOT NULL, `color` TEXT NOT NULL, `note_sync` TEXT NOT NULL, `note_sharing_code` INTEGER, PRIMARY KEY(`note_uuid`), FOREIGN KEY(`note_cross_table_foreign_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_note_note_cross_table_foreign_uuid` ON `note` (`note_cross_table_foreign_uuid`)");
        // Images point at their note by UUID and cascade when the note is deleted. image_note_id
        // is stored alongside the UUID but nothing enforces that it matches.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note_image` (`image_uuid` TEXT NOT NULL, `image_id` INTEGER NOT NULL, `image_note_id` INTEGER NOT NULL, `image_note_uuid` TEXT NOT NULL, `image_is_deleted` INTEGER NOT NULL, `image_created_at` TEXT NOT NULL, `image_updated_at` TEXT NOT NULL, `url` TEXT, `file_update` INTEGER, `image_sync` TEXT NOT NULL, PRIMARY KEY(`image_uuid`), FOREIGN KEY(`image_note_uuid`) REFERENCES `note`(`note_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_note_image_image_uuid` ON `note_image` (`image_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_note_image_image_note_uuid` ON `note_image` (`image_note_uuid`)");
        // Issues are children of notes in the same way images are, so deleting a cross-reference
        // removes notes and, in turn, their issues.
        db.execSQL("CREATE TABLE IF NOT EXISTS `issue` (`issue_uuid` TEXT NOT NULL, `issue_id` INTEGER NOT NULL, `issue_note_id` INTEGER NOT NULL, `issue_note_foreign_uuid` TEXT NOT NULL, `issue_type` TEXT NOT NULL, `issue_text` TEXT, `issue_sync` TEXT NOT NULL, PRIMARY KEY(`issue_uuid`), FOREIGN KEY(`issue_note_foreign_uuid`) REFERENCES `note`(`note_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_issue_issue_uuid` ON `issue` (`issue_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_issue_issue_note_foreign_uuid` ON `issue` (`issue_note_foreign_uuid`)");
        // Share codes use a caller-supplied integer id as key. There is no AUTOINCREMENT here, so
        // inserting a duplicate id conflicts with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `share_code` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `code` TEXT NOT NULL, `create_at` TEXT NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Meta-source rows are the last cross-reference child, keyed by their own UUID and
        // cascaded like the others.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meta_source` (`meta_source_uuid` TEXT NOT NULL, `meta_source_id` TEXT NOT NULL, `meta_source_cross_table_foreign_uuid` TEXT NOT NULL, `meta_source_date` TEXT NOT NULL, PRIMARY KEY(`meta_source_uuid`), FOREIGN KEY(`meta_source_cross_table_foreign_uuid`) REFERENCES `cross_reference`(`cross_reference_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_meta_source_meta_source_cross_table_foreign_uuid` ON `meta_source` (`meta_source_cross_table_foreign_uuid`)");
        // Room's bookkeeping table. Its single row is keyed by the fixed id written below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42. The stored text equals the first
        // identity string passed to RoomOpenHelper, which is how later opens accept this file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae1d38767425fb60b2d40fdd829e4fb3')");
      }

      // Called when Room rebuilds the file instead of migrating it. It drops every table created
      // above, and afterwards createAllTables builds them again empty, so all stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `season`");
        db.execSQL("DROP TABLE IF EXISTS `fields_group`");
        db.execSQL("DROP TABLE IF EXISTS `cross_reference`");
        db.execSQL("DROP TABLE IF EXISTS `crop`");
        db.execSQL("DROP TABLE IF EXISTS `field`");
        db.execSQL("DROP TABLE IF EXISTS `field_last_clean_date`");
        db.execSQL("DROP TABLE IF EXISTS `ndvi_meta`");
        db.execSQL("DROP TABLE IF EXISTS `workspace`");
        db.execSQL("DROP TABLE IF EXISTS `common_crop`");
        db.execSQL("DROP TABLE IF EXISTS `recent_crops`");
        db.execSQL("DROP TABLE IF EXISTS `note`");
        db.execSQL("DROP TABLE IF EXISTS `note_image`");
        db.execSQL("DROP TABLE IF EXISTS `issue`");
        db.execSQL("DROP TABLE IF EXISTS `share_code`");
        db.execSQL("DROP TABLE IF EXISTS `meta_source`");
        // Reads the callback list once into a local, so the null check and the loop see the same
        // list even if the field changes meanwhile.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Listeners hear about the rebuild only after every DROP has run, so they observe the
            // empty state.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards to the registered
      // callbacks; nothing is seeded here.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or validation has succeeded. The steps must stay in
      // this order: the database handle has to be stored and enforcement switched on before the
      // tracker and the user callbacks use the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection in the base class so its transaction helpers and DAO queries
        // have a handle to work with.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state the invalidation tracker needs on this connection, so
        // writes to the watched tables can be reported to observers.
        internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Before any migration step runs, this removes the FTS content-sync triggers that Room's
      // helper looks for. No FTS tables are declared in this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: no work follows a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks an existing file against the expected schema one table at a time, in the same order
      // the tables are created. Each block builds the expected TableInfo, reads the live one with
      // TableInfo.read and compares them. The first mismatch returns a failed result naming the
      // table, the entity class and both descriptions, so later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 means
        // not part of it), default value and origin. For example, season_uuid with "TEXT", true, 1
        // means a NOT NULL text column that is the first primary-key column.
        final HashMap<String, TableInfo.Column> _columnsSeason = new HashMap<String, TableInfo.Column>(9);
        _columnsSeason.put("season_uuid", new TableInfo.Column("season_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeason.put("source_season_id", new TableInfo.Column("source_season_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Season declares no foreign keys and no indexes, so both expected sets are empty and the
        // live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeason = new TableInfo("season", _columnsSeason, _foreignKeysSeason, _indicesSeason);
        final TableInfo _existingSeason = TableInfo.read(db, "season");
        // TableInfo.equals compares columns, foreign keys and indexes. Any extra index or changed
        // nullability in the live file makes this check fail.
        if (!_infoSeason.equals(_existingSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "season(io.syvino.scouting.data.database.entity.SeasonEntity).\n"
                  + " Expected:\n" + _infoSeason + "\n"
                  + " Found:\n" + _existingSeason);
        }
        // Group checks: parent_folder_uuid is the only nullable column, matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFieldsgroup = new HashMap<String, TableInfo.Column>(5);
        _columnsFieldsgroup.put("group_uuid", new TableInfo.Column("group_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldsgroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldsgroup.put("is_root", new TableInfo.Column("is_root", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldsgroup.put("parent_folder_uuid", new TableInfo.Column("parent_folder_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldsgroup.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldsgroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFieldsgroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFieldsgroup = new TableInfo("fields_group", _columnsFieldsgroup, _foreignKeysFieldsgroup, _indicesFieldsgroup);
        final TableInfo _existingFieldsgroup = TableInfo.read(db, "fields_group");
        if (!_infoFieldsgroup.equals(_existingFieldsgroup)) {
          return new RoomOpenHelper.ValidationResult(false, "fields_group(io.syvino.scouting.data.database.entity.GroupEntity).\n"
                  + " Expected:\n" + _infoFieldsgroup + "\n"
                  + " Found:\n" + _existingFieldsgroup);
        }
        // Cross-reference expects 23 columns, three foreign keys and four indexes. The map's
        // capacity matches the column count.
        final HashMap<String, TableInfo.Column> _columnsCrossReference = new HashMap<String, TableInfo.Column>(23);
        _columnsCrossReference.put("cross_reference_uuid", new TableInfo.Column("cross_reference_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_old_id", new TableInfo.Column("cross_reference_old_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_field_id", new TableInfo.Column("cross_reference_field_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_season_id", new TableInfo.Column("cross_reference_season_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key order comes from the position numbers, not from the order columns are put into
        // the map. Folder is 4, field 2 and season 3, matching PRIMARY KEY(uuid, field_uuid,
        // season_uuid, folder_uuid) with uuid at 1.
        _columnsCrossReference.put("cross_reference_folder_uuid", new TableInfo.Column("cross_reference_folder_uuid", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_field_uuid", new TableInfo.Column("cross_reference_field_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_season_uuid", new TableInfo.Column("cross_reference_season_uuid", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_source", new TableInfo.Column("cross_reference_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_is_deleted", new TableInfo.Column("cross_reference_is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_area", new TableInfo.Column("cross_reference_area", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_created_at", new TableInfo.Column("cross_reference_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_updated_at", new TableInfo.Column("cross_reference_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_bbox", new TableInfo.Column("cross_reference_bbox", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_geom_updated_at", new TableInfo.Column("cross_reference_geom_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_operations_viewed_at", new TableInfo.Column("cross_reference_operations_viewed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_country_id", new TableInfo.Column("cross_reference_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_active_pa_info_uuid", new TableInfo.Column("cross_reference_active_pa_info_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_is_activated", new TableInfo.Column("cross_reference_is_activated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_is_active", new TableInfo.Column("cross_reference_is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_sharing_code", new TableInfo.Column("cross_reference_sharing_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_geom", new TableInfo.Column("cross_reference_geom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_centroid", new TableInfo.Column("cross_reference_centroid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrossReference.put("cross_reference_sync", new TableInfo.Column("cross_reference_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrossReference = new HashSet<TableInfo.ForeignKey>(3);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. So "CASCADE", "NO ACTION" here
        // mirrors ON DELETE CASCADE ON UPDATE NO ACTION in the CREATE statement.
        _foreignKeysCrossReference.add(new TableInfo.ForeignKey("field", "CASCADE", "NO ACTION", Arrays.asList("cross_reference_field_uuid"), Arrays.asList("field_uuid")));
        _foreignKeysCrossReference.add(new TableInfo.ForeignKey("season", "CASCADE", "NO ACTION", Arrays.asList("cross_reference_season_uuid"), Arrays.asList("season_uuid")));
        _foreignKeysCrossReference.add(new TableInfo.ForeignKey("fields_group", "CASCADE", "NO ACTION", Arrays.asList("cross_reference_folder_uuid"), Arrays.asList("group_uuid")));
        final HashSet<TableInfo.Index> _indicesCrossReference = new HashSet<TableInfo.Index>(4);
        // Index arguments are name, unique flag, columns and sort orders. This is the only unique
        // index in the schema, and validation fails if the live index is not unique.
        _indicesCrossReference.add(new TableInfo.Index("index_cross_reference_cross_reference_uuid", true, Arrays.asList("cross_reference_uuid"), Arrays.asList("ASC")));
        _indicesCrossReference.add(new TableInfo.Index("index_cross_reference_cross_reference_field_uuid", false, Arrays.asList("cross_reference_field_uuid"), Arrays.asList("ASC")));
        _indicesCrossReference.add(new TableInfo.Index("index_cross_reference_cross_reference_season_uuid", false, Arrays.asList("cross_reference_season_uuid"), Arrays.asList("ASC")));
        _indicesCrossReference.add(new TableInfo.Index("index_cross_reference_cross_reference_folder_uuid", false, Arrays.asList("cross_reference_folder_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoCrossReference = new TableInfo("cross_reference", _columnsCrossReference, _foreignKeysCrossReference, _indicesCrossReference);
        final TableInfo _existingCrossReference = TableInfo.read(db, "cross_reference");
        if (!_infoCrossReference.equals(_existingCrossReference)) {
          return new RoomOpenHelper.ValidationResult(false, "cross_reference(io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity).\n"
                  + " Expected:\n" + _infoCrossReference + "\n"
                  + " Found:\n" + _existingCrossReference);
        }
        // Crop expects 15 columns, one foreign key to cross_reference and two non-unique indexes.
        final HashMap<String, TableInfo.Column> _columnsCrop = new HashMap<String, TableInfo.Column>(15);
        _columnsCrop.put("crop_uuid", new TableInfo.Column("crop_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_cross_table_foreign_uuid", new TableInfo.Column("crop_cross_table_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_old_id", new TableInfo.Column("crop_old_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_sowing_date", new TableInfo.Column("crop_sowing_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_harvest_date", new TableInfo.Column("crop_harvest_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_name", new TableInfo.Column("crop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_variety", new TableInfo.Column("crop_variety", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_yield_value", new TableInfo.Column("crop_yield_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_yield_units", new TableInfo.Column("crop_yield_units", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_created_at", new TableInfo.Column("crop_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_updated_at", new TableInfo.Column("crop_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Validation requires crop_deleted_at to be a NOT NULL INTEGER. A file where it is
        // nullable or text would fail here.
        _columnsCrop.put("crop_deleted_at", new TableInfo.Column("crop_deleted_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_source", new TableInfo.Column("crop_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_color", new TableInfo.Column("crop_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrop.put("crop_sync", new TableInfo.Column("crop_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrop = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCrop.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("crop_cross_table_foreign_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesCrop = new HashSet<TableInfo.Index>(2);
        // The index on the primary-key column is part of the expected set, so removing it from
        // createAllTables alone would break validation of new files.
        _indicesCrop.add(new TableInfo.Index("index_crop_crop_uuid", false, Arrays.asList("crop_uuid"), Arrays.asList("ASC")));
        _indicesCrop.add(new TableInfo.Index("index_crop_crop_cross_table_foreign_uuid", false, Arrays.asList("crop_cross_table_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoCrop = new TableInfo("crop", _columnsCrop, _foreignKeysCrop, _indicesCrop);
        final TableInfo _existingCrop = TableInfo.read(db, "crop");
        if (!_infoCrop.equals(_existingCrop)) {
          return new RoomOpenHelper.ValidationResult(false, "crop(io.syvino.scouting.data.database.entity.CropEntity).\n"
                  + " Expected:\n" + _infoCrop + "\n"
                  + " Found:\n" + _existingCrop);
        }
        // Field expects no foreign keys or indexes even though cross_reference points at it.
        // Incoming references are checked on the child table, not here.
        final HashMap<String, TableInfo.Column> _columnsField = new HashMap<String, TableInfo.Column>(7);
        _columnsField.put("field_uuid", new TableInfo.Column("field_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_old_id", new TableInfo.Column("field_old_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_title", new TableInfo.Column("field_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_index_number", new TableInfo.Column("field_index_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_created_at", new TableInfo.Column("field_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_updated_at", new TableInfo.Column("field_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsField.put("field_sync", new TableInfo.Column("field_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoField = new TableInfo("field", _columnsField, _foreignKeysField, _indicesField);
        final TableInfo _existingField = TableInfo.read(db, "field");
        if (!_infoField.equals(_existingField)) {
          return new RoomOpenHelper.ValidationResult(false, "field(io.syvino.scouting.data.database.entity.FieldEntity).\n"
                  + " Expected:\n" + _infoField + "\n"
                  + " Found:\n" + _existingField);
        }
        // Last-clean-date expects ten columns. date and source_id are the only nullable ones, and
        // one index backs its cross-reference foreign key.
        final HashMap<String, TableInfo.Column> _columnsFieldLastCleanDate = new HashMap<String, TableInfo.Column>(10);
        _columnsFieldLastCleanDate.put("last_clean_uuid", new TableInfo.Column("last_clean_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("last_clean_cross_table_foreign_uuid", new TableInfo.Column("last_clean_cross_table_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("source_id", new TableInfo.Column("source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("clean_percent", new TableInfo.Column("clean_percent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("ndvi_min", new TableInfo.Column("ndvi_min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("ndvi_max", new TableInfo.Column("ndvi_max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("ndvi_avg", new TableInfo.Column("ndvi_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("ndvi_std", new TableInfo.Column("ndvi_std", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFieldLastCleanDate.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFieldLastCleanDate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFieldLastCleanDate.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("last_clean_cross_table_foreign_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesFieldLastCleanDate = new HashSet<TableInfo.Index>(1);
        _indicesFieldLastCleanDate.add(new TableInfo.Index("index_field_last_clean_date_last_clean_cross_table_foreign_uuid", false, Arrays.asList("last_clean_cross_table_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoFieldLastCleanDate = new TableInfo("field_last_clean_date", _columnsFieldLastCleanDate, _foreignKeysFieldLastCleanDate, _indicesFieldLastCleanDate);
        final TableInfo _existingFieldLastCleanDate = TableInfo.read(db, "field_last_clean_date");
        if (!_infoFieldLastCleanDate.equals(_existingFieldLastCleanDate)) {
          return new RoomOpenHelper.ValidationResult(false, "field_last_clean_date(io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity).\n"
                  + " Expected:\n" + _infoFieldLastCleanDate + "\n"
                  + " Found:\n" + _existingFieldLastCleanDate);
        }
        // NDVI meta requires all eight columns to be NOT NULL, unlike the last-clean table.
        final HashMap<String, TableInfo.Column> _columnsNdviMeta = new HashMap<String, TableInfo.Column>(8);
        _columnsNdviMeta.put("ndvi_meta_uuid", new TableInfo.Column("ndvi_meta_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("ndvi_meta_cross_table_foreign_uuid", new TableInfo.Column("ndvi_meta_cross_table_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("ndvi_meta_source_id", new TableInfo.Column("ndvi_meta_source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("ndvi_meta_date", new TableInfo.Column("ndvi_meta_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("ndvi_meta_clean_percent", new TableInfo.Column("ndvi_meta_clean_percent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("meta_ndvi_min", new TableInfo.Column("meta_ndvi_min", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("meta_ndvi_max", new TableInfo.Column("meta_ndvi_max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNdviMeta.put("meta_ndvi_avg", new TableInfo.Column("meta_ndvi_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNdviMeta = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNdviMeta.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("ndvi_meta_cross_table_foreign_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesNdviMeta = new HashSet<TableInfo.Index>(1);
        _indicesNdviMeta.add(new TableInfo.Index("index_ndvi_meta_ndvi_meta_cross_table_foreign_uuid", false, Arrays.asList("ndvi_meta_cross_table_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoNdviMeta = new TableInfo("ndvi_meta", _columnsNdviMeta, _foreignKeysNdviMeta, _indicesNdviMeta);
        final TableInfo _existingNdviMeta = TableInfo.read(db, "ndvi_meta");
        if (!_infoNdviMeta.equals(_existingNdviMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "ndvi_meta(io.syvino.scouting.data.database.entity.NdviMetaEntity).\n"
                  + " Expected:\n" + _infoNdviMeta + "\n"
                  + " Found:\n" + _existingNdviMeta);
        }
        // Workspace expects 34 columns. Only uuid (the primary key) and workspace_id are NOT NULL,
        // and there are no keys to other tables.
        final HashMap<String, TableInfo.Column> _columnsWorkspace = new HashMap<String, TableInfo.Column>(34);
        _columnsWorkspace.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("workspace_id", new TableInfo.Column("workspace_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("workspace_name", new TableInfo.Column("workspace_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_workspace_dealer", new TableInfo.Column("is_workspace_dealer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_assigned_consultant", new TableInfo.Column("is_assigned_consultant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_consultant", new TableInfo.Column("is_consultant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("has_yield_access", new TableInfo.Column("has_yield_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("has_productivity_zones_access", new TableInfo.Column("has_productivity_zones_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("has_soil_sampling_access", new TableInfo.Column("has_soil_sampling_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("has_ndvi_trends_access", new TableInfo.Column("has_ndvi_trends_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("has_export_access", new TableInfo.Column("has_export_access", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("customizable", new TableInfo.Column("customizable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("billing_type", new TableInfo.Column("billing_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("balance_fields", new TableInfo.Column("balance_fields", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("balance_ha", new TableInfo.Column("balance_ha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("demo_balance_fields", new TableInfo.Column("demo_balance_fields", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("used_fields", new TableInfo.Column("used_fields", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("used_ha", new TableInfo.Column("used_ha", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("demo_used_fields", new TableInfo.Column("demo_used_fields", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_subscription_active", new TableInfo.Column("is_subscription_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_trial_subscription_active", new TableInfo.Column("is_trial_subscription_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_pay_as_you_go", new TableInfo.Column("is_pay_as_you_go", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_online_subscription", new TableInfo.Column("is_online_subscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("expired_at", new TableInfo.Column("expired_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspace.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkspace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkspace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkspace = new TableInfo("workspace", _columnsWorkspace, _foreignKeysWorkspace, _indicesWorkspace);
        final TableInfo _existingWorkspace = TableInfo.read(db, "workspace");
        if (!_infoWorkspace.equals(_existingWorkspace)) {
          return new RoomOpenHelper.ValidationResult(false, "workspace(io.syvino.scouting.data.database.entity.WorkspaceEntity).\n"
                  + " Expected:\n" + _infoWorkspace + "\n"
                  + " Found:\n" + _existingWorkspace);
        }
        // Common crop expects uuid, old id and name as required and the three remaining columns as
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsCommonCrop = new HashMap<String, TableInfo.Column>(6);
        _columnsCommonCrop.put("common_crop_uuid", new TableInfo.Column("common_crop_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCrop.put("common_crop_old_id", new TableInfo.Column("common_crop_old_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCrop.put("common_crop_name", new TableInfo.Column("common_crop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCrop.put("common_crop_created_at", new TableInfo.Column("common_crop_created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCrop.put("common_crop_updated_at", new TableInfo.Column("common_crop_updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonCrop.put("common_crop_color", new TableInfo.Column("common_crop_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonCrop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonCrop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonCrop = new TableInfo("common_crop", _columnsCommonCrop, _foreignKeysCommonCrop, _indicesCommonCrop);
        final TableInfo _existingCommonCrop = TableInfo.read(db, "common_crop");
        if (!_infoCommonCrop.equals(_existingCommonCrop)) {
          return new RoomOpenHelper.ValidationResult(false, "common_crop(io.syvino.scouting.data.database.entity.CommonCropEntity).\n"
                  + " Expected:\n" + _infoCommonCrop + "\n"
                  + " Found:\n" + _existingCommonCrop);
        }
        // The id column is checked only as a NOT NULL integer key in position 1. Column info
        // carries no autoincrement flag, so that keyword in createAllTables is not part of this
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsRecentCrops = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentCrops.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentCrops.put("crop_name", new TableInfo.Column("crop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentCrops.put("cross_reference_uuid", new TableInfo.Column("cross_reference_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentCrops = new HashSet<TableInfo.ForeignKey>(1);
        // Both the local and the referenced column are named cross_reference_uuid here, unlike the
        // prefixed names the other child tables use.
        _foreignKeysRecentCrops.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("cross_reference_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesRecentCrops = new HashSet<TableInfo.Index>(1);
        _indicesRecentCrops.add(new TableInfo.Index("index_recent_crops_cross_reference_uuid", false, Arrays.asList("cross_reference_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoRecentCrops = new TableInfo("recent_crops", _columnsRecentCrops, _foreignKeysRecentCrops, _indicesRecentCrops);
        final TableInfo _existingRecentCrops = TableInfo.read(db, "recent_crops");
        if (!_infoRecentCrops.equals(_existingRecentCrops)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_crops(io.syvino.scouting.data.database.entity.RecentCropEntity).\n"
                  + " Expected:\n" + _infoRecentCrops + "\n"
                  + " Found:\n" + _existingRecentCrops);
        }
        // Note expects 14 columns. noted_at, units_per_meter and sharing_code are the nullable
        // ones.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(14);
        _columnsNote.put("note_uuid", new TableInfo.Column("note_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_cross_table_foreign_uuid", new TableInfo.Column("note_cross_table_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_type", new TableInfo.Column("note_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_text", new TableInfo.Column("note_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_created_at", new TableInfo.Column("note_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_updated_at", new TableInfo.Column("note_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_noted_at", new TableInfo.Column("note_noted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_point", new TableInfo.Column("note_point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_units_per_meter", new TableInfo.Column("note_units_per_meter", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_season_id", new TableInfo.Column("note_season_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_sync", new TableInfo.Column("note_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("note_sharing_code", new TableInfo.Column("note_sharing_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNote.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("note_cross_table_foreign_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(1);
        _indicesNote.add(new TableInfo.Index("index_note_note_cross_table_foreign_uuid", false, Arrays.asList("note_cross_table_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(db, "note");
        if (!_infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "note(io.syvino.scouting.data.database.entity.NoteEntity).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        // Note image expects its foreign key to point at note rather than cross_reference, so
        // images cascade from notes.
        final HashMap<String, TableInfo.Column> _columnsNoteImage = new HashMap<String, TableInfo.Column>(10);
        _columnsNoteImage.put("image_uuid", new TableInfo.Column("image_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_id", new TableInfo.Column("image_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_note_id", new TableInfo.Column("image_note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_note_uuid", new TableInfo.Column("image_note_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_is_deleted", new TableInfo.Column("image_is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_created_at", new TableInfo.Column("image_created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_updated_at", new TableInfo.Column("image_updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("file_update", new TableInfo.Column("file_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteImage.put("image_sync", new TableInfo.Column("image_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteImage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNoteImage.add(new TableInfo.ForeignKey("note", "CASCADE", "NO ACTION", Arrays.asList("image_note_uuid"), Arrays.asList("note_uuid")));
        final HashSet<TableInfo.Index> _indicesNoteImage = new HashSet<TableInfo.Index>(2);
        _indicesNoteImage.add(new TableInfo.Index("index_note_image_image_uuid", false, Arrays.asList("image_uuid"), Arrays.asList("ASC")));
        _indicesNoteImage.add(new TableInfo.Index("index_note_image_image_note_uuid", false, Arrays.asList("image_note_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoNoteImage = new TableInfo("note_image", _columnsNoteImage, _foreignKeysNoteImage, _indicesNoteImage);
        final TableInfo _existingNoteImage = TableInfo.read(db, "note_image");
        if (!_infoNoteImage.equals(_existingNoteImage)) {
          return new RoomOpenHelper.ValidationResult(false, "note_image(io.syvino.scouting.data.database.entity.NoteImageEntity).\n"
                  + " Expected:\n" + _infoNoteImage + "\n"
                  + " Found:\n" + _existingNoteImage);
        }
        // Issue mirrors note_image: a cascade from note, plus indexes on its own UUID and on the
        // note link.
        final HashMap<String, TableInfo.Column> _columnsIssue = new HashMap<String, TableInfo.Column>(7);
        _columnsIssue.put("issue_uuid", new TableInfo.Column("issue_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_id", new TableInfo.Column("issue_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_note_id", new TableInfo.Column("issue_note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_note_foreign_uuid", new TableInfo.Column("issue_note_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_type", new TableInfo.Column("issue_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_text", new TableInfo.Column("issue_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("issue_sync", new TableInfo.Column("issue_sync", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssue = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIssue.add(new TableInfo.ForeignKey("note", "CASCADE", "NO ACTION", Arrays.asList("issue_note_foreign_uuid"), Arrays.asList("note_uuid")));
        final HashSet<TableInfo.Index> _indicesIssue = new HashSet<TableInfo.Index>(2);
        _indicesIssue.add(new TableInfo.Index("index_issue_issue_uuid", false, Arrays.asList("issue_uuid"), Arrays.asList("ASC")));
        _indicesIssue.add(new TableInfo.Index("index_issue_issue_note_foreign_uuid", false, Arrays.asList("issue_note_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoIssue = new TableInfo("issue", _columnsIssue, _foreignKeysIssue, _indicesIssue);
        final TableInfo _existingIssue = TableInfo.read(db, "issue");
        if (!_infoIssue.equals(_existingIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "issue(io.syvino.scouting.data.database.entity.IssueEntity).\n"
                  + " Expected:\n" + _infoIssue + "\n"
                  + " Found:\n" + _existingIssue);
        }
        // Share code expects an integer primary key and four required text columns, with no
        // foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsShareCode = new HashMap<String, TableInfo.Column>(5);
        _columnsShareCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareCode.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareCode.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareCode.put("create_at", new TableInfo.Column("create_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareCode.put("update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareCode = new TableInfo("share_code", _columnsShareCode, _foreignKeysShareCode, _indicesShareCode);
        final TableInfo _existingShareCode = TableInfo.read(db, "share_code");
        if (!_infoShareCode.equals(_existingShareCode)) {
          return new RoomOpenHelper.ValidationResult(false, "share_code(io.syvino.scouting.data.database.entity.ShareCodeEntity).\n"
                  + " Expected:\n" + _infoShareCode + "\n"
                  + " Found:\n" + _existingShareCode);
        }
        // Meta source is the last table checked. Passing it means every one of the fifteen tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsMetaSource = new HashMap<String, TableInfo.Column>(4);
        _columnsMetaSource.put("meta_source_uuid", new TableInfo.Column("meta_source_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaSource.put("meta_source_id", new TableInfo.Column("meta_source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaSource.put("meta_source_cross_table_foreign_uuid", new TableInfo.Column("meta_source_cross_table_foreign_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaSource.put("meta_source_date", new TableInfo.Column("meta_source_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaSource = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMetaSource.add(new TableInfo.ForeignKey("cross_reference", "CASCADE", "NO ACTION", Arrays.asList("meta_source_cross_table_foreign_uuid"), Arrays.asList("cross_reference_uuid")));
        final HashSet<TableInfo.Index> _indicesMetaSource = new HashSet<TableInfo.Index>(1);
        _indicesMetaSource.add(new TableInfo.Index("index_meta_source_meta_source_cross_table_foreign_uuid", false, Arrays.asList("meta_source_cross_table_foreign_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoMetaSource = new TableInfo("meta_source", _columnsMetaSource, _foreignKeysMetaSource, _indicesMetaSource);
        final TableInfo _existingMetaSource = TableInfo.read(db, "meta_source");
        if (!_infoMetaSource.equals(_existingMetaSource)) {
          return new RoomOpenHelper.ValidationResult(false, "meta_source(io.syvino.scouting.data.database.entity.MetaSourceEntity).\n"
                  + " Expected:\n" + _infoMetaSource + "\n"
                  + " Found:\n" + _existingMetaSource);
        }
        // Reached only when no table returned early. A true result lets the open continue to
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ae1d38767425fb60b2d40fdd829e4fb3", "2e1099b26a3d70724a9ad31750b366bf");
    // The builder carries the app context, the database name from the configuration and the
    // callback built above. The callback is what ties the create, validate and open steps to the
    // actual file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete SQLite helper comes from the factory in the configuration. This class never
    // chooses the driver; it only supplies the callback and the name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers. The shadow-table and view maps are empty
   * because the schema declares no FTS tables and no views. A table left out of this list would
   * never invalidate queries that read from it.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "season","fields_group","cross_reference","crop","field","field_last_clean_date","ndvi_meta","workspace","common_crop","recent_crops","note","note_image","issue","share_code","meta_source");
  }

  /**
   * Deletes every row from every table while keeping the schema. It must not run on the main
   * thread, because the assertion at its start throws there.
   */
  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database here opens the file first if it is not open yet, which can run
    // creation or validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure partway through rolls everything back
      // instead of leaving some tables empty and others full.
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the DELETE order does not have to follow
      // parent-before-child. Cascades still fire, and by commit every table is empty, so no
      // violation is left to report.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `season`");
      _db.execSQL("DELETE FROM `fields_group`");
      _db.execSQL("DELETE FROM `cross_reference`");
      _db.execSQL("DELETE FROM `crop`");
      _db.execSQL("DELETE FROM `field`");
      _db.execSQL("DELETE FROM `field_last_clean_date`");
      _db.execSQL("DELETE FROM `ndvi_meta`");
      _db.execSQL("DELETE FROM `workspace`");
      _db.execSQL("DELETE FROM `common_crop`");
      _db.execSQL("DELETE FROM `recent_crops`");
      _db.execSQL("DELETE FROM `note`");
      _db.execSQL("DELETE FROM `note_image`");
      _db.execSQL("DELETE FROM `issue`");
      _db.execSQL("DELETE FROM `share_code`");
      _db.execSQL("DELETE FROM `meta_source`");
      // Marked successful only after all fifteen deletes have run. An exception skips this line,
      // and endTransaction then rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // file maintenance below.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The result
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction. If the caller was already in an outer
      // transaction, the rows are still gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Reports, for each of the ten DAO interfaces, the type converters it needs. Every list is
   * empty, so Room checks no converters when it hands these DAOs out.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SeasonDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CrossReferenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NdviMetaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FieldDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CropDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WorkspaceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NoteWithImagesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentCropDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShareCodeDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a new empty set: this database asks for no auto-migration spec classes.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Always returns a new empty list, whatever specs map is passed in, so no automatic migration
   * steps come from this class.
   */
  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Lazily builds the season DAO with double-checked locking. The fast path skips the lock once
   * the field is set. Inside the lock the field is tested again, so two threads that both saw null
   * still create only one instance.
   */
  @Override
  public final SeasonDao seasonDao() {
    if (_seasonDao != null) {
      return _seasonDao;
    } else {
      // Locks on this database object, the same monitor every DAO getter uses, so concurrent first
      // calls to different getters wait for each other briefly.
      synchronized(this) {
        if(_seasonDao == null) {
          _seasonDao = new SeasonDao_Impl(this);
        }
        // Returns from inside the lock so the caller gets the instance this thread either saw or
        // just created.
        return _seasonDao;
      }
    }
  }

  /**
   * Same lazy, build-once pattern for the group DAO. The DAO receives this database so its queries
   * run on the shared connection and transactions.
   */
  @Override
  public final GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      // The second null test under the lock keeps a thread that lost the race from replacing an
      // instance another thread already returned.
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Lazily builds the cross-reference DAO once and shares it. Changing the field without volatile
   * would let the unlocked read see a partly built object.
   */
  @Override
  public final CrossReferenceDao crossReferenceDao() {
    if (_crossReferenceDao != null) {
      return _crossReferenceDao;
    } else {
      // Shared monitor with the other getters; creation happens at most once for the lifetime of
      // this object.
      synchronized(this) {
        if(_crossReferenceDao == null) {
          _crossReferenceDao = new CrossReferenceDao_Impl(this);
        }
        return _crossReferenceDao;
      }
    }
  }

  /**
   * Lazily builds the NDVI meta DAO with the same double-checked pattern and returns the cached
   * instance on every later call.
   */
  @Override
  public final NdviMetaDao ndviMetaDao() {
    if (_ndviMetaDao != null) {
      return _ndviMetaDao;
    } else {
      // Only the first caller or callers pay for locking; after that the unlocked read returns the
      // cached DAO.
      synchronized(this) {
        if(_ndviMetaDao == null) {
          _ndviMetaDao = new NdviMetaDao_Impl(this);
        }
        return _ndviMetaDao;
      }
    }
  }

  /**
   * Lazily builds the field DAO once and returns the cached copy afterwards.
   */
  @Override
  public final FieldDao fieldDao() {
    if (_fieldDao != null) {
      return _fieldDao;
    } else {
      // The re-check under the lock is what prevents a second FieldDao_Impl when two threads
      // arrive together.
      synchronized(this) {
        if(_fieldDao == null) {
          _fieldDao = new FieldDao_Impl(this);
        }
        return _fieldDao;
      }
    }
  }

  /**
   * Lazily builds the crop DAO with the same build-once rule as the other getters.
   */
  @Override
  public final CropDao cropDao() {
    if (_cropDao != null) {
      return _cropDao;
    } else {
      // Same lock as the other getters, so this creation is serialised with them.
      synchronized(this) {
        if(_cropDao == null) {
          _cropDao = new CropDao_Impl(this);
        }
        return _cropDao;
      }
    }
  }

  /**
   * Lazily builds the workspace DAO; the first call constructs it and every later call reuses it.
   */
  @Override
  public final WorkspaceDao workspaceDao() {
    if (_workspaceDao != null) {
      return _workspaceDao;
    } else {
      // The object is created inside the lock and published through the volatile field before the
      // lock is released.
      synchronized(this) {
        if(_workspaceDao == null) {
          _workspaceDao = new WorkspaceDao_Impl(this);
        }
        return _workspaceDao;
      }
    }
  }

  /**
   * Getter for the note DAO, named notesDao, backed by the _noteWithImagesDao field and built once
   * on first use.
   */
  @Override
  public final NoteWithImagesDao notesDao() {
    if (_noteWithImagesDao != null) {
      return _noteWithImagesDao;
    } else {
      // Same double-checked creation as the other getters, keyed on the note DAO field.
      synchronized(this) {
        if(_noteWithImagesDao == null) {
          _noteWithImagesDao = new NoteWithImagesDao_Impl(this);
        }
        return _noteWithImagesDao;
      }
    }
  }

  /**
   * Lazily builds the recent-crop DAO once and shares it across callers.
   */
  @Override
  public final RecentCropDao recentCropDao() {
    if (_recentCropDao != null) {
      return _recentCropDao;
    } else {
      // The locked re-check keeps the instance unique even when several threads first ask at once.
      synchronized(this) {
        if(_recentCropDao == null) {
          _recentCropDao = new RecentCropDao_Impl(this);
        }
        return _recentCropDao;
      }
    }
  }

  /**
   * Lazily builds the share-code DAO, the last of the ten getters, with the same volatile field
   * and locked re-check.
   */
  @Override
  public final ShareCodeDao shareCodeDao() {
    if (_shareCodeDao != null) {
      return _shareCodeDao;
    } else {
      // After this first creation the field is never cleared in this class, so the same instance
      // is returned until the database object is discarded.
      synchronized(this) {
        if(_shareCodeDao == null) {
          _shareCodeDao = new ShareCodeDao_Impl(this);
        }
        return _shareCodeDao;
      }
    }
  }
}
