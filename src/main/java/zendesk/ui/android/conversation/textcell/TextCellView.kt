/*
 * A vertical text cell whose children 0 and 1 are the message and the secondary text, followed by
 * one button per action. render applies the update to the held state and then pushes every field
 * to the views, so a change made to state directly shows only on the next render.
 */
package zendesk.ui.android.conversation.textcell

import Ak.TextCellState
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class TextCellView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var state = TextCellState()
    val message = TextView(context)
    val secondaryText = TextView(context)

    init {
        orientation = VERTICAL
        addView(message)
        addView(secondaryText)
    }

    fun render(update: (TextCellState) -> TextCellState) {
        state = update(state)
        message.text = state.text
        secondaryText.text = state.secondaryText
        // Null hides the secondary text; an empty string still shows its view.
        secondaryText.visibility = if (state.secondaryText == null) GONE else VISIBLE
        message.setTextColor(state.textColor)
        secondaryText.setTextColor(state.textColor)
        setBackgroundResource(state.backgroundResource)
        backgroundTintList = ColorStateList.valueOf(state.backgroundColor)
        // Removes the previous render's buttons but not the two text views; without this, buttons
        // would pile up on every render.
        removeViews(2, childCount - 2)
        for (action in state.actions.orEmpty()) {
            val enabled = action.isEnabled
            val button = Button(context)
            button.text = action.text
            button.isEnabled = enabled
            button.setTextColor(if (enabled) state.actionTextColor else state.disabledActionTextColor)
            button.backgroundTintList = ColorStateList.valueOf(if (enabled) state.actionBackgroundColor else state.disabledActionBackgroundColor)
            addView(button)
        }
    }

    fun setMessageTextGravity(gravity: Int) {
        message.gravity = gravity
    }
}
