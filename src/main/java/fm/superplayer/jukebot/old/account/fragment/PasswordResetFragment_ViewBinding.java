/*
 * Binds the title, description and button views of a PasswordResetFragment from a root view,
 * finding each by id and checking its type. It nulls them again on unbind.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fm.superplayer.jukebot.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  public PasswordResetFragment_ViewBinding(PasswordResetFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, 2131362127, "field 'description'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, 2131361964, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    PasswordResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind hits the null check
    // above and throws.
    this.target = null;

    target.title = null;
    target.description = null;
    target.button = null;
  }
}
