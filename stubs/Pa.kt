// Stand-in, under a generated name: androidx ColorUtils' alpha setter.
package Pa

import androidx.core.graphics.ColorUtils

object a_2 {
    fun a(color: Int, alpha: Float) = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
}
