/*
 * Supplies the notification small and large icons; both point at the same logo drawable.
 */
package resources

import com.syvanix.insomnia.R

/**
 * Drawables Braze uses for its push notifications (MainActivity.initBraze passes their entry
 * names to BrazeConfig).
 */
object Colors {
    val smallIcon: Int = R.drawable.logo
    val largeIcon: Int = R.drawable.logo
}
