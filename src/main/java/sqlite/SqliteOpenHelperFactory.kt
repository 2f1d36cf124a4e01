/*
 * Adapts the androidx open-helper factory interface to FrameworkSqliteOpenHelper.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    /**
     * Each call builds a new helper from five configuration values; nothing is cached between
     * calls.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSqliteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)
}
