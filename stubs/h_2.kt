// Stand-in, under a generated name: Kotlin's lazy.
package app.notifee.core.utility

object h_2 {
    fun <T> E(initializer: () -> T): Lazy<T> = lazy(initializer)
}
