/*
 * A closed set of batch removal causes, each rendering a short lowercase label through toString.
 */
package app.batch

sealed class RemovalReason {
    object Invalid : RemovalReason() {
        override fun toString() = "invalid"
    }

    object Obsolete : RemovalReason() {
        override fun toString() = "obsolete"
    }

    /**
     * Code 413, for example, renders as intake-code-413.
     */
    class IntakeCode(private val code: Int) : RemovalReason() {
        override fun toString() = "intake-code-$code"
    }

    object Purged : RemovalReason() {
        override fun toString() = "purged"
    }

    fun isTerminal(): Boolean = true
}
