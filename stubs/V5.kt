// Stand-in, under a generated name: Coil's crossfade.
package V5

typealias a_2 = coil.transition.CrossfadeTransition
