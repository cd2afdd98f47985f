/*
 * Functions handed to the conversation screen and image cell renderers.
 */
package zendesk.messaging.rendering

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.cell.ImageCellRendering

/** Hands a tap to the screen rendering's handler: kind 0 the banner's, 1 the retry's. */
class ClickActionFunction(val view: ConversationScreenView, val kind: Int) : () -> Unit {
    /**
     * x is read at tap time, so handlers from later renders are used; any kind but 0 runs retry.
     */
    override fun invoke() = when (kind) {
        0 -> view.x.onBannerClicked()
        else -> view.x.onRetryClicked()
    }
}

class DefaultRenderingUpdate(val kind: Int) : (ImageCellRendering) -> ImageCellRendering {
    override fun invoke(rendering: ImageCellRendering) = rendering
}
