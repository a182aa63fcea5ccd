/*
 * Sets target.okButton to the required view found in source when constructed; unbind clears the
 * target and that field, and a second unbind throws IllegalStateException because the target is
 * already null.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// ButterKnife's binding for AccountCreatedFragment's @BindView(R.id.ok), missing from the first commit.
public final class AccountCreatedFragment_ViewBinding implements Unbinder {
  private AccountCreatedFragment target;

  public AccountCreatedFragment_ViewBinding(AccountCreatedFragment target, View source) {
    this.target = target;

    target.okButton = Utils.findRequiredView(source, 2131362474, "field 'okButton'");
  }

  @Override
  public void unbind() {
    AccountCreatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okButton = null;
  }
}
