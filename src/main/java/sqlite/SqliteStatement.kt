package sqlite

import androidx.sqlite.db.SupportSQLiteStatement
import android.database.sqlite.SQLiteStatement

/**
 * Inherits binding from SqliteProgramBinder; only execution calls are added, returning affected
 * row count or inserted row id.
 */
class SqliteStatement(private val statement: SQLiteStatement) : SqliteProgramBinder(statement), SupportSQLiteStatement {
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
    override fun executeInsert(): Long = statement.executeInsert()
}
