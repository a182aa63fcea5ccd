/*
 * Binds the toolbar, recycler view, collapsing toolbar container, floating button and app bar of a
 * PlaylistInfoFragment from an inflated root view, and clears them on unbind.
 */
package fm.superplayer.jukebot.old.jukebot.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.superplayer.jukebot.R;

public final class PlaylistInfoFragment_ViewBinding implements Unbinder {
  private PlaylistInfoFragment target;

  /**
   * Each of the five lookups is required and typed, so a missing id or a view of the wrong class
   * makes construction throw before the rest are bound.
   */
  public PlaylistInfoFragment_ViewBinding(PlaylistInfoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pif_musics_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.playlist_info_toolbar_container, "field 'toolbarContainer'", CollapsingToolbarLayout.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", FloatingActionButton.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.playlist_info_toolbar_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    PlaylistInfoFragment target = this.target;
    // Allows unbind only once: target is nulled first, so a repeat call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.toolbarContainer = null;
    target.mButton = null;
    target.mAppBarLayout = null;
  }
}
