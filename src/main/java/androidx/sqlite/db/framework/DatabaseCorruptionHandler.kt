/*
 * The framework calls onCorruption with its raw SQLiteDatabase, and getWrappedDb turns it into the
 * SupportSQLiteDatabase tied to the shared dbRef holder, so the callback sees the same wrapper
 * type as other open-helper callbacks.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

// Called when the database connection is corrupt.
internal class DatabaseCorruptionHandler(
    private val callback: SupportSQLiteOpenHelper.Callback,
    private val dbRef: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        val db: SupportSQLiteDatabase = FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(dbRef, dbObj)
        callback.onCorruption(db)
    }
}
