/*
 * Keeps only a weak reference to the last banner passed to track(), so reset() can detach it from
 * its old parent without keeping the view alive.
 */
package ads

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The one banner view an activity's AdManager hands out. A new home screen view attaches it again,
 * so reset() first takes it out of the slot it was left in.
 */
object AdState {
    private var banner = WeakReference<View>(null)

    fun track(view: View) {
        banner = WeakReference(view)
    }

    fun reset() {
        banner.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
