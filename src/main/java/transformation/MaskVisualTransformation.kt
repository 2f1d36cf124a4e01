/*
 * Formats a Compose text field's display by pouring the typed characters through a mask, while the
 * field's value itself stays as typed. filter builds the shown string and, in the same pass, a
 * table from each typed offset to its shown position. The OffsetMapping it returns reads that
 * table in both directions so the cursor and selection skip over the literals.
 * PhoneVisualTransformation hands all of its work to an instance with the phone mask.
 */
package transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters through a mask: each maskChar in mask takes the next typed character,
 * the other mask characters are shown as they are (e.g. "(999) 999-9999" shows "2155550101" as
 * "(215) 555-0101"). Typed characters beyond the mask are appended; an empty mask shows the text
 * unchanged.
 */
class MaskVisualTransformation(private val mask: String = "", private val maskChar: Char = '9') : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // With empty text there is nothing to place, so even a leading literal such as "(" is not
        // shown.
        if (mask.isEmpty() || text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)
        val out = StringBuilder()
        // originalToTransformed[i] = position in out where typed character i lands.
        val originalToTransformed = IntArray(text.length + 1)
        var typed = 0
        for (m in mask) {
            // Stops at the first mask character once every typed character is placed, so a literal
            // after the last typed character is not shown yet: with the phone mask, "215" shows as
            // "(215" and the ")" appears only with the fourth digit.
            if (typed >= text.length) break
            if (m == maskChar) {
                originalToTransformed[typed] = out.length
                out.append(text[typed++])
            } else {
                out.append(m)
            }
        }
        // Characters beyond the mask keep their order and are appended after the last mask
        // character.
        while (typed < text.length) {
            originalToTransformed[typed] = out.length
            out.append(text[typed++])
        }
        // The extra slot maps the offset after the last typed character, where the cursor sits at
        // the end; for "2155" with the phone mask the table is 1, 2, 3, 6, 7.
        originalToTransformed[text.length] = out.length
        val transformedLength = out.length
        val mapping = object : OffsetMapping {
            // coerceIn keeps an out-of-range offset from indexing past the table.
            override fun originalToTransformed(offset: Int): Int = originalToTransformed[offset.coerceIn(0, text.length)]
            override fun transformedToOriginal(offset: Int): Int {
                val target = offset.coerceIn(0, transformedLength)
                // Scans every original offset and keeps the last one whose shown position is at or
                // before the given one; when none is, as for offset 0 ahead of the "(", it falls
                // back to 0.
                return (0..text.length).lastOrNull { originalToTransformed[it] <= target } ?: 0
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}

/** US phone numbers: (215) 555-0101. */
class PhoneVisualTransformation : VisualTransformation by MaskVisualTransformation("(999) 999-9999", '9')
