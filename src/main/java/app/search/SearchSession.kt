/*
 * An entry point with no effect, called when an address search begins. It returns Unit and never
 * reads its arguments.
 */
package app.search

import app.repository.PreferencesRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the start of an address search. Requests already carry the stored autocomplete token
 * (HeaderProvider), so there is nothing to set up here.
 */
object SearchSession {
    /**
     * The suppression silences the compiler warning for the unused scope and repository.
     */
    @Suppress("UNUSED_PARAMETER")
    fun start(scope: CoroutineScope, preferencesRepository: PreferencesRepository) = Unit
}
