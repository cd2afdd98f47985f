/*
 * Supplies a new default ImageCellState on each call.
 */
package fe

import zendesk.messaging.cell.ImageCellState

class DefaultStateFactory(val kind: Int) : () -> ImageCellState {
    override fun invoke() = ImageCellState()
}
