/*
 * Binds the title, description and button views of an AccountErrorFragment from a root view, and
 * clears them again on unbind. The constructor looks up each view by id and checks its type.
 * unbind may run only once.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fm.superplayer.jukebot.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AccountErrorFragment_ViewBinding implements Unbinder {
  private AccountErrorFragment target;

  public AccountErrorFragment_ViewBinding(AccountErrorFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, 2131362127, "field 'description'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, 2131361964, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    AccountErrorFragment target = this.target;
    // A second unbind finds target already null and throws, so clearing happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.button = null;
  }
}
