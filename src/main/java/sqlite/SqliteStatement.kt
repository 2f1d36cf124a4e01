/*
 * Wraps a framework SQLiteStatement as an androidx SupportSQLiteStatement, handing the same object
 * to the superclass so that bindings and execution act on one compiled statement.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteStatement
import android.database.sqlite.SQLiteStatement

/**
 * Inherits binding from SqliteProgramBinder; only execution and simple query calls are added.
 */
class SqliteStatement(private val statement: SQLiteStatement) : SqliteProgramBinder(statement), SupportSQLiteStatement {
    override fun execute() = statement.execute()
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
    override fun executeInsert(): Long = statement.executeInsert()
    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()
    /**
     * Returns null when the single result value is SQL NULL.
     */
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
