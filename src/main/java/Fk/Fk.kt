/*
 * Helpers for the image cell: a tap filter, one lazily built Coil loader shared through instance,
 * and a factory for a two-frame colour animation.
 */
package Fk

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import coil.ImageLoader

class DebouncedClickListener(val ms: Long, val action: () -> Unit) : View.OnClickListener {
    /**
     * Starting at -ms lets the first tap through.
     */
    private var last = -ms

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Only accepted taps move the window: with ms 600, taps at 1000, 1599 and 1600 act at 1000
        // and 1600.
        if (now - last >= ms) {
            last = now
            action()
        }
    }
}

/** One shared Coil loader. */
class ImageLoaderFactory {
    private var loader: ImageLoader? = null

    /**
     * Built once from the application context; contexts passed on later calls are ignored.
     */
    fun imageLoader(context: Context) = loader ?: ImageLoader(context.applicationContext).also { loader = it }

    companion object {
        val instance = ImageLoaderFactory()
    }
}

/** Kind 5 makes the inbound skeleton, 6 the outbound one. */
class SkeletonLoaderAnimationFactory(val context: Context, val kind: Int) : () -> AnimationDrawable {
    override fun invoke() = AnimationDrawable().apply {
        for (color in if (kind == 5) listOf(0xFFE0E0E0, 0xFFF5F5F5) else listOf(0xFFBBDEFB, 0xFFE3F2FD)) addFrame(ColorDrawable(color.toInt()), 500)
    }
}
