/*
 * Masks a field's display one typed character per maskChar, with every other mask character shown
 * as a literal, and leaves the stored value unformatted. filter walks the mask and then any
 * leftover text, recording where each typed character lands. The OffsetMapping it returns reads
 * that record for cursor and selection moves.
 */
package transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters inside a mask such as "(999) 999-9999", where each [maskChar] takes
 * the next typed character. The typed value itself stays unformatted. Without a mask the text is
 * shown as typed.
 */
class PhoneMask(private val mask: String = "", private val maskChar: Char = '9') : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Only an empty mask falls back to identity; empty text still runs the loop, which breaks
        // at once and leaves an empty display with a one-slot table.
        if (mask.isEmpty()) return TransformedText(text, OffsetMapping.Identity)
        val out = StringBuilder()
        // originalToTransformed[i] is where the i-th typed character lands in the shown text.
        val originalToTransformed = IntArray(text.length + 1)
        var typed = 0
        for (c in mask) {
            // typed grows by one and is checked before each mask character, so it never passes
            // text.length and == is enough to stop.
            if (typed == text.length) break
            if (c == maskChar) {
                originalToTransformed[typed] = out.length
                out.append(text[typed])
                typed++
            } else {
                out.append(c)
            }
        }
        // Characters past the mask are shown after it.
        while (typed < text.length) {
            originalToTransformed[typed] = out.length
            out.append(text[typed])
            typed++
        }
        // The last slot is the end-of-text offset, so the cursor after the final typed character
        // maps to the end of the shown text.
        originalToTransformed[text.length] = out.length
        val shownLength = out.length
        return TransformedText(AnnotatedString(out.toString()), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                originalToTransformed[offset.coerceIn(0, text.length)]

            override fun transformedToOriginal(offset: Int): Int {
                val o = offset.coerceIn(0, shownLength)
                // Returns the last original offset whose shown position is at or before the
                // clamped one, or 0 when none is.
                return (0..text.length).lastOrNull { originalToTransformed[it] <= o } ?: 0
            }
        })
    }
}
