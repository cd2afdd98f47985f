/*
 * Describes an image message cell: a state with a remote or local address, MIME type,
 * authorization, message, actions and colours, plus a tap handler that receives the state. The
 * second constructor takes a state factory. ImageLoadListener shows the fallback when a Coil
 * request fails.
 */
package zendesk.messaging.cell

import Ak.TextCellState
import android.graphics.drawable.Drawable
import android.view.View
import coil.request.ImageRequest

class ImageCellRendering(val state: ImageCellState, val onCellClicked: (ImageCellState) -> Unit = {}) {
    constructor(stateFactory: () -> ImageCellState) : this(stateFactory())
}

data class ImageCellState(
    val uri: String? = null,
    val localUri: String? = null,
    val imageType: String? = null,
    val authorization: String? = null,
    val message: String? = null,
    val secondaryText: String? = null,
    val actions: List<TextCellState.Action>? = null,
    val label: String? = null,
    val direction: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
    val isPending: Boolean = false,
    val showOverlay: Boolean = false,
    val overlayColor: Int = 0,
    val textColor: Int = 0,
    val bubbleColor: Int = 0,
    val labelColor: Int = 0,
    val placeholderColor: Int = 0,
    val actionBackgroundColor: Int = 0,
    val actionTextColor: Int = 0,
    val disabledActionBackgroundColor: Int = 0,
    val disabledActionTextColor: Int = 0
)

/**
 * The cell picks its bubble corners from this value and the layout direction, as
 * MessageCellViewTest checks.
 */
enum class ImageCellDirection {
    INBOUND_SINGLE, INBOUND_TOP, INBOUND_MIDDLE, INBOUND_BOTTOM,
    OUTBOUND_SINGLE, OUTBOUND_TOP, OUTBOUND_MIDDLE, OUTBOUND_BOTTOM
}

/**
 * A type outside these, such as image/tiff in the cell test, gets the fallback.
 */
enum class ImageType(val mimeType: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif")
}

/** A failed load gets the fallback of an unsupported type. */
class ImageLoadListener(val view: MessageCellView, val errorBackground: Drawable, val placeholder: Drawable) : ImageRequest.Listener {
    /**
     * Runs for a failed request; the label becomes visible, which the cell test reads as the sign
     * of the fallback.
     */
    override fun onError(request: ImageRequest, throwable: Throwable) {
        view.segment.background = errorBackground
        view.segment.setImageDrawable(placeholder)
        view.label.visibility = View.VISIBLE
    }
}
