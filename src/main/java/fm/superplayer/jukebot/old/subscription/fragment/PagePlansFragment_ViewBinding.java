/*
 * Binds views from a layout to fields of a PagePlansFragment through Butter Knife, and clears them
 * again. The constructor looks up fourteen views in the source View by resource id and stores each
 * in its field. unbind() sets the same fourteen fields to null and drops the fragment reference.
 * Construction and unbind pair one to one: a binding can be unbound once, and a second call
 * throws.
 */
package fm.superplayer.jukebot.old.subscription.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.presentation.widgets.PeriodButton;

public final class PagePlansFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private PagePlansFragment target;

  public PagePlansFragment_ViewBinding(PagePlansFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the requested class; the quoted field name goes into that error message.
    target.trialTitleTextView = Utils.findRequiredViewAsType(source, R.id.trial_title_text_view, "field 'trialTitleTextView'", TextView.class);
    target.monthlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.monthly_period_button, "field 'monthlyPeriodButton'", PeriodButton.class);
    target.yearlyPeriodButton = Utils.findRequiredViewAsType(source, R.id.yearly_period_button, "field 'yearlyPeriodButton'", PeriodButton.class);
    target.premiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.premium_price_text_view, "field 'premiumPriceTextView'", TextView.class);
    target.premiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.premium_period_text_view, "field 'premiumPeriodTextView'", TextView.class);
    target.superPremiumPriceTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_price_text_view, "field 'superPremiumPriceTextView'", TextView.class);
    target.superPremiumPeriodTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_period_text_view, "field 'superPremiumPeriodTextView'", TextView.class);
    target.premiumButtonPriceTextView = Utils.findRequiredViewAsType(source, R.id.premium_button_price_text_view, "field 'premiumButtonPriceTextView'", TextView.class);
    target.premiumButtonPeriodTextView = Utils.findRequiredViewAsType(source, R.id.premium_button_period_text_view, "field 'premiumButtonPeriodTextView'", TextView.class);
    target.superPremiumButtonPriceTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_button_price_text_view, "field 'superPremiumButtonPriceTextView'", TextView.class);
    target.superPremiumButtonPeriodTextView = Utils.findRequiredViewAsType(source, R.id.super_premium_button_period_text_view, "field 'superPremiumButtonPeriodTextView'", TextView.class);
    // The last three are bound as plain View with no type check, so any kind of view at these ids
    // is accepted.
    target.superpremiumSubscribeButton = Utils.findRequiredView(source, R.id.superpremium_subscribe_button, "field 'superpremiumSubscribeButton'");
    target.premiumSubscribeButton = Utils.findRequiredView(source, R.id.premium_subscribe_button, "field 'premiumSubscribeButton'");
    target.couponButton = Utils.findRequiredView(source, R.id.coupon_button, "field 'couponButton'");
  }

  @Override
  public void unbind() {
    PagePlansFragment target = this.target;
    // Trace of bind, unbind, unbind: the first unbind clears the fields and nulls target, and the
    // second finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to the old views.
    target.trialTitleTextView = null;
    target.monthlyPeriodButton = null;
    target.yearlyPeriodButton = null;
    target.premiumPriceTextView = null;
    target.premiumPeriodTextView = null;
    target.superPremiumPriceTextView = null;
    target.superPremiumPeriodTextView = null;
    target.premiumButtonPriceTextView = null;
    target.premiumButtonPeriodTextView = null;
    target.superPremiumButtonPriceTextView = null;
    target.superPremiumButtonPeriodTextView = null;
    target.superpremiumSubscribeButton = null;
    target.premiumSubscribeButton = null;
    target.couponButton = null;
  }
}
