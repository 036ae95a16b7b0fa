/*
 * Tests the list adapters. SingleChoiceAdapter must report a tapped row's current adapter position
 * after rows change. AppListAdapter must bind the app at the given position into its label view.
 */
package app.ui.list

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.BitmapLoader
import app.model.AppInfo
import app.model.CrosshairAsset
import me.pelvato.custom.aim.crosshair.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aTapReportsTheRowsPositionAfterARowIsInsertedAbove() {
        val adapter = SingleChoiceAdapter()
        val taps = mutableListOf<Int>()
        adapter.setOnItemClick { taps += it }
        val list = RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
        val assets = List(3) { CrosshairAsset("$it", BitmapLoader.load(context, it)!!) }
        // Submitting items and then measuring and laying out a 1000 by 1000 list makes the
        // RecyclerView create and bind the rows at once.
        fun show(vararg ids: Int) {
            adapter.submitItems(ids.map { assets[it] })
            MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY).let { list.measure(it, it) }
            list.layout(0, 0, 1000, 1000)
        }
        show(1, 2)
        // Inserting asset 0 above moves asset 2 from position 1 to 2; a tap on it must report 2,
        // not the position it was first bound at.
        show(0, 1, 2)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf(2), taps)
    }

    @Test
    fun aRowShowsTheAppAtTheBoundPosition() {
        val adapter = AppListAdapter()
        adapter.submitItems(listOf(AppInfo("com.a", "a", ColorDrawable()), AppInfo("com.b", "b", ColorDrawable())))
        // The themed parent lets the row layout inflate with the app's theme attributes.
        val holder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(context, R.style.Theme_Crosshair)), 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals("b", holder.itemView.findViewById<TextView>(R.id.label).text)
    }
}
