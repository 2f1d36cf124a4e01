/*
 * An event mapper that returns each event unchanged; all instances are equal and share hash 0.
 */
package app.serialization

class IdentityEventMapper : EventMapper {
    override fun map(event: Any): Any = event

    override fun equals(other: Any?): Boolean = other is IdentityEventMapper

    override fun hashCode(): Int = 0
}
