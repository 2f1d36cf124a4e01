/*
 * Adapts an Android framework SQLiteProgram to the androidx SupportSQLiteProgram interface by
 * forwarding each call straight to the wrapped program.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteProgram
import android.database.sqlite.SQLiteProgram

/**
 * Open so that SqliteStatement can reuse these binding calls.
 */
open class SqliteProgramBinder(private val program: SQLiteProgram) : SupportSQLiteProgram {
    override fun close() = program.close()
    /**
     * Indexes are 1-based, as in the framework SQLiteProgram.
     */
    override fun bindString(index: Int, value: String) = program.bindString(index, value)
    override fun bindNull(index: Int) = program.bindNull(index)
    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)
    override fun clearBindings() = program.clearBindings()
}
