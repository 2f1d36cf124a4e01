/*
 * trackSearch only forwards the scope and preferences repository to SearchSession.start and
 * returns whatever that returns.
 */
package tracking

import app.repository.PreferencesRepository
import app.search.SearchSession
import kotlinx.coroutines.CoroutineScope

/** The store finder's name for starting an address search session. */
object SearchTracker {
    fun trackSearch(scope: CoroutineScope, preferencesRepository: PreferencesRepository) =
        SearchSession.start(scope, preferencesRepository)
}
