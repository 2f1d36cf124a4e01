/*
 * Each call makes a new scope, and its SupervisorJob stops one failing child from cancelling the
 * others.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeFactory {
    fun createScope(dispatcher: CoroutineDispatcher) = CoroutineScope(SupervisorJob() + dispatcher)
}
