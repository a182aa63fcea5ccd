/*
 * Connects a TrackInfoDialog's fields to views in its layout. These are three plain views for the
 * dismiss area and the content and loading panels, an animated loading image, seven text views for
 * track details, and a close button. The constructor looks up each view by id under the given root
 * and writes it straight into the dialog's field. unbind sets all of them back to null and can run
 * only once.
 */
package fm.superplayer.jukebot.current.presentation.tracks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView;
import fm.superplayer.jukebot.old.jukebot.view.CustomButton;

public final class TrackInfoDialog_ViewBinding implements Unbinder {
  private TrackInfoDialog target;

  public TrackInfoDialog_ViewBinding(TrackInfoDialog target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id has no
    // view. A layout missing any of these ids therefore fails at bind time, not later with a null
    // field.
    target.dismissView = Utils.findRequiredView(source, R.id.dismiss_view, "field 'dismissView'");
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    // The AsType lookups also cast the view they find. They fail if the view under that id is not
    // of the stated class, here AnimationImageView, TextView or CustomButton.
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_gif_image_view, "field 'loadingImageView'", AnimationImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.track_title_text_view, "field 'titleTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
    target.artistTextView = Utils.findRequiredViewAsType(source, R.id.artist_text_view, "field 'artistTextView'", TextView.class);
    target.albumTextView = Utils.findRequiredViewAsType(source, R.id.album_text_view, "field 'albumTextView'", TextView.class);
    target.composersTextView = Utils.findRequiredViewAsType(source, R.id.composers_text_view, "field 'composersTextView'", TextView.class);
    target.recorderTextView = Utils.findRequiredViewAsType(source, R.id.recorder_text_view, "field 'recorderTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.year_text_view, "field 'yearTextView'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    TrackInfoDialog target = this.target;
    // Clearing target before the fields means a repeat unbind throws here instead of clearing an
    // already cleared dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissView = null;
    target.contentLayout = null;
    target.loadingLayout = null;
    target.loadingImageView = null;
    target.titleTextView = null;
    target.durationTextView = null;
    target.artistTextView = null;
    target.albumTextView = null;
    target.composersTextView = null;
    target.recorderTextView = null;
    target.yearTextView = null;
    target.closeButton = null;
  }
}
