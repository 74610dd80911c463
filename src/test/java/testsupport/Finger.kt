package testsupport

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * A user's finger for the tests' tap helpers: it taps only a view that a user could hit, and
 * refuses one that is not shown, is 0 px in either direction, or shows nothing to aim at (an
 * ImageView with neither image nor background, a TextView with neither text nor background).
 */
object Finger {
    fun tap(view: View) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        val why = when {
            !view.isShown -> "is not shown"
            view.width == 0 || view.height == 0 -> "is ${view.width}x${view.height} px"
            view is ImageView && view.drawable == null && view.background == null -> "has no image"
            view is TextView && view.text.isNullOrBlank() && view.background == null -> "has no words"
            else -> null
        }
        if (why != null) throw AssertionError("$name can't be tapped: it $why")
        view.performClick()
    }
}
