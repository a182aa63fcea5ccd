package fm.superplayer.jukebot.old.jukebot.view

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

/**
 * The Facebook profile picture of a user, by the user's Facebook id.
 */
class ProfilePictureView(context: Context, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    /**
     * A null id clears the picture.
     */
    fun setProfileId(profileId: String?) {
        setImageURI(profileId?.let { "https://graph.facebook.com/$it/picture?type=large" })
    }
}
