/*
 * Binds the twelve view fields of a NowPlayingFragment to views found under a root view, and
 * clears them again on unbind. The constructor must run after the layout is inflated, and unbind
 * releases the references so the fragment stops holding views it no longer shows.
 */
package fm.superplayer.jukebot.old.jukebot.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.MusicsView;
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.NowPlayingPlayerView;
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.TopInfoView;

public class NowPlayingFragment_ViewBinding implements Unbinder {
  private NowPlayingFragment target;

  /**
   * Looks up each id under source with ButterKnife's required lookups, which throw if the id is
   * absent or the view has the wrong class. The quoted field name is used in that error message.
   */
  public NowPlayingFragment_ViewBinding(NowPlayingFragment target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.now_playing_background, "field 'background'", SimpleDraweeView.class);
    target.spotConversionText = Utils.findRequiredViewAsType(source, R.id.spotConversionText, "field 'spotConversionText'", TextView.class);
    // clickableBackground, scrim, nowPlayingContent and playlistNameLayout use the untyped lookup,
    // so the matching fields are plain View and no cast check is made.
    target.clickableBackground = Utils.findRequiredView(source, R.id.now_playing_click_background, "field 'clickableBackground'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.now_playing_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.scrim = Utils.findRequiredView(source, R.id.scrima, "field 'scrim'");
    target.nowPlayingContent = Utils.findRequiredView(source, R.id.now_playing_infos_container, "field 'nowPlayingContent'");
    target.playlistNameLayout = Utils.findRequiredView(source, R.id.playlist_name_layout, "field 'playlistNameLayout'");
    target.playlistName = Utils.findRequiredViewAsType(source, R.id.playlist_name, "field 'playlistName'", TextView.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.now_playing_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
    target.topInfoView = Utils.findRequiredViewAsType(source, R.id.top_info_view, "field 'topInfoView'", TopInfoView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", NowPlayingPlayerView.class);
    target.musicsView = Utils.findRequiredViewAsType(source, R.id.musics_view, "field 'musicsView'", MusicsView.class);
  }

  @Override
  public void unbind() {
    NowPlayingFragment target = this.target;
    // A second unbind on the same binding throws here, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so later code in the fragment that touches a
    // view after unbinding sees null.
    target.background = null;
    target.spotConversionText = null;
    target.clickableBackground = null;
    target.scrollView = null;
    target.scrim = null;
    target.nowPlayingContent = null;
    target.playlistNameLayout = null;
    target.playlistName = null;
    target.contentRecyclerView = null;
    target.topInfoView = null;
    target.playerView = null;
    target.musicsView = null;
  }
}
