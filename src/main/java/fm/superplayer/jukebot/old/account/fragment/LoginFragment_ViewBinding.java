/*
 * Binds the login, navigate, Facebook login and SMS auth controls of a LoginFragment from the
 * given root view, and clears them on unbind. unbind throws if the target was already cleared.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.loginButton = Utils.findRequiredView(source, 2131362751, "field 'loginButton'");
    target.navigateButton = Utils.findRequiredView(source, 2131362420, "field 'navigateButton'");
    // Only the Facebook control is cast to a specific type, LoginButton; the other three are bound
    // as plain views.
    target.facebookButton = Utils.findRequiredViewAsType(source, 2131362201, "field 'facebookButton'", LoginButton.class);
    target.smsAuthButton = Utils.findRequiredView(source, 2131361845, "field 'smsAuthButton'");
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.navigateButton = null;
    target.facebookButton = null;
    target.smsAuthButton = null;
  }
}
