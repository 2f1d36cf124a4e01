package app.ui.locationpicker

import app.checkout.LocationSearch

/** Applies the given function to the item at the requested index. */
private class ListTypeMapper(
    private val onSelect: (LocationSearch) -> Unit,
    private val items: List<LocationSearch>
) : Function1<Int, Any?> {
    /**
     * The result is always Unit because onSelect returns Unit. A p1 outside items throws.
     */
    override fun invoke(p1: Int): Any = onSelect(items[p1])
}
