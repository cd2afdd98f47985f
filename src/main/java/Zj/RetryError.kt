/*
 * Retry error rendering: a state, null unless given, and a retry handler, both copied from a
 * Builder, with toBuilder copying them back; create only calls the constructor.
 */
package Zj

class RetryErrorRendering(builder: Builder = Builder()) {
    val state = builder.state
    val onRetryClicked = builder.onRetryClicked

    fun toBuilder() = Builder(state, onRetryClicked)

    class Builder(var state: RetryErrorState? = null, var onRetryClicked: () -> Unit = {})
}

data class RetryErrorState(val messageColor: Int, val buttonColor: Int, val message: String, val buttonText: String) {
    companion object {
        fun create(messageColor: Int, buttonColor: Int, message: String, buttonText: String) = RetryErrorState(messageColor, buttonColor, message, buttonText)
    }
}
