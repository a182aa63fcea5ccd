/*
 * Binds a SectionFragment's swipe-refresh layout and recycler view from a root View with
 * ButterKnife. It looks both views up in the constructor, and unbind clears them again. unbind may
 * be called only once per binding.
 */
package fm.superplayer.jukebot.current.presentation.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;

public class SectionFragment_ViewBinding implements Unbinder {
  private SectionFragment target;

  public SectionFragment_ViewBinding(SectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type, and the quoted
    // field name is used in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.section_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.section_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionFragment target = this.target;
    // Clearing target on the first call makes a second unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
