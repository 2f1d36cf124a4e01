/*
 * Builds a scrollable preview that lists the app's text styles, one line per style, in the order
 * written below. The only public entry, toggleContent, passes its content to Toggle. That content
 * is a full-width Surface in the theme surface color, which sets LocalContentColor to the primary
 * content color before drawing the Column of samples. Each layer is a private composable lambda
 * handed to the next layer as its content.
 */
package typography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import design.components.Text
import app.theme.AppTheme
import app.theme.RewardsCard as Toggle

/**
 * Keeps each layer as a property, so callers compose toggleContent with no parameters and no state
 * of their own.
 */
object TypographySamples {

    /**
     * Each Text pairs a label with one AppTheme.typography style. Padding comes after
     * verticalScroll, so the 16 dp inset sits inside the scrolled content and moves with the text
     * instead of framing a fixed viewport.
     */
    private val textStylesContent: @Composable () -> Unit = {
    
    
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
       
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The number in each label is literal text and is not read from the style, so changing
            // a style's size in the theme leaves this label stale until it is edited here too.
            Text(
                text = "Visualization 1 (56)",
                style = AppTheme.typography.visualization1)
            Text(
                text = "Visualization 2 (44)",
                style = AppTheme.typography.visualization2)
            Text(
                text = "Visualization 3 (44)",
                style = AppTheme.typography.visualization3)
            Text(
                text = "Header 1 (36)",
                style = AppTheme.typography.header1
            )
            Text(
                text = "Header 2 (28)",
                style = AppTheme.typography.header2
            )
            Text(
                text = "Header 3 (24)",
                style = AppTheme.typography.header3
            )
            Text(
                text = "Header 4 (20)",
                style = AppTheme.typography.header4
            )
            Text(
                text = "Extra Large Emphasis (18)",
                style = AppTheme.typography.extraLargeEmphasis
            )
            Text(
                text = "Extra Large (18)",
                style = AppTheme.typography.extraLarge
            )
            Text(
                text = "Large Emphasis (16)",
                style = AppTheme.typography.largeEmphasis
            )
            Text(
                text = "Large (16)",
                style = AppTheme.typography.large
            )
            Text(
                text = "Regular Emphasis (14)",
                style = AppTheme.typography.regularEmphasis
            )
            Text(
                text = "Regular (14)",
                style = AppTheme.typography.regular
            )
            Text(
                text = "Small Emphasis (12)",
                style = AppTheme.typography.smallEmphasis
            )
            Text(
                text = "Small (12)",
                style = AppTheme.typography.small
            )
            Text(
                text = "Tiny Emphasis (10)",
                style = AppTheme.typography.tinyEmphasis
            )
            Text(
                text = "Tiny (10)",
                style = AppTheme.typography.tiny
            )




        }
    }

    // Sets the default content color for the text samples
    private val surfaceContent: @Composable () -> Unit = {

        CompositionLocalProvider(
            LocalContentColor provides AppTheme.contentColors.primary,
            content = textStylesContent
        )
    }


    /**
     * Fills the width with a Surface in AppTheme.colors.surface and places surfaceContent inside
     * it; nothing here draws a line between items.
     */
    private val dividerContent: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.surface,
            content = surfaceContent
        )

    }



    /**
     * Passes dividerContent as the content of Toggle, which is imported under that alias, so
     * composing this lambda renders the whole nested stack.
     */
    val toggleContent: @Composable () -> Unit = {
        Toggle(content = dividerContent)
    }

}
