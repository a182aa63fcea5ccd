/*
 * A RelativeLayout bar that wraps a Switch and exposes it through Checkable, so checking the bar
 * reads or changes the switch. Its starting state comes from android:checked in XML and defaults
 * to false.
 */
package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.Switch

import fm.superplayer.jukebot.R

class OfflineBar(context: Context, attributes: AttributeSet) : RelativeLayout(context, attributes), Checkable {

    private lateinit var rootLayout: View

    private val offlineSwitch: Switch by lazy { rootLayout.findViewById(R.id.offline_switch) as Switch }


    /**
     * Inflation has to run before anything touches offlineSwitch, whose lazy lookup reads
     * rootLayout.
     */
    init {
        inflateLayout(attributes)
    }

    private fun inflateLayout(attrs: AttributeSet) {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.layout_offline_bar, this)
        addCustomProperties(attrs)
    }

    fun addCustomProperties(attrs: AttributeSet) {
        val attrsArray = intArrayOf(android.R.attr.checked)

        val ta = context.obtainStyledAttributes(attrs, attrsArray)
        offlineSwitch.isChecked = ta.getBoolean(0, false)

        ta.recycle()
    }


    /**
     * The same listener is attached to the bar and to the switch, so a click on either calls it. A
     * click on the bar does not toggle the switch by itself.
     */
    fun setSwitchListener(listener: () -> Unit) {
        this.setOnClickListener { listener() }
        offlineSwitch.setOnClickListener { listener() }
    }


    override fun toggle() {
        offlineSwitch.toggle()
    }

    override fun setChecked(checked: Boolean) {
        offlineSwitch.isChecked = checked
    }

    override fun isChecked(): Boolean = offlineSwitch.isChecked


}
