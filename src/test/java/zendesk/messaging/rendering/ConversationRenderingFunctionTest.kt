/*
 * Checks what ConversationRenderingFunction builds from the screen's rendering: kind 0 gives the
 * bottom sheet, the two-argument constructor gives the retry error, and kind 2 gives the failed
 * banner. It also checks that each returned handler reaches the matching screen handler. The
 * screen is rendered with colours 1, 2 and 3, both flags on and reason no network, and taps logs
 * handler calls in order.
 */
package zendesk.messaging.rendering

import Vj.*
import Zj.*
import android.text.Spanned
import android.text.style.StyleSpan
import kk.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import zendesk.messaging.android.internal.conversationscreen.*

@RunWith(RobolectricTestRunner::class)
class ConversationRenderingFunctionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val taps = mutableListOf<String>()
    private val view = ConversationScreenView(context).apply {
        render {
            ConversationScreenRendering(ConversationScreenState(ConversationScreenConfig(1, 2, 3), true, true, "no network"),
                { taps += "action" }, { taps += "dismissed" }, { taps += "retry" }, { taps += "banner" })
        }
    }

    @Test
    fun kind0BuildsTheBottomSheet() {
        val sheet = ConversationRenderingFunction(view, context, 0)(BottomSheetRendering()) as BottomSheetRendering
        val (icon, title, background) = listOf(0x7F060480, 0x7F060481, 0x7F06047F).map { context.getColor(it) }
        assertEquals(BottomSheetState("Something went wrong", "Please try again later.", true, icon, title, background), sheet.state)
        sheet.onBottomSheetActionClicked()
        sheet.onBottomSheetDismissed()
        assertEquals(listOf("action", "dismissed"), taps)
    }

    @Test
    fun kind1BuildsTheRetryError() {
        val retry = ConversationRenderingFunction(context, view)(RetryErrorRendering()) as RetryErrorRendering
        // retryColor 1 fills both the message and the button colours.
        assertEquals(RetryErrorState(1, 1, "Messages could not be loaded", "Retry"), retry.state)
        retry.onRetryClicked()
        assertEquals(listOf("retry"), taps)
    }

    @Test
    fun otherKindsBuildTheFailedBannerKeepingFieldsOneAndFour() {
        val given = ButtonBannerRendering(ButtonBannerRendering.Builder(ButtonBannerState(icon = 7, iconColor = 8, textColor = 9)))
        val banner = ConversationRenderingFunction(view, context, 2)(given) as ButtonBannerRendering
        val text = banner.state.text as Spanned
        // Icon 7 and iconColor 8 stay; textColor 9 becomes bannerTextColor 3, and bannerColor 2
        // fills both the background and the ripple.
        assertEquals(ButtonBannerState(BannerType.FAILED_BANNER, 7, true, 2, 8, 3, 2, text, true), banner.state)
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        // The bold span starts at 16, the length of "Could not send: ", so only the reason is
        // bold.
        assertEquals(listOf("Could not send: no network", 16, 1), listOf(text.toString(), text.getSpanStart(bold), bold.style))
        banner.onClick()
        assertEquals(listOf("banner"), taps)
    }
}
