/*
 * Adapts renderings for the conversation screen as a one-argument function whose kind picks the
 * job: 0 rebuilds a bottom sheet rendering, 1 a retry error rendering, and any other value a
 * button banner rendering. Each branch casts its argument to the rendering type it expects, so a
 * mismatched kind and argument throws. The new state is filled from string and color resources and
 * from view.x.
 */
package zendesk.messaging.rendering

import Vj.BannerType
import Vj.ButtonBannerRendering
import Vj.ButtonBannerState
import Zj.RetryErrorRendering
import Zj.RetryErrorState
import android.content.Context
import android.text.Html
import b2.BottomSheetBuilder
import kk.BottomSheetRendering
import kk.BottomSheetState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class ConversationRenderingFunction(
    val view: ConversationScreenView,
    val context: Context,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * With this constructor the function is the retry error variant, kind 1.
     */
    constructor(context: Context, view: ConversationScreenView) : this(view, context, 1)

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val rendering = obj as BottomSheetRendering
                val bottomSheetBuilder = BottomSheetBuilder(16)
                bottomSheetBuilder.onActionClicked = rendering.onBottomSheetActionClicked
                bottomSheetBuilder.onDismissed = rendering.onBottomSheetDismissed
                bottomSheetBuilder.state = rendering.state
                // These assignments replace the callbacks copied from the incoming rendering just
                // above, so the handlers from view.x are the ones that end up in the built
                // rendering.
                bottomSheetBuilder.onActionClicked = view.x.onBottomSheetActionClicked
                bottomSheetBuilder.onDismissed = view.x.onBottomSheetDismissed
                val bottomSheetState = bottomSheetBuilder.state
                val title = context.getString(2131886749)
                val description = context.getString(2131886835)
                val iconColor = context.getColor(2131100800)
                val titleColor = context.getColor(2131100801)
                val backgroundColor = context.getColor(2131100799)
                bottomSheetBuilder.state = BottomSheetState.copyOf(bottomSheetState, title, description, view.x.state.bottomSheetShown, iconColor, titleColor, backgroundColor)
                BottomSheetRendering(bottomSheetBuilder)
            }
            1 -> {
                val rendering2 = obj as RetryErrorRendering
                val string = context.getString(2131886811)
                val retryErrorBuilder = rendering2.toBuilder()
                val retryColor = view.x.state.config.retryColor
                val buttonText = context.getString(2131886770)
                // The configured retryColor is passed for both color arguments, next to the
                // message and button strings.
                retryErrorBuilder.state = RetryErrorState.create(view.x.state.config.retryColor, retryColor, string, buttonText)
                // The retry button is wired to ClickActionFunction with kind 1, while the banner
                // below uses kind 0.
                retryErrorBuilder.onRetryClicked = ClickActionFunction(view, 1)
                RetryErrorRendering(retryErrorBuilder)
            }
            else -> {
                val bannerRendering = obj as ButtonBannerRendering
                // The failure reason is wrapped in b tags and parsed with Html.fromHtml in compact
                // mode, so it appears bold inside the formatted string.
                val str = context.getString(2131886831, "<b>" + view.x.state.failureReason + "</b>")
                val html = Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT)
                val bannerBuilder = bannerRendering.toBuilder()
                val buttonBannerState = bannerBuilder.state
                val bannerType = BannerType.FAILED_BANNER
                val screenState = view.x.state
                val bannerShown = screenState.bannerShown
                val dimensionsConfig = screenState.config
                val bannerTextColor = dimensionsConfig.bannerTextColor
                val bannerColor = dimensionsConfig.bannerColor
                // The banner type is fixed to FAILED_BANNER, and bannerShown and bannerColor each
                // fill two arguments of the copied state.
                bannerBuilder.state = ButtonBannerState.copyOf(buttonBannerState, bannerType, null, bannerShown, bannerColor, null, bannerTextColor, bannerColor, html, bannerShown, 18)
                bannerBuilder.onClick = ClickActionFunction(view, 0)
                ButtonBannerRendering(bannerBuilder)
            }
        }
    }
}
