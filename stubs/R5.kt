// Stand-ins, under generated names: Coil's request, its builder, its disposable.
package R5

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.target.Target
import coil.transition.Transition

typealias k_2 = ImageRequest
typealias e_2 = coil.request.Disposable

class i_2(val context: Context) {
    var c: Any? = null
    var d: Target? = null
    var e: ImageRequest.Listener? = null
    var j: Transition = Transition.NONE
    var k: C7.m_2? = null
    var q = 0
    var r: Drawable? = null
    var t = 0
    var u: Drawable? = null
    // Resolved lifecycle, size and scale: Coil resolves its own.
    var x: Any? = null
    var y: Any? = null
    var z: Any? = null

    fun a(): k_2 = ImageRequest.Builder(context).data(c).target(d).listener(e).transition(j)
        .apply { k?.let { headers(it.builder.build()) } }
        .apply { r?.let { placeholder(it) } ?: placeholder(q) }
        .apply { u?.let { error(it) } ?: error(t) }
        .build()
}
