// Stand-ins, under generated names: Material's shape pieces.
package Mb

import android.content.res.ColorStateList
import com.google.android.material.shape.*

typealias a_2 = AbsoluteCornerSize

class f_2(kind: Int) : EdgeTreatment()

/** Corners a-d, corner sizes e-h, edges i-l, clockwise from top left. */
class m_2(kind: Int) {
    lateinit var a: CornerTreatment
    lateinit var b_2: CornerTreatment
    lateinit var c: CornerTreatment
    lateinit var d: CornerTreatment
    lateinit var e: CornerSize
    lateinit var f: CornerSize
    lateinit var g: CornerSize
    lateinit var h: CornerSize
    lateinit var i: EdgeTreatment
    lateinit var j: EdgeTreatment
    lateinit var k: EdgeTreatment
    lateinit var l: EdgeTreatment

    /**
     * Every lateinit field must be set first or build throws, unlike Material's builder, which
     * gives each corner, size and edge a default.
     */
    fun build(): ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(a).setTopRightCorner(b_2).setBottomRightCorner(c).setBottomLeftCorner(d)
        .setTopLeftCornerSize(e).setTopRightCornerSize(f).setBottomRightCornerSize(g).setBottomLeftCornerSize(h)
        .setTopEdge(i).setRightEdge(j).setBottomEdge(k).setLeftEdge(l).build()
}

class i_2(model: m_2) : MaterialShapeDrawable(model.build()) {
    fun r(fill: ColorStateList) = setFillColor(fill)
    fun u(strokeWidth: Float) = setStrokeWidth(strokeWidth)
    fun t(stroke: ColorStateList) = setStrokeColor(stroke)
}
