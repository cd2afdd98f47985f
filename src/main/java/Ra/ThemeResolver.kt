/*
 * Reads the first entry of attrs from the theme as a dimension, 0 if unset, then recycles the
 * typed array.
 */
package Ra

import android.content.Context

object ThemeResolver {
    fun resolveDimension(context: Context, attrs: IntArray): Float {
        val values = context.obtainStyledAttributes(attrs)
        return values.getDimension(0, 0f).also { values.recycle() }
    }
}
