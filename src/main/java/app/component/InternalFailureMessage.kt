/*
 * A singleton function object that returns the same fixed failure message on each call.
 */
package app.component

object InternalFailureMessage : () -> String {
    override fun invoke() =
        "Internal operation failed on ComponentPredicate"
}
