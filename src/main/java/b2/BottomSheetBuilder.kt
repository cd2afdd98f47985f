/*
 * Mutable state and handlers that BottomSheetRendering copies when it is built.
 */
package b2

import kk.BottomSheetState

class BottomSheetBuilder(val kind: Int) {
    var onActionClicked: () -> Unit = {}
    var onDismissed: () -> Unit = {}
    var state = BottomSheetState()
}
