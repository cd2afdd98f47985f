/*
 * Banner rendering: a state and a click handler copied from a Builder at construction, with
 * toBuilder turning them back into a Builder for edits. copyOf merges an existing state with given
 * values under a bit mask.
 */
package Vj

enum class BannerType { FAILED_BANNER }

class ButtonBannerRendering(builder: Builder = Builder()) {
    /**
     * Later edits to the builder do not reach this rendering.
     */
    val state = builder.state
    val onClick = builder.onClick

    fun toBuilder() = Builder(state, onClick)

    class Builder(var state: ButtonBannerState = ButtonBannerState(), var onClick: () -> Unit = {})
}

data class ButtonBannerState(
    val type: BannerType? = null,
    val icon: Int? = null,
    val isVisible: Boolean = false,
    val backgroundColor: Int = 0,
    val iconColor: Int? = null,
    val textColor: Int = 0,
    val rippleColor: Int = 0,
    val text: CharSequence = "",
    val isClickable: Boolean = false
) {
    companion object {
        /** The given values, but field n keeps its value where the mask's bit n is set. */
        fun copyOf(
            s: ButtonBannerState, type: BannerType?, icon: Int?, isVisible: Boolean, backgroundColor: Int, iconColor: Int?,
            textColor: Int, rippleColor: Int, text: CharSequence, isClickable: Boolean, mask: Int
        ): ButtonBannerState {
            // Bit n set keeps the field from s: mask 18 (bits 1 and 4) keeps icon and iconColor
            // and takes every other field from the arguments.
            fun <T> pick(n: Int, kept: T, given: T) = if (mask shr n and 1 == 1) kept else given
            return ButtonBannerState(pick(0, s.type, type), pick(1, s.icon, icon), pick(2, s.isVisible, isVisible),
                pick(3, s.backgroundColor, backgroundColor), pick(4, s.iconColor, iconColor), pick(5, s.textColor, textColor),
                pick(6, s.rippleColor, rippleColor), pick(7, s.text, text), pick(8, s.isClickable, isClickable))
        }
    }
}
