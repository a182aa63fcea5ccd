/*
 * Binds the create-account, navigate, Facebook login and SMS auth controls of a
 * CreateAccountFragment, and clears them on unbind, which throws if called a second time.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public final class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  public CreateAccountFragment_ViewBinding(CreateAccountFragment target, View source) {
    this.target = target;

    // Three controls are found as plain views; only facebookButton is found and cast as a
    // LoginButton. Each lookup throws if the view is absent under source.
    target.createAccountButton = Utils.findRequiredView(source, 2131362750, "field 'createAccountButton'");
    target.navigateButton = Utils.findRequiredView(source, 2131362423, "field 'navigateButton'");
    target.facebookButton = Utils.findRequiredViewAsType(source, 2131362200, "field 'facebookButton'", LoginButton.class);
    target.smsAuthButton = Utils.findRequiredView(source, 2131361844, "field 'smsAuthButton'");
  }

  @Override
  public void unbind() {
    CreateAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createAccountButton = null;
    target.navigateButton = null;
    target.facebookButton = null;
    target.smsAuthButton = null;
  }
}
