// Stand-in, under a generated name: the skeleton, a platform AnimationDrawable.
package i5

typealias g_2 = android.graphics.drawable.AnimationDrawable
