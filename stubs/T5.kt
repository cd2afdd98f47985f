// Stand-in, under a generated name: Coil's image view target.
package T5

typealias a_2 = coil.target.ImageViewTarget
