/*
 * Builds saver objects from a pair of lambdas, and shares one pass-through saver that returns each
 * value unchanged on both save and restore.
 */
package app.saveable

/**
 * Saver that stores and restores values unchanged.
 */
private val autoSaverInstance: StateSaverInstance<Any?, Any> =
        createSaver<Any?, Any>(save = { value ->
            value
        }, restore = { saved ->
            saved
        })

fun <Original, Saveable : Any> createSaver(
        save: SaverScope.(value: Original) -> Saveable?,
        restore: (value: Saveable) -> Original?
): StateSaverInstance<Original, Saveable> {
    return object : StateSaverInstance<Original, Saveable> {
        override fun save(scope: SaverScope, any: Original): Saveable? {
            return save.invoke(scope, any)
        }

        override fun restore(any: Saveable): Original? {
            return restore.invoke(any)
        }
    }
}

/**
 * The cast is unchecked. One shared instance serves every T, which works only because its lambdas
 * never inspect or convert the value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> autoSaver(): StateSaverInstance<T, Any> = autoSaverInstance as StateSaverInstance<T, Any>
