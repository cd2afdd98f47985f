/*
 * A view renders by taking a function from its current rendering to the next.
 */
package Tj

interface Renderer<T> {
    fun render(renderingUpdate: (T) -> T)
}
