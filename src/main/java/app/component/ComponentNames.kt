package app.component

import android.content.ComponentName
import androidx.navigation.ActivityNavigator

/**
 * Returns the flattened string representation of a [ComponentName].
 * E.g. `ComponentName("com.android.foo", "Bar")` becomes `com.android.foo.Bar`.
 */
fun ComponentName.flattenComponentName() = when {
    // If no package, then keep short name.
    packageName.isEmpty() -> className

    // Class name already starts with the package, so it is fully qualified.
    className.startsWith("$packageName.") -> className

    // Class name already holds a package part, so it is kept as it is.
    className.contains('.') -> className
    else -> "$packageName.$className"
}

/**
 * Returns a name describing this object, or `Unknown` for an activity destination without a component.
 */
fun Any.describeComponent(): String =
    when (this) {
        is ActivityNavigator.Destination -> component?.flattenComponentName() ?: "Unknown"
        is String -> this
        else -> javaClass.canonicalName ?: javaClass.simpleName
    }
