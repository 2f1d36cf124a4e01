/*
 * Builds the DataStore that keeps AppConfig in user_preferences.pb under the app's datastore
 * directory, using the proto serializer and running its reads and writes on the given dispatcher.
 */
package app.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object ServiceProvider {
    /**
     * Call this once per process, because DataStore does not allow two active instances on the
     * same file.
     */
    fun provideConfigDataStore(
        context: Context,
        userPreferencesSerializer: UserPreferencesSerializer,
        ioDispatcher: CoroutineDispatcher,
        scope: CoroutineScope
    ): DataStore<AppConfig> = DataStoreFactory.create(
        serializer = userPreferencesSerializer,
        scope = CoroutineScope(scope.coroutineContext + ioDispatcher),
        produceFile = { context.dataStoreFile("user_preferences.pb") }
    )
}
