/*
 * Renders one image cell and one conversation screen in a Robolectric activity, prints the cell's
 * outcome and the bottom sheet, retry and banner states built for the screen, and fires their
 * handlers. It then saves the window as target/example.png. The system properties image, type,
 * message and reason override the inputs.
 */
package example

import Vj.ButtonBannerRendering
import Zj.RetryErrorRendering
import android.app.Activity
import android.graphics.*
import android.net.Uri
import android.os.Looper
import android.view.View
import kk.BottomSheetRendering
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import zendesk.messaging.android.internal.conversationscreen.*
import zendesk.messaging.cell.*
import zendesk.messaging.rendering.ConversationRenderingFunction
import java.io.File
import java.time.Duration

/** The README's example, a host app's part under Robolectric: not a test, run only by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Example {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cell = MessageCellView(activity).also { activity.setContentView(it) }
        // A given image path becomes a file URI; otherwise a generated yellow PNG is used.
        val image = System.getProperty("image")?.let { Uri.fromFile(File(it)).toString() } ?: imageFile(Color.YELLOW)
        cell.render {
            ImageCellRendering(ImageCellState(localUri = image, imageType = System.getProperty("type", "image/png"),
                message = System.getProperty("message", "Here is the picture"), label = "Image not shown",
                bubbleColor = Color.BLUE, textColor = Color.WHITE, labelColor = Color.RED, placeholderColor = Color.LTGRAY))
        }
        // Waits, up to 10 s, until the image view no longer holds an AnimationDrawable.
        idle { cell.segment.drawable !is android.graphics.drawable.AnimationDrawable }
        // done is never true, so this always steps the looper for 300 ms.
        idle(300) { false } // the crossfade
        // A shown label means the fallback was used instead of the image.
        println("cell: ${if (cell.label.isShown) "fallback, label ${cell.label.text}" else "image loaded"}, message ${cell.text.message.text}")

        val screen = ConversationScreenView(activity)
        screen.render {
            ConversationScreenRendering(ConversationScreenState(ConversationScreenConfig(Color.RED, Color.GRAY, Color.WHITE), true, true, System.getProperty("reason", "no connection")),
                { println("sheet action") }, { println("sheet dismissed") }, { println("retry tapped") }, { println("banner tapped") })
        }
        val sheet = ConversationRenderingFunction(screen, activity, 0)(BottomSheetRendering()) as BottomSheetRendering
        // Retry uses the two-argument constructor, context first; the other two take a kind, 0 for
        // the sheet and 2 for the banner.
        val retry = ConversationRenderingFunction(activity, screen)(RetryErrorRendering()) as RetryErrorRendering
        val banner = ConversationRenderingFunction(screen, activity, 2)(ButtonBannerRendering()) as ButtonBannerRendering
        println("${sheet.state}\n${retry.state}\n${banner.state}")
        // Each handler prints the line of the matching screen handler.
        sheet.onBottomSheetActionClicked()
        retry.onRetryClicked()
        banner.onClick()

        val png = File("target/example.png").absoluteFile
        // rootView draws the whole window, not just the cell.
        png.outputStream().use { drawn(cell.rootView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window saved as $png")
    }
}

/**
 * The view must be laid out, because a zero width or height makes createBitmap throw.
 */
fun drawn(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

/** A PNG of one colour, as a file URI. */
fun imageFile(color: Int): String {
    val file = File.createTempFile("image", ".png")
    val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(color)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file).toString()
}

/** Steps the main looper until done, for at most ms of wall time. */
fun idle(ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    // done is checked before each 50 ms step, so a condition that is already true steps nothing;
    // the limit is wall time, not looper time.
    while (!done() && System.currentTimeMillis() < end) Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
