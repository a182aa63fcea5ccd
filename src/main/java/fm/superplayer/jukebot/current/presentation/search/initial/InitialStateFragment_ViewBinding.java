/*
 * Fills InitialStateFragment's recyclerView from history_recycler_view when the binding is
 * constructed, and nulls it on unbind. findRequiredViewAsType throws if that view is missing or is
 * not a RecyclerView. Once unbind has run, the target is null, so a second unbind throws
 * IllegalStateException.
 */
package fm.superplayer.jukebot.current.presentation.search.initial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;

/**
 * ButterKnife's binding for InitialStateFragment's @BindView field, which the commit lacked.
 */
public class InitialStateFragment_ViewBinding implements Unbinder {
  private InitialStateFragment target;

  public InitialStateFragment_ViewBinding(InitialStateFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InitialStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
