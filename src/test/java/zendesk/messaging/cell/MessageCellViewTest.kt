/*
 * Robolectric tests of the image cell: loading, reuse and reload of the request, the authorization
 * header, the text cell, tap debouncing, the fallback for an unsupported type and for a failed
 * load, and bubble corners in both layout directions. Each test gets a fresh activity whose
 * FrameLayout root holds the cell.
 */
package zendesk.messaging.cell

import android.app.Activity
import android.content.res.Configuration
import android.graphics.*
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.shape.MaterialShapeDrawable
import example.drawn
import example.idle
import example.imageFile
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import zendesk.messaging.cell.ImageCellDirection.*
import java.util.Locale
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * Native graphics mode makes Robolectric really draw, which the pixel checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageCellViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    private val view = MessageCellView(activity).also { root.addView(it) }

    private fun image(view: MessageCellView, color: Int): Bitmap {
        // Waits up to 10 s for the segment to be laid out and show the colour at 120,80, then
        // draws it again for the caller's checks.
        idle { view.segment.isLaidOut && drawn(view.segment).getPixel(120, 80) == color }
        return drawn(view.segment)
    }

    @Test
    fun showsTheImageWithTheMessageReloadsAfterLeavingTheWindowAndHandsOnDebouncedTaps() {
        val state = ImageCellState(localUri = imageFile(Color.RED), uri = "file:///x.png", imageType = "image/png", message = "Hi",
            authorization = "t", direction = OUTBOUND_TOP)
        val taps = mutableListOf<ImageCellState>()
        view.render { ImageCellRendering(state) { taps += it } }
        val first = view.disposable!!
        view.render { ImageCellRendering(state.copy()) { taps += it } }
        // Rendering an equal state keeps the running request instead of starting another.
        assertSame(first, view.disposable)
        assertTrue(view.loadingAnimation!!.isRunning)
        root.removeView(view)
        // Detaching disposes the request and stops the loading animation; reattaching starts a new
        // request.
        assertEquals(listOf(true, false), listOf(first.isDisposed, view.loadingAnimation!!.isRunning))
        root.addView(view)
        assertNotSame(first, view.disposable)
        val image = image(view, Color.RED)
        assertEquals(listOf(Color.RED, 0, View.GONE), listOf(image.getPixel(120, 80), image.getPixel(0, 0), view.label.visibility))
        // authorization goes out as the Authorization header, and the message reaches the text
        // cell.
        assertEquals(listOf("t", "Hi", 0x7F080275), listOf(view.target!!.headers["Authorization"], view.text.message.text, view.text.state.backgroundResource))
        view.segment.performClick()
        // Taps come at 0, 599 and 600 ms. The middle one falls inside the debounce window, so two
        // taps reach the handler, each carrying the state.
        idleMainLooper(599, MILLISECONDS)
        view.segment.performClick()
        idleMainLooper(1, MILLISECONDS)
        view.segment.performClick()
        assertEquals(listOf(state, state), taps)
    }

    @Test
    fun unsupportedTypeAndFailedLoadShowTheFallbackWithoutTextCell() {
        // First an unsupported type, then a supported type whose local file fails to load through
        // ImageLoadListener.
        for (state in listOf(ImageCellState(imageType = "image/tiff"), ImageCellState(localUri = "file:///x.png", imageType = "image/png"))) {
            val view = MessageCellView(activity).also { root.addView(it) }
            view.render { ImageCellRendering(state.copy(placeholderColor = Color.GREEN)) }
            assertEquals(Color.GREEN, image(view, Color.GREEN).getPixel(120, 80))
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(view.label.visibility, view.text.visibility))
            assertEquals(activity.getColor(0x7F0604B5), (view.segment.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        }
    }

    @Test
    fun cornersFollowTheDirectionAndTheLayoutDirection() {
        // A configuration with an Arabic locale makes this cell lay out right to left.
        val rtl = MessageCellView(activity.createConfigurationContext(Configuration().apply { setLayoutDirection(Locale("ar")) }))
        view.render { ImageCellRendering(ImageCellState(direction = INBOUND_TOP)) }
        rtl.render { ImageCellRendering(ImageCellState(direction = INBOUND_BOTTOM, message = "Hi")) }
        val corners = listOf(view, rtl).flatMap { cell ->
            cell.segment.shapeAppearanceModel.run { listOf(topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize) }
        }
        // Going clockwise from top left, the INBOUND_TOP cell has a 4 bottom left corner. The
        // right-to-left INBOUND_BOTTOM cell with a message has a 4 top right corner and square
        // bottom corners.
        assertEquals(listOf(16f, 16f, 16f, 4f, 16f, 4f, 0f, 0f), corners.map { it.getCornerSize(RectF()) })
    }
}
