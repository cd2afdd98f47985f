/*
 * Makes accessibility services report the given class name for a view by replacing its delegate,
 * so any delegate set before is lost.
 */
package T6

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

object ViewAccessibility {
    fun setClassName(view: View, name: String) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = name
            }
        }
    }
}
