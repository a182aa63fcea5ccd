/*
 * Extends the base superplayer account binding with the terms switch, terms text, create button
 * and navigate text of a CreateSuperplayerAccountFragment.
 */
package fm.superplayer.jukebot.old.account.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

public final class CreateSuperplayerAccountFragment_ViewBinding extends
        BaseSuperplayerAccountFragment_ViewBinding {
    /**
     * Kept separately from the base class's private target, so each level tracks its own bound
     * state.
     */
    private CreateSuperplayerAccountFragment target;

    public CreateSuperplayerAccountFragment_ViewBinding(CreateSuperplayerAccountFragment target,
                                                        View source) {
        // The base binding runs first, binding the email and password fields before these.
        super(target, source);
        this.target = target;

        target.agreeWithSwitch = Utils.findRequiredViewAsType(source, 2131361886, "field 'agreeWithSwitch'", SwitchCompat.class);
        target.terms = Utils.findRequiredViewAsType(source, 2131362782, "field 'terms'", TextView.class);
        target.createAccountButton = Utils.findRequiredView(source, 2131362110, "field 'createAccountButton'");
        target.navigateView = Utils.findRequiredViewAsType(source, 2131362423, "field 'navigateView'", TextView.class);
    }

    @Override
    public void unbind() {
        CreateSuperplayerAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreeWithSwitch = null;
        target.terms = null;
        target.createAccountButton = null;
        target.navigateView = null;

        // Base fields are cleared last, after this level's fields. This call also nulls the base
        // target, so both levels end up unbound together.
        super.unbind();
    }
}
