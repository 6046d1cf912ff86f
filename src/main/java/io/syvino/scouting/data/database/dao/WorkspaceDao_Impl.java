/*
 * Maps workspace records between the workspace SQLite table and WorkspaceEntity objects through
 * the Room library, writing a list in one transaction and reading rows back as single objects, a
 * one-shot suspend lookup, or Flows that re-query when the table changes. Writes go through one
 * upsertion adapter that pairs an INSERT with an UPDATE keyed on uuid, and both bind 34 entity
 * values in the same fixed column order. Reads look up every column index by name, then rebuild
 * each entity field by field, turning SQL NULL into Java null and 0/1 integers back into Booleans.
 * The shared RoomDatabase handle is the only state the methods have in common.
 */
package io.syvino.scouting.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvino.scouting.data.database.entity.WorkspaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements WorkspaceDao against one RoomDatabase; every query and write below runs through __db,
 * and the only other per-instance state is the upsertion adapter built once in the constructor.
 */
public final class WorkspaceDao_Impl implements WorkspaceDao {
  /**
   * Database handle used for every query, transaction and change-observing Flow here; Flows
   * register on its invalidation tracker under the table name "workspace".
   */
  public final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every upsertWorkspace call, so the compiled INSERT and
   * UPDATE statements are prepared by the adapters rather than per call.
   */
  public final EntityUpsertionAdapter<WorkspaceEntity> __upsertionAdapterOfWorkspaceEntity;

