/*
 * Function that ignores its argument and always returns null.
 */
package app.ui.locationpicker

private object NullKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
