/*
 * Holds the current Android Context and passes it to registered listeners when it is set;
 * clearContext notifies no one.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextProvider {
    private val listeners = CopyOnWriteArraySet<ContextListener>()
    @Volatile
    var context: Context? = null
        private set

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun addListener(listener: ContextListener) {
        // A late listener is called at once with the existing context, before it joins the set.
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    fun clearContext() {
        context = null
    }
}
