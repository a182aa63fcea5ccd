/*
 * Binds the email and password input layouts and text views of a BaseSuperplayerAccountFragment,
 * and nulls them on unbind. The class is not final: the create-account and login bindings extend
 * it. They call this constructor first, so these four fields are bound before their own, and call
 * this unbind after clearing their own fields.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class BaseSuperplayerAccountFragment_ViewBinding implements Unbinder {
  private BaseSuperplayerAccountFragment target;

  public BaseSuperplayerAccountFragment_ViewBinding(BaseSuperplayerAccountFragment target,
      View source) {
    this.target = target;

    target.emailInputLayout = Utils.findRequiredViewAsType(source, 2131362172, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailView = Utils.findRequiredViewAsType(source, 2131362167, "field 'emailView'", TextView.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, 2131362494, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, 2131362493, "field 'passwordView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSuperplayerAccountFragment target = this.target;
    // Throws on a repeated call. Subclasses depend on this check too, since their unbind ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.emailView = null;
    target.passwordInputLayout = null;
    target.passwordView = null;
  }
}