  /**
   * Wires the insert half and the update half of the upsert to the same database; both halves bind
   * the entity in identical column order, so a column added to one query must be added at the same
   * position in the other and in both bind methods.
   */
  public WorkspaceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Nullable booleans are stored as 0/1 integers, or NULL.
    this.__upsertionAdapterOfWorkspaceEntity = new EntityUpsertionAdapter<WorkspaceEntity>(new EntityInsertionAdapter<WorkspaceEntity>(__db) {
      // Supplies the plain INSERT used as the first attempt of an upsert; it has no OR REPLACE or
      // OR IGNORE clause, so a key conflict surfaces as an exception that the upsertion adapter
      // reacts to by running the UPDATE.
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 34 columns and 34 placeholders; placeholder n takes the value bound at index n in
        // bind below, so column order here is a contract with that method.
        return "INSERT INTO `workspace` (`uuid`,`workspace_id`,`role`,`workspace_name`,`user_id`,`is_workspace_dealer`,`is_assigned_consultant`,`is_consultant`,`color`,`icon`,`logo`,`has_yield_access`,`has_productivity_zones_access`,`has_soil_sampling_access`,`has_ndvi_trends_access`,`has_export_access`,`customizable`,`billing_type`,`balance_fields`,`balance_ha`,`demo_balance_fields`,`used_fields`,`used_ha`,`demo_used_fields`,`is_subscription_active`,`is_trial_subscription_active`,`start_time`,`end_time`,`is_pay_as_you_go`,`is_online_subscription`,`created_at`,`expired_at`,`is_active`,`is_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 34 INSERT placeholders from one entity; nullable values are checked first and
      // bound as SQL NULL, while non-null strings, numbers and Booleans each use the matching bind
      // call.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final WorkspaceEntity entity) {
        // uuid and workspace_id are bound without a null check, unlike every other column, so
        // callers must hand in entities that carry both; uuid is also the value the UPDATE matches
        // on.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getWorkspaceId());
        // role is stored as nullable text; getWorkspaceOwner later filters on this exact column,
        // so a NULL role is never found by that lookup.
        if (entity.getRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRole());
        }
        // The entity's title is written to the workspace_name column; readers map workspace_name
        // back into the same constructor slot, so renaming either side breaks the round trip.
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        // userId is written with bindLong, which widens the value to a 64-bit integer; readers
        // fetch it back with getInt, so only values that fit in 32 bits survive a round trip
        // unchanged.
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUserId());
        }
        // The Boolean is first narrowed to a nullable Integer and only then bound, so a null flag
        // and a false flag stay distinct: null binds NULL, false binds 0, true binds 1 at position
        // 6.
        final Integer _tmp;
        if (entity.isDealer() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDealer() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isAssignedConsultant() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isAssignedConsultant() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isConsultant() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isConsultant() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // color, icon and logo come from the entity's workspace colour, icon and logo getters and
        // are stored as nullable text; getColorWorkspaceByUUID reads the color column by itself
        // later.
        if (entity.getColorWorkspace() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getColorWorkspace());
        }
        if (entity.getIconWorkspace() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIconWorkspace());
        }
        if (entity.getLogoWorkspace() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLogoWorkspace());
        }
        // The five access flags at positions 12 to 16 follow the same Integer-then-bind pattern;
        // for example a Boolean.TRUE from getHasYieldAccess binds 1 at position 12, while null
        // binds NULL there.
        final Integer _tmp_3;
        if (entity.getHasYieldAccess() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasYieldAccess() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getHasPoductivityAccess() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getHasPoductivityAccess() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getHasSoilAccess() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getHasSoilAccess() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getHasNdviAccess() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getHasNdviAccess() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getHasExportAccess() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getHasExportAccess() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_7);
        }
        // isCustomization is stored in the customizable column at position 17, again as 1, 0 or
        // NULL.
        final Integer _tmp_8;
        if (entity.isCustomization() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isCustomization() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        // billing_type is nullable text taken as-is from the entity; nothing here checks its
        // value.
        if (entity.getBillingType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBillingType());
        }
        // Field counts (balance, demo balance, used, demo used) are bound as integers, while the
        // hectare amounts next to them are bound as text, so the table mixes numeric and string
        // quantities.
        if (entity.getBalanceFields() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getBalanceFields());
        }
        // balance_ha is kept as a string rather than a number; any arithmetic on it has to parse
        // it after reading, because SQL here neither converts nor validates it.
        if (entity.getBalanceHa() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBalanceHa());
        }
        if (entity.getDemoBalanceFields() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getDemoBalanceFields());
        }
        if (entity.getUsedFields() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getUsedFields());
        }
        if (entity.getUsedHa() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUsedHa());
        }
        if (entity.getDemoUsedFields() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDemoUsedFields());
        }
        // Subscription and trial-subscription flags at positions 25 and 26 use the same
        // three-state encoding as the other Booleans.
        final Integer _tmp_9;
        if (entity.isSubscriptionActive() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.isSubscriptionActive() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_9);
        }
        final Integer _tmp_10;
        if (entity.isTrialSubscriptionActive() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.isTrialSubscriptionActive() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_10);
        }
        // start_time and end_time are stored as nullable text exactly as the entity holds them; no
        // date parsing or normalisation happens on either the write or the read path.
        if (entity.getStartTime() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEndTime());
        }
        final Integer _tmp_11;
        if (entity.isPayAsYouGo() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.isPayAsYouGo() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_11);
        }
        final Integer _tmp_12;
        if (entity.isOnlineSubscription() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.isOnlineSubscription() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_12);
        }
        // The entity's trial creation and expiry strings go into the created_at and expired_at
        // columns at positions 31 and 32.
        if (entity.getCreateAtTrial() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getCreateAtTrial());
        }
        if (entity.getExpiredAtTrial() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getExpiredAtTrial());
        }
        final Integer _tmp_13;
        if (entity.isActiveTrial() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = entity.isActiveTrial() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_13);
        }
        // isDeletedTrial fills position 34, the last INSERT placeholder; the UPDATE reuses
        // positions 1 to 34 the same way and adds a 35th for its WHERE clause.
        final Integer _tmp_14;
        if (entity.isDeletedTrial() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.isDeletedTrial() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_14);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<WorkspaceEntity>(__db) {
      // Supplies the UPDATE that the upsertion adapter falls back to when the INSERT conflicts; it
      // rewrites all 34 columns of the row whose uuid matches.
      @Override
      @NonNull
      protected String createQuery() {
        // Sets uuid as well as the other columns, but the WHERE clause also matches on uuid, so
        // the row keeps its uuid; 35 placeholders in total, the last one belonging to WHERE.
        return "UPDATE `workspace` SET `uuid` = ?,`workspace_id` = ?,`role` = ?,`workspace_name` = ?,`user_id` = ?,`is_workspace_dealer` = ?,`is_assigned_consultant` = ?,`is_consultant` = ?,`color` = ?,`icon` = ?,`logo` = ?,`has_yield_access` = ?,`has_productivity_zones_access` = ?,`has_soil_sampling_access` = ?,`has_ndvi_trends_access` = ?,`has_export_access` = ?,`customizable` = ?,`billing_type` = ?,`balance_fields` = ?,`balance_ha` = ?,`demo_balance_fields` = ?,`used_fields` = ?,`used_ha` = ?,`demo_used_fields` = ?,`is_subscription_active` = ?,`is_trial_subscription_active` = ?,`start_time` = ?,`end_time` = ?,`is_pay_as_you_go` = ?,`is_online_subscription` = ?,`created_at` = ?,`expired_at` = ?,`is_active` = ?,`is_deleted` = ? WHERE `uuid` = ?";
      }

      // Binds positions 1 to 34 exactly as the INSERT binder does, then binds the uuid once more
      // for the WHERE clause; the two binders must be kept in step by hand.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final WorkspaceEntity entity) {
        // Same order and same null handling as the INSERT binder; for instance a null role binds
        // NULL at 3, which overwrites any role already stored on the matched row.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getWorkspaceId());
        if (entity.getRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRole());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUserId());
        }
        final Integer _tmp;
        if (entity.isDealer() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDealer() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isAssignedConsultant() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isAssignedConsultant() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isConsultant() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isConsultant() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        if (entity.getColorWorkspace() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getColorWorkspace());
        }
        if (entity.getIconWorkspace() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIconWorkspace());
        }
        if (entity.getLogoWorkspace() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLogoWorkspace());
        }
        final Integer _tmp_3;
        if (entity.getHasYieldAccess() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasYieldAccess() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getHasPoductivityAccess() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getHasPoductivityAccess() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getHasSoilAccess() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getHasSoilAccess() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getHasNdviAccess() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getHasNdviAccess() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getHasExportAccess() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getHasExportAccess() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.isCustomization() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isCustomization() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        if (entity.getBillingType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBillingType());
        }
        if (entity.getBalanceFields() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getBalanceFields());
        }
        if (entity.getBalanceHa() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBalanceHa());
        }
        if (entity.getDemoBalanceFields() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getDemoBalanceFields());
        }
        if (entity.getUsedFields() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getUsedFields());
        }
        if (entity.getUsedHa() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUsedHa());
        }
        if (entity.getDemoUsedFields() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getDemoUsedFields());
        }
        final Integer _tmp_9;
        if (entity.isSubscriptionActive() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.isSubscriptionActive() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_9);
        }
        final Integer _tmp_10;
        if (entity.isTrialSubscriptionActive() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.isTrialSubscriptionActive() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_10);
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getEndTime());
        }
        final Integer _tmp_11;
        if (entity.isPayAsYouGo() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.isPayAsYouGo() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_11);
        }
        final Integer _tmp_12;
        if (entity.isOnlineSubscription() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.isOnlineSubscription() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_12);
        }
        if (entity.getCreateAtTrial() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getCreateAtTrial());
        }
        if (entity.getExpiredAtTrial() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getExpiredAtTrial());
        }
        final Integer _tmp_13;
        if (entity.isActiveTrial() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = entity.isActiveTrial() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_13);
        }
        final Integer _tmp_14;
        if (entity.isDeletedTrial() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.isDeletedTrial() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_14);
        }
        // Position 35 is the WHERE uuid value; with an entity whose uuid is "a", the statement
        // becomes UPDATE ... WHERE uuid = "a", so a row with a different uuid is left untouched.
        statement.bindString(35, entity.getUuid());
      }
    });
  }

  /**
   * Suspending write of a whole list; it returns through the continuation once every entity has
   * been inserted or updated, and the Object return value is how a Kotlin suspend function appears
   * to Java callers.
   */
  @Override
  public Object upsertWorkspace(final List<WorkspaceEntity> workspaceEntities,
      final Continuation<? super Unit> $completion) {
    // Passing true asks Room to run the Callable on its transaction executor, keeping this write
    // off the caller's thread and serialised with other transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction groups all entities into one unit: if the third of five
        // entities throws, the first two are rolled back as well.
        __db.beginTransaction();
        try {
          // Entities are processed in list order; for each one the adapter tries the INSERT and,
          // on a unique constraint conflict, runs the UPDATE keyed on uuid, so when two entries
          // share a uuid and the second falls through to the UPDATE, the second's values are what
          // remain. An empty list writes nothing.
          __upsertionAdapterOfWorkspaceEntity.upsert(workspaceEntities);
          // Reached only if every upsert returned normally; skipping it on an exception is what
          // makes endTransaction roll back instead of commit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and the failure path so the transaction is always closed; it
          // commits only when setTransactionSuccessful was called above, and a commit notifies any
          // workspace Flows to re-query.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a cold Flow of every workspace row; each emission is a freshly built list, and an
   * empty table emits an empty list rather than null.
   */
  @Override
  public Flow<List<WorkspaceEntity>> getAllWorkspacesFlow() {
    final String _sql = "SELECT * FROM workspace";
    // Borrows a query object from Room's pool with zero bound arguments; it is held for the Flow's
    // lifetime and returned only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not need a transaction; the table array makes Room re-run the
    // Callable and emit again whenever the workspace table is written, including by
    // upsertWorkspace.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workspace"}, new Callable<List<WorkspaceEntity>>() {
      @Override
      @NonNull
      public List<WorkspaceEntity> call() throws Exception {
        // Runs the same prepared statement on every re-query; no cancellation signal is passed, so
        // a running read finishes even if the collector stops.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each run, so SELECT * results do not depend
          // on the table's physical column order; a column missing from the table makes
          // getColumnIndexOrThrow fail instead of reading the wrong slot.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_workspace_dealer");
          final int _cursorIndexOfIsAssignedConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assigned_consultant");
          final int _cursorIndexOfIsConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consultant");
          final int _cursorIndexOfColorWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLogoWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfHasYieldAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_yield_access");
          final int _cursorIndexOfHasPoductivityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_productivity_zones_access");
          final int _cursorIndexOfHasSoilAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_soil_sampling_access");
          final int _cursorIndexOfHasNdviAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ndvi_trends_access");
          final int _cursorIndexOfHasExportAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_export_access");
          final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customizable");
          final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
          final int _cursorIndexOfBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_fields");
          final int _cursorIndexOfBalanceHa = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_ha");
          final int _cursorIndexOfDemoBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_balance_fields");
          final int _cursorIndexOfUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "used_fields");
          final int _cursorIndexOfUsedHa = CursorUtil.getColumnIndexOrThrow(_cursor, "used_ha");
          final int _cursorIndexOfDemoUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_used_fields");
          final int _cursorIndexOfIsSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription_active");
          final int _cursorIndexOfIsTrialSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trial_subscription_active");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfIsPayAsYouGo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pay_as_you_go");
          final int _cursorIndexOfIsOnlineSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online_subscription");
          final int _cursorIndexOfCreateAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfExpiredAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_at");
          final int _cursorIndexOfIsActiveTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfIsDeletedTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          // Sized from the cursor's row count so the list never has to grow while rows are added.
          final List<WorkspaceEntity> _result = new ArrayList<WorkspaceEntity>(_cursor.getCount());
          // Walks every row in the order SQLite returns it; with no ORDER BY in the query, that
          // order is not guaranteed to be stable.
          while (_cursor.moveToNext()) {
            final WorkspaceEntity _item;
            final String _tmpUuid;
            // uuid and workspace_id are read without an isNull check, matching the write side,
            // which also binds them without one.
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpWorkspaceId;
            _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // user_id is read as a 32-bit int into a nullable Integer; a NULL column yields null
            // rather than 0.
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Booleans are decoded in two steps, column to nullable Integer and then Integer to
            // Boolean, so NULL stays null instead of becoming false.
            final Boolean _tmpIsDealer;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDealer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
            }
            if (_tmp == null) {
              _tmpIsDealer = null;
            } else {
              // Any non-zero value counts as true: a stored 1 gives true, a stored 0 gives false,
              // and a stored 2 would also give true.
              _tmpIsDealer = _tmp != 0;
            }
            final Boolean _tmpIsAssignedConsultant;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAssignedConsultant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAssignedConsultant);
            }
            if (_tmp_1 == null) {
              _tmpIsAssignedConsultant = null;
            } else {
              _tmpIsAssignedConsultant = _tmp_1 != 0;
            }
            final Boolean _tmpIsConsultant;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsConsultant)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConsultant);
            }
            if (_tmp_2 == null) {
              _tmpIsConsultant = null;
            } else {
              _tmpIsConsultant = _tmp_2 != 0;
            }
            final String _tmpColorWorkspace;
            if (_cursor.isNull(_cursorIndexOfColorWorkspace)) {
              _tmpColorWorkspace = null;
            } else {
              _tmpColorWorkspace = _cursor.getString(_cursorIndexOfColorWorkspace);
            }
            final String _tmpIconWorkspace;
            if (_cursor.isNull(_cursorIndexOfIconWorkspace)) {
              _tmpIconWorkspace = null;
            } else {
              _tmpIconWorkspace = _cursor.getString(_cursorIndexOfIconWorkspace);
            }
            final String _tmpLogoWorkspace;
            if (_cursor.isNull(_cursorIndexOfLogoWorkspace)) {
              _tmpLogoWorkspace = null;
            } else {
              _tmpLogoWorkspace = _cursor.getString(_cursorIndexOfLogoWorkspace);
            }
            final Boolean _tmpHasYieldAccess;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasYieldAccess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasYieldAccess);
            }
            if (_tmp_3 == null) {
              _tmpHasYieldAccess = null;
            } else {
              _tmpHasYieldAccess = _tmp_3 != 0;
            }
            final Boolean _tmpHasPoductivityAccess;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHasPoductivityAccess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasPoductivityAccess);
            }
            if (_tmp_4 == null) {
              _tmpHasPoductivityAccess = null;
            } else {
              _tmpHasPoductivityAccess = _tmp_4 != 0;
            }
            final Boolean _tmpHasSoilAccess;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHasSoilAccess)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasSoilAccess);
            }
            if (_tmp_5 == null) {
              _tmpHasSoilAccess = null;
            } else {
              _tmpHasSoilAccess = _tmp_5 != 0;
            }
            final Boolean _tmpHasNdviAccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasNdviAccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasNdviAccess);
            }
            if (_tmp_6 == null) {
              _tmpHasNdviAccess = null;
            } else {
              _tmpHasNdviAccess = _tmp_6 != 0;
            }
            final Boolean _tmpHasExportAccess;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasExportAccess)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasExportAccess);
            }
            if (_tmp_7 == null) {
              _tmpHasExportAccess = null;
            } else {
              _tmpHasExportAccess = _tmp_7 != 0;
            }
            final Boolean _tmpIsCustomization;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsCustomization)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomization);
            }
            if (_tmp_8 == null) {
              _tmpIsCustomization = null;
            } else {
              _tmpIsCustomization = _tmp_8 != 0;
            }
            final String _tmpBillingType;
            if (_cursor.isNull(_cursorIndexOfBillingType)) {
              _tmpBillingType = null;
            } else {
              _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
            }
            // Field counts come back as nullable Integers via getInt, while the hectare columns
            // next to them come back as strings, mirroring how they were written.
            final Integer _tmpBalanceFields;
            if (_cursor.isNull(_cursorIndexOfBalanceFields)) {
              _tmpBalanceFields = null;
            } else {
              _tmpBalanceFields = _cursor.getInt(_cursorIndexOfBalanceFields);
            }
            final String _tmpBalanceHa;
            if (_cursor.isNull(_cursorIndexOfBalanceHa)) {
              _tmpBalanceHa = null;
            } else {
              _tmpBalanceHa = _cursor.getString(_cursorIndexOfBalanceHa);
            }
            final Integer _tmpDemoBalanceFields;
            if (_cursor.isNull(_cursorIndexOfDemoBalanceFields)) {
              _tmpDemoBalanceFields = null;
            } else {
              _tmpDemoBalanceFields = _cursor.getInt(_cursorIndexOfDemoBalanceFields);
            }
            final Integer _tmpUsedFields;
            if (_cursor.isNull(_cursorIndexOfUsedFields)) {
              _tmpUsedFields = null;
            } else {
              _tmpUsedFields = _cursor.getInt(_cursorIndexOfUsedFields);
            }
            final String _tmpUsedHa;
            if (_cursor.isNull(_cursorIndexOfUsedHa)) {
              _tmpUsedHa = null;
            } else {
              _tmpUsedHa = _cursor.getString(_cursorIndexOfUsedHa);
            }
            final Integer _tmpDemoUsedFields;
            if (_cursor.isNull(_cursorIndexOfDemoUsedFields)) {
              _tmpDemoUsedFields = null;
            } else {
              _tmpDemoUsedFields = _cursor.getInt(_cursorIndexOfDemoUsedFields);
            }
            final Boolean _tmpIsSubscriptionActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsSubscriptionActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsSubscriptionActive);
            }
            if (_tmp_9 == null) {
              _tmpIsSubscriptionActive = null;
            } else {
              _tmpIsSubscriptionActive = _tmp_9 != 0;
            }
            final Boolean _tmpIsTrialSubscriptionActive;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsTrialSubscriptionActive)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsTrialSubscriptionActive);
            }
            if (_tmp_10 == null) {
              _tmpIsTrialSubscriptionActive = null;
            } else {
              _tmpIsTrialSubscriptionActive = _tmp_10 != 0;
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final Boolean _tmpIsPayAsYouGo;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsPayAsYouGo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPayAsYouGo);
            }
            if (_tmp_11 == null) {
              _tmpIsPayAsYouGo = null;
            } else {
              _tmpIsPayAsYouGo = _tmp_11 != 0;
            }
            final Boolean _tmpIsOnlineSubscription;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsOnlineSubscription)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsOnlineSubscription);
            }
            if (_tmp_12 == null) {
              _tmpIsOnlineSubscription = null;
            } else {
              _tmpIsOnlineSubscription = _tmp_12 != 0;
            }
            final String _tmpCreateAtTrial;
            if (_cursor.isNull(_cursorIndexOfCreateAtTrial)) {
              _tmpCreateAtTrial = null;
            } else {
              _tmpCreateAtTrial = _cursor.getString(_cursorIndexOfCreateAtTrial);
            }
            final String _tmpExpiredAtTrial;
            if (_cursor.isNull(_cursorIndexOfExpiredAtTrial)) {
              _tmpExpiredAtTrial = null;
            } else {
              _tmpExpiredAtTrial = _cursor.getString(_cursorIndexOfExpiredAtTrial);
            }
            final Boolean _tmpIsActiveTrial;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsActiveTrial)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsActiveTrial);
            }
            if (_tmp_13 == null) {
              _tmpIsActiveTrial = null;
            } else {
              _tmpIsActiveTrial = _tmp_13 != 0;
            }
            final Boolean _tmpIsDeletedTrial;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsDeletedTrial)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsDeletedTrial);
            }
            if (_tmp_14 == null) {
              _tmpIsDeletedTrial = null;
            } else {
              _tmpIsDeletedTrial = _tmp_14 != 0;
            }
            // Builds the entity positionally, so the argument order must match the WorkspaceEntity
            // constructor exactly; the values follow the same column order as the INSERT, with
            // workspace_name feeding the title slot.
            _item = new WorkspaceEntity(_tmpUuid,_tmpWorkspaceId,_tmpRole,_tmpTitle,_tmpUserId,_tmpIsDealer,_tmpIsAssignedConsultant,_tmpIsConsultant,_tmpColorWorkspace,_tmpIconWorkspace,_tmpLogoWorkspace,_tmpHasYieldAccess,_tmpHasPoductivityAccess,_tmpHasSoilAccess,_tmpHasNdviAccess,_tmpHasExportAccess,_tmpIsCustomization,_tmpBillingType,_tmpBalanceFields,_tmpBalanceHa,_tmpDemoBalanceFields,_tmpUsedFields,_tmpUsedHa,_tmpDemoUsedFields,_tmpIsSubscriptionActive,_tmpIsTrialSubscriptionActive,_tmpStartTime,_tmpEndTime,_tmpIsPayAsYouGo,_tmpIsOnlineSubscription,_tmpCreateAtTrial,_tmpExpiredAtTrial,_tmpIsActiveTrial,_tmpIsDeletedTrial);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after every run, including runs that throw part-way through a row,
          // so repeated emissions do not leak cursors.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is garbage-collected, because the
      // Flow may re-run call many times and each run needs the same bound statement; releasing it
      // after one run would give it back to the pool while later runs still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by workspace_id, not by uuid; it returns the first matching row or null, so it
   * must be called off the main thread by the caller.
   */
  @Override
  public WorkspaceEntity getWorkspaceById(final String id) {
    final String _sql = "SELECT * FROM workspace WHERE workspace_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound with no null check, unlike getColorWorkspaceByUUID below, so callers must
    // pass a non-null id.
    _statement.bindString(_argIndex, id);
    // Fails fast when called from a coroutine context inherited from a suspending transaction on a
    // thread that does not hold that transaction, since this blocking read would otherwise run
    // outside it.
    __db.assertNotSuspendingTransaction();
    // Executes directly on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_workspace_dealer");
      final int _cursorIndexOfIsAssignedConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assigned_consultant");
      final int _cursorIndexOfIsConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consultant");
      final int _cursorIndexOfColorWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIconWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLogoWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfHasYieldAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_yield_access");
      final int _cursorIndexOfHasPoductivityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_productivity_zones_access");
      final int _cursorIndexOfHasSoilAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_soil_sampling_access");
      final int _cursorIndexOfHasNdviAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ndvi_trends_access");
      final int _cursorIndexOfHasExportAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_export_access");
      final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customizable");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_fields");
      final int _cursorIndexOfBalanceHa = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_ha");
      final int _cursorIndexOfDemoBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_balance_fields");
      final int _cursorIndexOfUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "used_fields");
      final int _cursorIndexOfUsedHa = CursorUtil.getColumnIndexOrThrow(_cursor, "used_ha");
      final int _cursorIndexOfDemoUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_used_fields");
      final int _cursorIndexOfIsSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription_active");
      final int _cursorIndexOfIsTrialSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trial_subscription_active");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfIsPayAsYouGo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pay_as_you_go");
      final int _cursorIndexOfIsOnlineSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online_subscription");
      final int _cursorIndexOfCreateAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfExpiredAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_at");
      final int _cursorIndexOfIsActiveTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfIsDeletedTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final WorkspaceEntity _result;
      // Only the first row is read; if several rows share a workspace_id, which one comes back
      // depends on SQLite's unspecified row order.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpWorkspaceId;
        _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final Boolean _tmpIsDealer;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDealer)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
        }
        if (_tmp == null) {
          _tmpIsDealer = null;
        } else {
          _tmpIsDealer = _tmp != 0;
        }
        final Boolean _tmpIsAssignedConsultant;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsAssignedConsultant)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAssignedConsultant);
        }
        if (_tmp_1 == null) {
          _tmpIsAssignedConsultant = null;
        } else {
          _tmpIsAssignedConsultant = _tmp_1 != 0;
        }
        final Boolean _tmpIsConsultant;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsConsultant)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsConsultant);
        }
        if (_tmp_2 == null) {
          _tmpIsConsultant = null;
        } else {
          _tmpIsConsultant = _tmp_2 != 0;
        }
        final String _tmpColorWorkspace;
        if (_cursor.isNull(_cursorIndexOfColorWorkspace)) {
          _tmpColorWorkspace = null;
        } else {
          _tmpColorWorkspace = _cursor.getString(_cursorIndexOfColorWorkspace);
        }
        final String _tmpIconWorkspace;
        if (_cursor.isNull(_cursorIndexOfIconWorkspace)) {
          _tmpIconWorkspace = null;
        } else {
          _tmpIconWorkspace = _cursor.getString(_cursorIndexOfIconWorkspace);
        }
        final String _tmpLogoWorkspace;
        if (_cursor.isNull(_cursorIndexOfLogoWorkspace)) {
          _tmpLogoWorkspace = null;
        } else {
          _tmpLogoWorkspace = _cursor.getString(_cursorIndexOfLogoWorkspace);
        }
        final Boolean _tmpHasYieldAccess;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasYieldAccess)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasYieldAccess);
        }
        if (_tmp_3 == null) {
          _tmpHasYieldAccess = null;
        } else {
          _tmpHasYieldAccess = _tmp_3 != 0;
        }
        final Boolean _tmpHasPoductivityAccess;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasPoductivityAccess)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasPoductivityAccess);
        }
        if (_tmp_4 == null) {
          _tmpHasPoductivityAccess = null;
        } else {
          _tmpHasPoductivityAccess = _tmp_4 != 0;
        }
        final Boolean _tmpHasSoilAccess;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasSoilAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasSoilAccess);
        }
        if (_tmp_5 == null) {
          _tmpHasSoilAccess = null;
        } else {
          _tmpHasSoilAccess = _tmp_5 != 0;
        }
        final Boolean _tmpHasNdviAccess;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasNdviAccess)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasNdviAccess);
        }
        if (_tmp_6 == null) {
          _tmpHasNdviAccess = null;
        } else {
          _tmpHasNdviAccess = _tmp_6 != 0;
        }
        final Boolean _tmpHasExportAccess;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHasExportAccess)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasExportAccess);
        }
        if (_tmp_7 == null) {
          _tmpHasExportAccess = null;
        } else {
          _tmpHasExportAccess = _tmp_7 != 0;
        }
        final Boolean _tmpIsCustomization;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsCustomization)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomization);
        }
        if (_tmp_8 == null) {
          _tmpIsCustomization = null;
        } else {
          _tmpIsCustomization = _tmp_8 != 0;
        }
        final String _tmpBillingType;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmpBillingType = null;
        } else {
          _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
        }
        final Integer _tmpBalanceFields;
        if (_cursor.isNull(_cursorIndexOfBalanceFields)) {
          _tmpBalanceFields = null;
        } else {
          _tmpBalanceFields = _cursor.getInt(_cursorIndexOfBalanceFields);
        }
        final String _tmpBalanceHa;
        if (_cursor.isNull(_cursorIndexOfBalanceHa)) {
          _tmpBalanceHa = null;
        } else {
          _tmpBalanceHa = _cursor.getString(_cursorIndexOfBalanceHa);
        }
        final Integer _tmpDemoBalanceFields;
        if (_cursor.isNull(_cursorIndexOfDemoBalanceFields)) {
          _tmpDemoBalanceFields = null;
        } else {
          _tmpDemoBalanceFields = _cursor.getInt(_cursorIndexOfDemoBalanceFields);
        }
        final Integer _tmpUsedFields;
        if (_cursor.isNull(_cursorIndexOfUsedFields)) {
          _tmpUsedFields = null;
        } else {
          _tmpUsedFields = _cursor.getInt(_cursorIndexOfUsedFields);
        }
        final String _tmpUsedHa;
        if (_cursor.isNull(_cursorIndexOfUsedHa)) {
          _tmpUsedHa = null;
        } else {
          _tmpUsedHa = _cursor.getString(_cursorIndexOfUsedHa);
        }
        final Integer _tmpDemoUsedFields;
        if (_cursor.isNull(_cursorIndexOfDemoUsedFields)) {
          _tmpDemoUsedFields = null;
        } else {
          _tmpDemoUsedFields = _cursor.getInt(_cursorIndexOfDemoUsedFields);
        }
        final Boolean _tmpIsSubscriptionActive;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsSubscriptionActive)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsSubscriptionActive);
        }
        if (_tmp_9 == null) {
          _tmpIsSubscriptionActive = null;
        } else {
          _tmpIsSubscriptionActive = _tmp_9 != 0;
        }
        final Boolean _tmpIsTrialSubscriptionActive;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsTrialSubscriptionActive)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTrialSubscriptionActive);
        }
        if (_tmp_10 == null) {
          _tmpIsTrialSubscriptionActive = null;
        } else {
          _tmpIsTrialSubscriptionActive = _tmp_10 != 0;
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final Boolean _tmpIsPayAsYouGo;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsPayAsYouGo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPayAsYouGo);
        }
        if (_tmp_11 == null) {
          _tmpIsPayAsYouGo = null;
        } else {
          _tmpIsPayAsYouGo = _tmp_11 != 0;
        }
        final Boolean _tmpIsOnlineSubscription;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsOnlineSubscription)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsOnlineSubscription);
        }
        if (_tmp_12 == null) {
          _tmpIsOnlineSubscription = null;
        } else {
          _tmpIsOnlineSubscription = _tmp_12 != 0;
        }
        final String _tmpCreateAtTrial;
        if (_cursor.isNull(_cursorIndexOfCreateAtTrial)) {
          _tmpCreateAtTrial = null;
        } else {
          _tmpCreateAtTrial = _cursor.getString(_cursorIndexOfCreateAtTrial);
        }
        final String _tmpExpiredAtTrial;
        if (_cursor.isNull(_cursorIndexOfExpiredAtTrial)) {
          _tmpExpiredAtTrial = null;
        } else {
          _tmpExpiredAtTrial = _cursor.getString(_cursorIndexOfExpiredAtTrial);
        }
        final Boolean _tmpIsActiveTrial;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsActiveTrial)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsActiveTrial);
        }
        if (_tmp_13 == null) {
          _tmpIsActiveTrial = null;
        } else {
          _tmpIsActiveTrial = _tmp_13 != 0;
        }
        final Boolean _tmpIsDeletedTrial;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsDeletedTrial)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsDeletedTrial);
        }
        if (_tmp_14 == null) {
          _tmpIsDeletedTrial = null;
        } else {
          _tmpIsDeletedTrial = _tmp_14 != 0;
        }
        // Same positional construction as in the Flow reader; a change to the entity's constructor
        // must be reflected in all three readers.
        _result = new WorkspaceEntity(_tmpUuid,_tmpWorkspaceId,_tmpRole,_tmpTitle,_tmpUserId,_tmpIsDealer,_tmpIsAssignedConsultant,_tmpIsConsultant,_tmpColorWorkspace,_tmpIconWorkspace,_tmpLogoWorkspace,_tmpHasYieldAccess,_tmpHasPoductivityAccess,_tmpHasSoilAccess,_tmpHasNdviAccess,_tmpHasExportAccess,_tmpIsCustomization,_tmpBillingType,_tmpBalanceFields,_tmpBalanceHa,_tmpDemoBalanceFields,_tmpUsedFields,_tmpUsedHa,_tmpDemoUsedFields,_tmpIsSubscriptionActive,_tmpIsTrialSubscriptionActive,_tmpStartTime,_tmpEndTime,_tmpIsPayAsYouGo,_tmpIsOnlineSubscription,_tmpCreateAtTrial,_tmpExpiredAtTrial,_tmpIsActiveTrial,_tmpIsDeletedTrial);
      } else {
        // No matching row yields null rather than an exception, so callers must handle a missing
        // workspace.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool in finally, because this query
      // runs once and nothing reuses the statement afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the method name, filters on workspace_id, and emits just the color value, re-emitting
   * whenever the workspace table changes.
   */
  @Override
  public Flow<String> getColorWorkspaceByUUID(final String id) {
    // Selects a single column, which is why the reader below uses index 0 directly instead of
    // looking it up by name.
    final String _sql = "SELECT color FROM workspace WHERE workspace_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL; because workspace_id = NULL is never true in SQL, such a
    // Flow only ever emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Observes the whole workspace table, so a write to any workspace, not just the one with this
    // id, triggers a re-query and a possibly identical emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"workspace"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A NULL color and a missing row both produce null, so collectors cannot tell "no
            // colour set" apart from "no such workspace".
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No row for this id emits null instead of ending the Flow; a later insert of that
            // workspace will trigger a fresh emission with its colour.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the list Flow, the statement stays bound for as long as the Flow can re-run and
      // goes back to the pool only on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending one-shot lookup of the first workspace whose role equals the given text; it
   * completes with null when no row matches.
   */
  @Override
  public Object getWorkspaceOwner(final String role,
      final Continuation<? super WorkspaceEntity> $completion) {
    // Matches role by exact text equality; rows with a NULL role are never returned.
    final String _sql = "SELECT * FROM workspace WHERE role =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // role is bound without a null check, so callers must pass a non-null value.
    _statement.bindString(_argIndex, role);
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction on Room's query executor, so the calling coroutine
    // suspends instead of blocking.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WorkspaceEntity>() {
      @Override
      @Nullable
      public WorkspaceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "workspace_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_workspace_dealer");
          final int _cursorIndexOfIsAssignedConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assigned_consultant");
          final int _cursorIndexOfIsConsultant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_consultant");
          final int _cursorIndexOfColorWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLogoWorkspace = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfHasYieldAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_yield_access");
          final int _cursorIndexOfHasPoductivityAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_productivity_zones_access");
          final int _cursorIndexOfHasSoilAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_soil_sampling_access");
          final int _cursorIndexOfHasNdviAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ndvi_trends_access");
          final int _cursorIndexOfHasExportAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "has_export_access");
          final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customizable");
          final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
          final int _cursorIndexOfBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_fields");
          final int _cursorIndexOfBalanceHa = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_ha");
          final int _cursorIndexOfDemoBalanceFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_balance_fields");
          final int _cursorIndexOfUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "used_fields");
          final int _cursorIndexOfUsedHa = CursorUtil.getColumnIndexOrThrow(_cursor, "used_ha");
          final int _cursorIndexOfDemoUsedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_used_fields");
          final int _cursorIndexOfIsSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription_active");
          final int _cursorIndexOfIsTrialSubscriptionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trial_subscription_active");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfIsPayAsYouGo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pay_as_you_go");
          final int _cursorIndexOfIsOnlineSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online_subscription");
          final int _cursorIndexOfCreateAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfExpiredAtTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_at");
          final int _cursorIndexOfIsActiveTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfIsDeletedTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final WorkspaceEntity _result;
          // Reads only the first matching row; with more than one row for a role, which one is
          // returned depends on SQLite's row order.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpWorkspaceId;
            _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsDealer;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDealer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDealer);
            }
            if (_tmp == null) {
              _tmpIsDealer = null;
            } else {
              _tmpIsDealer = _tmp != 0;
            }
            final Boolean _tmpIsAssignedConsultant;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAssignedConsultant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAssignedConsultant);
            }
            if (_tmp_1 == null) {
              _tmpIsAssignedConsultant = null;
            } else {
              _tmpIsAssignedConsultant = _tmp_1 != 0;
            }
            final Boolean _tmpIsConsultant;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsConsultant)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConsultant);
            }
            if (_tmp_2 == null) {
              _tmpIsConsultant = null;
            } else {
              _tmpIsConsultant = _tmp_2 != 0;
            }
            final String _tmpColorWorkspace;
            if (_cursor.isNull(_cursorIndexOfColorWorkspace)) {
              _tmpColorWorkspace = null;
            } else {
              _tmpColorWorkspace = _cursor.getString(_cursorIndexOfColorWorkspace);
            }
            final String _tmpIconWorkspace;
            if (_cursor.isNull(_cursorIndexOfIconWorkspace)) {
              _tmpIconWorkspace = null;
            } else {
              _tmpIconWorkspace = _cursor.getString(_cursorIndexOfIconWorkspace);
            }
            final String _tmpLogoWorkspace;
            if (_cursor.isNull(_cursorIndexOfLogoWorkspace)) {
              _tmpLogoWorkspace = null;
            } else {
              _tmpLogoWorkspace = _cursor.getString(_cursorIndexOfLogoWorkspace);
            }
            final Boolean _tmpHasYieldAccess;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasYieldAccess)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasYieldAccess);
            }
            if (_tmp_3 == null) {
              _tmpHasYieldAccess = null;
            } else {
              _tmpHasYieldAccess = _tmp_3 != 0;
            }
            final Boolean _tmpHasPoductivityAccess;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHasPoductivityAccess)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasPoductivityAccess);
            }
            if (_tmp_4 == null) {
              _tmpHasPoductivityAccess = null;
            } else {
              _tmpHasPoductivityAccess = _tmp_4 != 0;
            }
            final Boolean _tmpHasSoilAccess;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHasSoilAccess)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasSoilAccess);
            }
            if (_tmp_5 == null) {
              _tmpHasSoilAccess = null;
            } else {
              _tmpHasSoilAccess = _tmp_5 != 0;
            }
            final Boolean _tmpHasNdviAccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasNdviAccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasNdviAccess);
            }
            if (_tmp_6 == null) {
              _tmpHasNdviAccess = null;
            } else {
              _tmpHasNdviAccess = _tmp_6 != 0;
            }
            final Boolean _tmpHasExportAccess;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasExportAccess)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasExportAccess);
            }
            if (_tmp_7 == null) {
              _tmpHasExportAccess = null;
            } else {
              _tmpHasExportAccess = _tmp_7 != 0;
            }
            final Boolean _tmpIsCustomization;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsCustomization)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsCustomization);
            }
            if (_tmp_8 == null) {
              _tmpIsCustomization = null;
            } else {
              _tmpIsCustomization = _tmp_8 != 0;
            }
            final String _tmpBillingType;
            if (_cursor.isNull(_cursorIndexOfBillingType)) {
              _tmpBillingType = null;
            } else {
              _tmpBillingType = _cursor.getString(_cursorIndexOfBillingType);
            }
            final Integer _tmpBalanceFields;
            if (_cursor.isNull(_cursorIndexOfBalanceFields)) {
              _tmpBalanceFields = null;
            } else {
              _tmpBalanceFields = _cursor.getInt(_cursorIndexOfBalanceFields);
            }
            final String _tmpBalanceHa;
            if (_cursor.isNull(_cursorIndexOfBalanceHa)) {
              _tmpBalanceHa = null;
            } else {
              _tmpBalanceHa = _cursor.getString(_cursorIndexOfBalanceHa);
            }
            final Integer _tmpDemoBalanceFields;
            if (_cursor.isNull(_cursorIndexOfDemoBalanceFields)) {
              _tmpDemoBalanceFields = null;
            } else {
              _tmpDemoBalanceFields = _cursor.getInt(_cursorIndexOfDemoBalanceFields);
            }
            final Integer _tmpUsedFields;
            if (_cursor.isNull(_cursorIndexOfUsedFields)) {
              _tmpUsedFields = null;
            } else {
              _tmpUsedFields = _cursor.getInt(_cursorIndexOfUsedFields);
            }
            final String _tmpUsedHa;
            if (_cursor.isNull(_cursorIndexOfUsedHa)) {
              _tmpUsedHa = null;
            } else {
              _tmpUsedHa = _cursor.getString(_cursorIndexOfUsedHa);
            }
            final Integer _tmpDemoUsedFields;
            if (_cursor.isNull(_cursorIndexOfDemoUsedFields)) {
              _tmpDemoUsedFields = null;
            } else {
              _tmpDemoUsedFields = _cursor.getInt(_cursorIndexOfDemoUsedFields);
            }
            final Boolean _tmpIsSubscriptionActive;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsSubscriptionActive)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsSubscriptionActive);
            }
            if (_tmp_9 == null) {
              _tmpIsSubscriptionActive = null;
            } else {
              _tmpIsSubscriptionActive = _tmp_9 != 0;
            }
            final Boolean _tmpIsTrialSubscriptionActive;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsTrialSubscriptionActive)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsTrialSubscriptionActive);
            }
            if (_tmp_10 == null) {
              _tmpIsTrialSubscriptionActive = null;
            } else {
              _tmpIsTrialSubscriptionActive = _tmp_10 != 0;
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final Boolean _tmpIsPayAsYouGo;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsPayAsYouGo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPayAsYouGo);
            }
            if (_tmp_11 == null) {
              _tmpIsPayAsYouGo = null;
            } else {
              _tmpIsPayAsYouGo = _tmp_11 != 0;
            }
            final Boolean _tmpIsOnlineSubscription;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsOnlineSubscription)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsOnlineSubscription);
            }
            if (_tmp_12 == null) {
              _tmpIsOnlineSubscription = null;
            } else {
              _tmpIsOnlineSubscription = _tmp_12 != 0;
            }
            final String _tmpCreateAtTrial;
            if (_cursor.isNull(_cursorIndexOfCreateAtTrial)) {
              _tmpCreateAtTrial = null;
            } else {
              _tmpCreateAtTrial = _cursor.getString(_cursorIndexOfCreateAtTrial);
            }
            final String _tmpExpiredAtTrial;
            if (_cursor.isNull(_cursorIndexOfExpiredAtTrial)) {
              _tmpExpiredAtTrial = null;
            } else {
              _tmpExpiredAtTrial = _cursor.getString(_cursorIndexOfExpiredAtTrial);
            }
            final Boolean _tmpIsActiveTrial;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsActiveTrial)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsActiveTrial);
            }
            if (_tmp_13 == null) {
              _tmpIsActiveTrial = null;
            } else {
              _tmpIsActiveTrial = _tmp_13 != 0;
            }
            final Boolean _tmpIsDeletedTrial;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsDeletedTrial)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsDeletedTrial);
            }
            if (_tmp_14 == null) {
              _tmpIsDeletedTrial = null;
            } else {
              _tmpIsDeletedTrial = _tmp_14 != 0;
            }
            _result = new WorkspaceEntity(_tmpUuid,_tmpWorkspaceId,_tmpRole,_tmpTitle,_tmpUserId,_tmpIsDealer,_tmpIsAssignedConsultant,_tmpIsConsultant,_tmpColorWorkspace,_tmpIconWorkspace,_tmpLogoWorkspace,_tmpHasYieldAccess,_tmpHasPoductivityAccess,_tmpHasSoilAccess,_tmpHasNdviAccess,_tmpHasExportAccess,_tmpIsCustomization,_tmpBillingType,_tmpBalanceFields,_tmpBalanceHa,_tmpDemoBalanceFields,_tmpUsedFields,_tmpUsedHa,_tmpDemoUsedFields,_tmpIsSubscriptionActive,_tmpIsTrialSubscriptionActive,_tmpStartTime,_tmpEndTime,_tmpIsPayAsYouGo,_tmpIsOnlineSubscription,_tmpCreateAtTrial,_tmpExpiredAtTrial,_tmpIsActiveTrial,_tmpIsDeletedTrial);
          } else {
            // No matching row completes the call with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flow methods, since this Callable is
          // executed once.
          _statement.release();
        }
      }
    }, $completion);
  }
}
