/*
 * Holds the full look of a text cell: message, optional secondary text, action buttons and the
 * colours for text, background and enabled or disabled actions. TextCellView.render reads every
 * field on each update, and TextCellStateUpdate is how an image cell fills one.
 */
package Ak

data class TextCellState(
    val text: String = "",
    val secondaryText: String? = null,
    val actions: List<Action>? = null,
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val backgroundResource: Int = 0,
    val actionBackgroundColor: Int = 0,
    val actionTextColor: Int = 0,
    val disabledActionBackgroundColor: Int = 0,
    val disabledActionTextColor: Int = 0
) {
    /**
     * An action with isEnabled false becomes a disabled button drawn in the disabled colours.
     */
    data class Action(val text: String, val isEnabled: Boolean = true)

    companion object {
        /** The mask names the fields kept: none of them is held here. */
        fun copyOf(
            state: TextCellState, text: String, secondaryText: String?, actions: List<Action>?, textColor: Int, backgroundColor: Int,
            backgroundResource: Int, actionBackgroundColor: Int, actionTextColor: Int, disabledActionBackgroundColor: Int,
            disabledActionTextColor: Int, mask: Int
        ) = TextCellState(text, secondaryText, actions, textColor, backgroundColor, backgroundResource, actionBackgroundColor,
            actionTextColor, disabledActionBackgroundColor, disabledActionTextColor)
    }
}
