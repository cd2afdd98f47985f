package com.microblink.blinkid.ux.camera.compose

import Ak.TextCellState
import zendesk.messaging.cell.ImageCellState
import zendesk.messaging.cell.MessageCellView

class c_2(val kind: Int, val view: MessageCellView, val state: ImageCellState) : (TextCellState) -> TextCellState {
    override fun invoke(textCellState: TextCellState) = MessageCellView.textCellState(state, view, textCellState)
}
