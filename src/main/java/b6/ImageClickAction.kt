/*
 * On tap, passes its image state to whatever onCellClicked the view's viewState holds at that
 * moment.
 */
package b6

import zendesk.messaging.cell.ImageCellState
import zendesk.messaging.cell.MessageCellView

class ImageClickAction(val kind: Int, val state: ImageCellState, val view: MessageCellView) : () -> Unit {
    override fun invoke() = view.viewState.onCellClicked(state)
}
