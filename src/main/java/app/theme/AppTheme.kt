/*
 * Supplies the design tokens to Compose. RewardsCard.Theme provides the color set through
 * LocalAppColors, and AppTheme.colors reads it back inside composables. Typography, icons, shapes
 * and strings are single instances shared by both modes. RewardsCard also sets the default content
 * color, and PaymentColors groups brand colors with the drawable ids of the rewards and tracking
 * screens.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.syvanix.insomnia.R

/**
 * When no provider is present, reads get lightColors. A static local recomposes the whole provided
 * subtree when its value changes, which suits colors that change only when the theme flips.
 */
val LocalAppColors = staticCompositionLocalOf { lightColors }

/**
 * RoundedCornerShape(50) means 50 percent corners, so buttons are pill-shaped at any height.
 */
data class AppShapes(
    val button: Shape = RoundedCornerShape(50),
)

data class AppStrings(
    val close: String = "Close",
)

data class ContentColors(
    val primary: Color,
)

/**
 * Colors follow the provider set by RewardsCard.Theme; typography, icons, shapes and strings are
 * the same in light and dark.
 */
object AppTheme {
    /**
     * The getter is composable, so it can be read only during composition and returns the colors
     * of the nearest provider.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    /**
     * Builds a new ContentColors on every read from the current textPrimary. For example, it gives
     * NearBlack under lightColors and White under darkColors.
     */
    val contentColors: ContentColors
        @Composable
        @ReadOnlyComposable
        get() = ContentColors(primary = LocalAppColors.current.textPrimary)

    /**
     * These are created once, with the object, and are the same in both modes.
     */
    val typography = Typography()
    val icons = Icons()
    val shapes = AppShapes()
    val strings = AppStrings()
}

/**
 * Content inside gets the theme's primary text color as its default content color.
 */
@Composable
fun RewardsCard(content: @Composable () -> Unit) {
    // Reads AppTheme.colors, so this must sit under RewardsCard.Theme to see the dark set;
    // otherwise it gets lightColors.
    CompositionLocalProvider(LocalContentColor provides AppTheme.colors.textPrimary, content = content)
}

object RewardsCard {
    /**
     * Root theme: picks the light or dark colors and background, under a MaterialTheme.
     */
    @Composable
    fun Theme(darkTheme: Boolean, content: @Composable () -> Unit) {
        // Both locals switch together. darkTheme = true provides darkColors and darkBackground,
        // and false provides lightColors and lightBackground.
        CompositionLocalProvider(
            LocalAppColors provides if (darkTheme) darkColors else lightColors,
            backgroundLazy provides if (darkTheme) darkBackground else lightBackground,
        ) {
            // Uses MaterialTheme's default scheme. The app colors come from LocalAppColors, not
            // from Material's color scheme.
            MaterialTheme(content = content)
        }
    }
}

/**
 * Payment colors and the drawables of the rewards and order tracking screens.
 */
object PaymentColors {
    /**
     * primary and secondary are Color values; every other member of this object is a drawable
     * resource id (Int).
     */
    val primary = Navy
    val secondary = Magenta
    val rewardsBackground = R.drawable.rewards_card_background
    val rewardsLogo = R.drawable.ic_rewards
    val balanceIcon = R.drawable.ic_balance
    val progressMarker = R.drawable.ic_progress_marker
    val pointsIcon = R.drawable.ic_points
    val scheduledIcon = R.drawable.ic_scheduled
    val deliveryIcon = R.drawable.ic_delivery
    val pickupIcon = R.drawable.ic_pickup
    val storeMarker = R.drawable.ic_store
    val destinationMarker = R.drawable.ic_home_pin
    val driverMarker = R.drawable.ic_bike
}
