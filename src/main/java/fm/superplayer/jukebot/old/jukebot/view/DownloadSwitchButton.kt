/*
 * A SwitchButton variant that supplies its own layout id and, after the base inflateLayout runs,
 * keeps a reference to the ProgressButton found in root.
 */
package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.util.AttributeSet

import fm.superplayer.jukebot.R

class DownloadSwitchButton :SwitchButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var progressButton: ProgressButton

    override fun inflateLayout() {
        super.inflateLayout()
        progressButton = root.findViewById(R.id.progress_button) as ProgressButton
    }

    override fun getLayoutId() = R.layout.download_switch_button

}
