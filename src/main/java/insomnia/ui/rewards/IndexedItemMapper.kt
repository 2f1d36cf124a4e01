/*
 * Maps an index to transform(items[index]); an out-of-range index throws.
 */
package insomnia.ui.rewards

class IndexedItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
