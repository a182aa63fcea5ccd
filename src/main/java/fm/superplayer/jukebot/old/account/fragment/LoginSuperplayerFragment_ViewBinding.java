/*
 * Adds the login button, forgot-password view and navigate text of a LoginSuperplayerFragment on
 * top of the base superplayer account binding.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public final class LoginSuperplayerFragment_ViewBinding extends BaseSuperplayerAccountFragment_ViewBinding {
  private LoginSuperplayerFragment target;

  public LoginSuperplayerFragment_ViewBinding(LoginSuperplayerFragment target, View source) {
    // Binds the inherited email and password fields first.
    super(target, source);
    this.target = target;

    target.loginButton = Utils.findRequiredView(source, 2131362356, "field 'loginButton'");
    target.forgotPassword = Utils.findRequiredView(source, 2131362235, "field 'forgotPassword'");
    target.navigateView = Utils.findRequiredViewAsType(source, 2131362420, "field 'navigateView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSuperplayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.forgotPassword = null;
    target.navigateView = null;

    // Runs after this level's fields are nulled, clearing the email and password fields and the
    // base target.
    super.unbind();
  }
}
