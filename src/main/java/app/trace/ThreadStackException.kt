package app.trace

/**
 * Exception that holds the stack trace of the given thread.
 */
class ThreadStackException(thread: Thread) : Exception() {
    init {
        // Replaces this exception's own trace, so the construction site is not kept.
        stackTrace = thread.stackTrace
    }
}
