package app.component

import query.ComponentQuery

/**
 * Whether any of the [ComponentQuery]'s values is non-null or its extras are non-empty.
 */
fun ComponentQuery.hasFilter() =
    packageName() != null ||
        className() != null ||
        action() != null ||
        extras().isNotEmpty()
