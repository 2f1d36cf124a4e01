/*
 * Ignores its argument and always returns null, typed as (Any?) -> Void?.
 */
package insomnia.ui.rewards

object UnitResultMapper : (Any?) -> Void? {
    override fun invoke(value: Any?): Void? = null
}
