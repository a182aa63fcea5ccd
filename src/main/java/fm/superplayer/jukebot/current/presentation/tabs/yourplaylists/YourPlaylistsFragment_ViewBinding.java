/*
 * Binds a YourPlaylistsFragment's offlineSwitch field to the OfflineSwitch with id offline_switch
 * in its layout. This adds to the fields the parent SectionFragment binding sets up in its
 * constructor. unbind clears this field and then leaves the parent to clear its own.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists;

import android.view.View;

import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.tabs.SectionFragment_ViewBinding;
import fm.superplayer.jukebot.current.presentation.widgets.OfflineSwitch;

public class YourPlaylistsFragment_ViewBinding extends SectionFragment_ViewBinding {
  private YourPlaylistsFragment target;

  public YourPlaylistsFragment_ViewBinding(YourPlaylistsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.offlineSwitch = Utils.findRequiredViewAsType(source, R.id.offline_switch, "field 'offlineSwitch'", OfflineSwitch.class);
  }

  @Override
  public void unbind() {
    YourPlaylistsFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here before the
    // parent binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineSwitch = null;

    super.unbind();
  }
}
