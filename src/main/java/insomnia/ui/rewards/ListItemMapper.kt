/*
 * Applies transform to the element at the given index; bad indices throw.
 */
package insomnia.ui.rewards

class ListItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(items[index])
}
