/*
 * Bottom sheet rendering copies a builder's state and two handlers once at construction; the
 * default builder starts with an empty, hidden sheet and no-op handlers.
 */
package kk

import b2.BottomSheetBuilder

class BottomSheetRendering(builder: BottomSheetBuilder = BottomSheetBuilder(16)) {
    val state = builder.state
    val onBottomSheetActionClicked = builder.onActionClicked
    val onBottomSheetDismissed = builder.onDismissed
}

data class BottomSheetState(
    val title: String = "",
    val description: String = "",
    val isShown: Boolean = false,
    val iconColor: Int = 0,
    val titleColor: Int = 0,
    val backgroundColor: Int = 0
) {
    companion object {
        /**
         * Every field comes from the arguments, so the values in state never reach the result.
         */
        fun copyOf(state: BottomSheetState, title: String, description: String, isShown: Boolean, iconColor: Int, titleColor: Int, backgroundColor: Int) =
            state.copy(title, description, isShown, iconColor, titleColor, backgroundColor)
    }
}
