/*
 * Renders one image message cell. Each call to render applies an update function to the current
 * ImageCellRendering. Only when the resulting state differs from the previous one does it restyle
 * the text cell, label, image shape and background, and start a new image load. The corner shape
 * is chosen from the direction ordinal and the layout direction, then shared by the image, the
 * overlay view and both background drawables. The built request is kept in target and its handle
 * in disposable: detaching from the window cancels the load and stops the skeleton animation, and
 * reattaching enqueues the same request again. The companion function copies the image state into
 * the embedded text cell's state.
 */
package zendesk.messaging.cell

import Ak.TextCellState
import Fk.DebouncedClickListener
import Fk.ImageLoaderFactory
import Fk.SkeletonLoaderAnimationFactory
import Ra.ThemeResolver
import T6.ViewAccessibility
import Tj.Renderer
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import b6.ImageClickAction
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transition.CrossfadeTransition
import com.google.android.material.imageview.ShapeableImageView
import fe.DefaultStateFactory
import zendesk.messaging.rendering.DefaultRenderingUpdate
import zendesk.ui.android.conversation.textcell.TextCellView

class MessageCellView(context: Context) : ConstraintLayout(context, null, 0), Renderer<ImageCellRendering> {
    /**
     * Handle of the most recently enqueued load; onDetachedFromWindow disposes it, and
     * onAttachedToWindow checks isDisposed to decide whether to load again.
     */
    var disposable: Disposable? = null
    /**
     * Last request built by render, kept so it can be enqueued again on reattach without
     * rebuilding it from the state.
     */
    var target: ImageRequest? = null
    /**
     * Skeleton animation used as the placeholder of the current request; it is stopped when the
     * view leaves the window.
     */
    var loadingAnimation: AnimationDrawable? = null
    var viewState = ImageCellRendering(DefaultStateFactory(18))
    /**
     * Layout direction 0 is left to right, so isLtr decides which side of each corner array
     * receives the tail radius.
     */
    val isLtr = resources.configuration.layoutDirection == 0
    /**
     * Both skeleton drawables are created lazily, so a cell that only ever shows one bubble side
     * never builds the other.
     */
    val skeletonLoaderInboundAnimationLazy = lazy(SkeletonLoaderAnimationFactory(context, 5))
    val skeletonLoaderOutboundAnimationLazy = lazy(SkeletonLoaderAnimationFactory(context, 6))
    val text: TextCellView
    val segment: ShapeableImageView
    val ear: ShapeableImageView
    val label: TextView
    val originalCornerRadius: Float
    val earCornerRadius: Float

    init {
        // The style is applied before inflation so that the inflated views and the two dimension
        // attributes resolved below use its values.
        context.theme.applyStyle(2131952675, false)
        View.inflate(context, 2131558595, this)
        text = findViewById(2131362716)
        segment = findViewById(2131362687)
        ear = findViewById(2131362688)
        label = findViewById(2131362666)
        originalCornerRadius = ThemeResolver.resolveDimension(context, intArrayOf(2130969598))
        earCornerRadius = ThemeResolver.resolveDimension(context, intArrayOf(2130969599))
        segment.contentDescription = resources.getString(2131886729, resources.getString(2131886808))
        // Reports the image as a Button to accessibility services, matching the click listener
        // that render installs on it.
        ViewAccessibility.setClassName(segment, Button::class.java.name)
        // Renders once from the initial viewState; if the update leaves the state equal, render
        // draws nothing here.
        render(DefaultRenderingUpdate(26))
    }

    private val skeletonLoaderInboundAnimation: AnimationDrawable
        get() = skeletonLoaderInboundAnimationLazy.value

    private val skeletonLoaderOutboundAnimation: AnimationDrawable
        get() = skeletonLoaderOutboundAnimationLazy.value

