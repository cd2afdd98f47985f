/*
 * A screen view that keeps its current rendering in x and replaces it on each render call, drawing
 * nothing itself. ClickActionFunction reads handlers from x at tap time, so later renders change
 * what taps do. The state holds the colour config, the sheet and banner flags and the failure
 * reason.
 */
package zendesk.messaging.android.internal.conversationscreen

import Tj.Renderer
import android.content.Context
import android.widget.FrameLayout

class ConversationScreenView(context: Context) : FrameLayout(context), Renderer<ConversationScreenRendering> {
    var x = ConversationScreenRendering()

    override fun render(renderingUpdate: (ConversationScreenRendering) -> ConversationScreenRendering) {
        x = renderingUpdate(x)
    }
}

class ConversationScreenRendering(
    val state: ConversationScreenState = ConversationScreenState(),
    val onBottomSheetActionClicked: () -> Unit = {},
    val onBottomSheetDismissed: () -> Unit = {},
    val onRetryClicked: () -> Unit = {},
    val onBannerClicked: () -> Unit = {}
)

data class ConversationScreenState(
    val config: ConversationScreenConfig = ConversationScreenConfig(0, 0, 0),
    val bottomSheetShown: Boolean = false,
    val bannerShown: Boolean = false,
    val failureReason: String? = null
)

data class ConversationScreenConfig(val retryColor: Int, val bannerColor: Int, val bannerTextColor: Int)
