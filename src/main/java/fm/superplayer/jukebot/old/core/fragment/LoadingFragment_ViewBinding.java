/*
 * Looks up the message text view and the animation image view of a LoadingFragment in the given
 * root view and assigns them to its fields; unbind later nulls both and forgets the fragment.
 */
package fm.superplayer.jukebot.old.core.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView;

public final class LoadingFragment_ViewBinding implements Unbinder {

    private LoadingFragment target;

    public LoadingFragment_ViewBinding(final LoadingFragment fragment, final View view) {

        target = fragment;
        fragment.message = Utils.findRequiredViewAsType(view, R.id.loading_fragment_message, "field 'message'", TextView.class);
        fragment.animationImageView = Utils.findRequiredViewAsType(view, R.id.loading_fragment_image_view, "field 'animationImageView'", AnimationImageView.class);
    }

    @Override
    public void unbind() {
        // Checked before anything is cleared, so calling unbind a second time throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        LoadingFragment fragment = target;
        target = null;

        fragment.message = null;
        fragment.animationImageView = null;
    }

}
