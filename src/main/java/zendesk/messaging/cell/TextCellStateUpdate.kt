/*
 * Lets TextCellView.render fill a text cell from an image state through
 * MessageCellView.textCellState.
 */
package zendesk.messaging.cell

import Ak.TextCellState

class TextCellStateUpdate(val kind: Int, val view: MessageCellView, val state: ImageCellState) : (TextCellState) -> TextCellState {
    override fun invoke(textCellState: TextCellState) = MessageCellView.textCellState(state, view, textCellState)
}
