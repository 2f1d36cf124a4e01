/*
 * Maps screen roles to drawable resource ids, so screens never name R.drawable themselves and an
 * icon changes in one place.
 */
package app.di

import com.syvanix.insomnia.R

/**
 * Drawable ids the screens refer to by role. The bottom-bar icons borrow the closest drawables
 * in res/drawable until dedicated tab icons are added.
 */
object DrawableKeys {
    val homeIcon: Int = R.drawable.ic_home_pin
    val menuIcon: Int = R.drawable.ic_store
    val featuredIcon: Int = R.drawable.ic_points
    val ordersIcon: Int = R.drawable.ic_scheduled
    val rewardsIcon: Int = R.drawable.ic_rewards

    /**
     * These are plain Ints read from R; a renamed or removed drawable breaks the build here rather
     * than in the screens.
     */
    val Logo: Int = R.drawable.logo
    val RewardsBackground: Int = R.drawable.rewards_card_background
}
