/*
 * Rejects every writer and authorization by returning false from accept.
 */
package app.writer

import A3.Filter
import A3.Writer

class RejectAllFilter : Filter {
    override fun accept(writer: Writer, authorization: Any?): Boolean {
        return false
    }
}
