/*
 * Binds the fragment's imageView field to the SimpleDraweeView found in its view when constructed,
 * and unbind clears it; the target is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R

class `BrandedChannelActivity$ImageFragment_ViewBinding`(target: BrandedChannelActivity.ImageFragment, view: View) : Unbinder {
    private var target: BrandedChannelActivity.ImageFragment? = null

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.imageView = null
    }

    init {
        this.target = target
        target.imageView = Utils.findRequiredViewAsType<SimpleDraweeView>(view, R.id.activity_branded_channel_image, "field 'imageView'", SimpleDraweeView::class.java)
    }
}
