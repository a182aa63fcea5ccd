/*
 * Binds the email input layout, email text view and send-email button of a ForgotPasswordFragment
 * from a root view. It nulls them on unbind, which throws if it has already run.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // Lookups run in field order and each throws if its view is missing. A failure therefore
    // leaves earlier fields set and later ones untouched.
    target.emailInputLayout = Utils.findRequiredViewAsType(source, 2131362172, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailView = Utils.findRequiredViewAsType(source, 2131362167, "field 'emailView'", TextView.class);
    target.sendEmailButton = Utils.findRequiredView(source, 2131362677, "field 'sendEmailButton'");
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInputLayout = null;
    target.emailView = null;
    target.sendEmailButton = null;
  }
}
