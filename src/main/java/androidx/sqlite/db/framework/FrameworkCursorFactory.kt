/*
 * The framework calls newCursor while it runs a query, and the untyped factory object lets one
 * class either bind a support query's arguments or hand cursor creation to caller code, depending
 * on the type code.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

// type 0 binds a SupportSQLiteQuery, any other type delegates to a cursor-creating function
internal class FrameworkCursorFactory(private val factory: Any, private val type: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // A factory object that does not match its type code fails with ClassCastException here,
        // not at construction.
        return when (type) {
            0 -> {
                factory as SupportSQLiteQuery
                // Arguments are bound into the compiled framework query before the cursor wraps
                // it, so the cursor executes with them set; a null query throws
                // NullPointerException through the non-null assertion.
                factory.bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
            else -> {
                // The cast is unchecked for the generic parameters, so a function with other
                // parameter types fails only when it is invoked.
                factory as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>
                factory(db, masterQuery, editTable, query)
            }
        }
    }
}
