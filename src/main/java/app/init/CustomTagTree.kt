/*
 * A debug tree that tags each log with a fixed prefix and the calling class name in parentheses.
 */
package app.init

import timber.log.Timber

class CustomTagTree: Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String {
        val fileName = "(${element.className})"
        return "StorefrontLogger $fileName"
    }

}
