// Stand-in, under a generated name: Material's corner treatment.
package android.support.v4.media.session

import com.google.android.material.shape.RoundedCornerTreatment

/**
 * g ignores its argument and always gives a rounded corner, whereas Material gives a cut corner
 * for CornerFamily.CUT.
 */
object b {
    /** Family 0, the only one asked for, is rounded. */
    fun g(cornerFamily: Int) = RoundedCornerTreatment()
}