    /**
     * Picks the text cell background by direction, pairing ordinals 0 with 3, 1 with 2, 4 with 7
     * and 5 with 6; any other ordinal throws.
     */
    private val textCellViewBackgroundResource: Int
        get() = when (viewState.state.direction.ordinal) {
            0, 3 -> 2131231348
            1, 2 -> 2131231347
            4, 7 -> 2131231350
            5, 6 -> 2131231349
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Nothing happens when the new state equals the old one, so callers can re-render freely. A
     * changed state rebuilds everything, including a new image request, and the method returns as
     * soon as that request is enqueued.
     */
    override fun render(renderingUpdate: (ImageCellRendering) -> ImageCellRendering) {
        val previous = viewState
        viewState = renderingUpdate(previous)
        if (previous.state != viewState.state) {
            val state = viewState.state
            val message = state.message
            val bubbleColor = state.bubbleColor
            // The text cell is only shown when there is a message or there are actions
            val textVisibility = if (message == null || message.length == 0) {
                val actions = state.actions
                if (actions == null || actions.isEmpty()) View.GONE else View.VISIBLE
            } else {
                View.VISIBLE
            }
            text.visibility = textVisibility
            // The text cell is only rendered and aligned while visible, so a hidden one keeps its
            // last state.
            if (text.visibility == View.VISIBLE) {
                text.render(TextCellStateUpdate(19, this, state))
                text.setMessageTextGravity(Gravity.START)
            }
            label.text = state.label
            label.setTextColor(state.labelColor)
            val placeholderDrawable = ColorDrawable(state.placeholderColor)
            val textVisible = text.visibility == View.VISIBLE
            val direction = viewState.state.direction
            val cornerRadius = originalCornerRadius
            val tailRadius = earCornerRadius
            // Corner sizes in the order top left, top right, bottom right, bottom left
            val corners = when (direction.ordinal) {
                0, 4 -> floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                1 -> if (isLtr) {
                    floatArrayOf(cornerRadius, cornerRadius, cornerRadius, tailRadius)
                } else {
                    floatArrayOf(cornerRadius, cornerRadius, tailRadius, cornerRadius)
                }
                2 -> if (isLtr) {
                    floatArrayOf(tailRadius, cornerRadius, cornerRadius, tailRadius)
                } else {
                    floatArrayOf(cornerRadius, tailRadius, tailRadius, cornerRadius)
                }
                3 -> if (isLtr) {
                    floatArrayOf(tailRadius, cornerRadius, cornerRadius, cornerRadius)
                } else {
                    floatArrayOf(cornerRadius, tailRadius, cornerRadius, cornerRadius)
                }
                5 -> if (isLtr) {
                    floatArrayOf(cornerRadius, cornerRadius, tailRadius, cornerRadius)
                } else {
                    floatArrayOf(cornerRadius, cornerRadius, cornerRadius, tailRadius)
                }
                6 -> if (isLtr) {
                    floatArrayOf(cornerRadius, tailRadius, tailRadius, cornerRadius)
                } else {
                    floatArrayOf(tailRadius, cornerRadius, cornerRadius, tailRadius)
                }
                7 -> if (isLtr) {
                    floatArrayOf(cornerRadius, tailRadius, cornerRadius, cornerRadius)
                } else {
                    floatArrayOf(tailRadius, cornerRadius, cornerRadius, cornerRadius)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val topEdge = Mb.f_2(0)
            val rightEdge = Mb.f_2(0)
            val bottomEdge = Mb.f_2(0)
            val leftEdge = Mb.f_2(0)
            val topLeftCorner = android.support.v4.media.session.b.g(0)
            val topLeftSize = Mb.a_2(corners[0])
            val topRightCorner = android.support.v4.media.session.b.g(0)
            val topRightSize = Mb.a_2(corners[1])
            // The bottom corners stay square while the text cell is shown below the image
            val bottomRightCorner = android.support.v4.media.session.b.g(0)
            val bottomRightSize = Mb.a_2(if (textVisible) 0.0f else corners[2])
            val bottomLeftCorner = android.support.v4.media.session.b.g(0)
            val bottomLeftSize = Mb.a_2(if (textVisible) 0.0f else corners[3])
            val shapeModel = Mb.m_2(0)
            shapeModel.a = topLeftCorner
            shapeModel.b_2 = topRightCorner
            shapeModel.c = bottomRightCorner
            shapeModel.d = bottomLeftCorner
            shapeModel.e = topLeftSize
            shapeModel.f = topRightSize
            shapeModel.g = bottomRightSize
            shapeModel.h = bottomLeftSize
            shapeModel.i = topEdge
            shapeModel.j = rightEdge
            shapeModel.k = bottomEdge
            shapeModel.l = leftEdge
            segment.setShapeAppearanceModel(shapeModel)
            // The overlay view gets the same shape as the image, so the tinted overlay covers
            // exactly the image's outline.
            ear.setShapeAppearanceModel(shapeModel)
            // This drawable becomes the image background only when the image type is unsupported,
            // and it is also handed to ImageLoadListener for the load.
            val errorBackground = Mb.i_2(shapeModel)
            errorBackground.r(ColorStateList.valueOf(context.getColor(2131100853)))
            errorBackground.u(resources.getDimension(2131166436))
            errorBackground.t(ColorStateList.valueOf(bubbleColor))
            val overlayDrawable = ColorDrawable(Pa.a_2.a(state.overlayColor, 0.3f))
            val stateDirection = state.direction
            // Any direction outside the four inbound values gets the outbound skeleton animation.
            loadingAnimation = if (stateDirection != ImageCellDirection.INBOUND_SINGLE && stateDirection != ImageCellDirection.INBOUND_TOP
                && stateDirection != ImageCellDirection.INBOUND_MIDDLE && stateDirection != ImageCellDirection.INBOUND_BOTTOM
            ) {
                skeletonLoaderOutboundAnimation
            } else {
                skeletonLoaderInboundAnimation
            }
            // A separate drawable with the same shape fills the area behind the image with the
            // bubble color.
            val bubbleBackground = Mb.i_2(shapeModel)
            bubbleBackground.r(ColorStateList.valueOf(bubbleColor))
            segment.background = bubbleBackground
            val clickAction = ImageClickAction(20, state, this)
            // The click action captures the state of this render, so a later changed state
            // installs a new listener carrying the newer state.
            segment.setOnClickListener(DebouncedClickListener(600L, clickAction))
            // The overlay is set or cleared on every changed state, so an earlier overlay does not
            // linger when showOverlay turns false.
            if (state.showOverlay) {
                ear.visibility = View.VISIBLE
                ear.setImageDrawable(overlayDrawable)
            } else {
                ear.visibility = View.GONE
                ear.setImageDrawable(null)
            }
            // A pending image is drawn at half opacity until a state with isPending false arrives.
            if (state.isPending) {
                segment.alpha = 0.5f
            } else {
                segment.alpha = 1.0f
            }
            // A local URI, when present, takes priority over the remote uri.
            var uri = state.localUri
            if (uri == null) {
                uri = state.uri
            }
            val imageType = state.imageType
            // The first ImageType whose mimeType equals the state's imageType starts the load; if
            // none matches, the loop ends without enqueuing anything and the fallback below runs.
            for (type in ImageType.values()) {
                if (type.mimeType == imageType) {
                    val requestBuilder = ImageRequest.Builder(context)
                    requestBuilder.listener(ImageLoadListener(this, errorBackground, placeholderDrawable))
                    requestBuilder.error(placeholderDrawable)
                    requestBuilder.placeholder(loadingAnimation)
                    requestBuilder.transition(CrossfadeTransition(100))
                    requestBuilder.data(uri)
                    requestBuilder.target(ImageViewTarget(segment))
                    // The Authorization header is added only when the state carries one.
                    val authorization = state.authorization
                    if (authorization != null) {
                        requestBuilder.addHeader("Authorization", authorization)
                    }
                    val request = requestBuilder.build()
                    // target is stored before enqueueing so that onAttachedToWindow can replay
                    // this request after it has been disposed.
                    target = request
                    disposable = ImageLoaderFactory.instance.imageLoader(context).enqueue(request)
                    return
                }
            }
            // Unsupported image types show the error background and the label
            segment.background = errorBackground
            segment.setImageDrawable(placeholderDrawable)
            label.visibility = View.VISIBLE
        }
    }

    /**
     * A reload happens only when an earlier load exists and has been disposed, as
     * onDetachedFromWindow does; a view that never enqueued a request does nothing here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val currentDisposable = disposable
        if (currentDisposable != null && currentDisposable.isDisposed) {
            val request = target
            if (request != null) {
                disposable = ImageLoaderFactory.instance.imageLoader(context).enqueue(request)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing cancels an unfinished load, and stopping the animation keeps the skeleton from
        // running while off screen.
        disposable?.dispose()
        loadingAnimation?.stop()
    }

    companion object {
        @JvmStatic
        fun textCellState(state: ImageCellState, view: MessageCellView, textCellState: TextCellState): TextCellState {
            val message = state.message
            val text = message ?: ""
            val secondaryText = state.secondaryText
            val textColor = state.textColor
            val bubbleColor = state.bubbleColor
            val textCellViewBackgroundResource = view.textCellViewBackgroundResource
            val actions = state.actions
            val actionBackgroundColor = state.actionBackgroundColor
            val actionTextColor = state.actionTextColor
            val disabledActionBackgroundColor = state.disabledActionBackgroundColor
            val disabledActionTextColor = state.disabledActionTextColor
            return TextCellState.copyOf(
                textCellState, text, secondaryText, actions, textColor, bubbleColor, textCellViewBackgroundResource,
                actionBackgroundColor, actionTextColor, disabledActionBackgroundColor, disabledActionTextColor, 24824
            )
        }
    }
}
