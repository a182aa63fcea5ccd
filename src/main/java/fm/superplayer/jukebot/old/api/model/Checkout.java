/*
 * Builds a credit-card checkout request from a SubscriptionPlan and CouponStatus. It copies the
 * plan's SKU into plan and fixes paymentMethod to "CreditCard".
 */
package fm.superplayer.jukebot.old.api.model;

import fm.superplayer.jukebot.current.model.CouponStatus;
import fm.superplayer.jukebot.current.model.SubscriptionPlan;

public class Checkout {
    public String plan;
    private final String paymentMethod;
    public BillingInfo billing;
    public String coupon;
    public String partnerUserId;
    public String cpf;
    /**
     * transient keeps these two fields out of Java serialization and, by default, out of Gson
     * output.
     */
    public transient SubscriptionPlan subscriptionPlan;
    public transient CouponStatus couponStatus;

    public Checkout(SubscriptionPlan subscriptionPlan, CouponStatus couponStatus) {
        paymentMethod = "CreditCard";
        this.subscriptionPlan = subscriptionPlan;
        this.couponStatus = couponStatus;
        // A null subscriptionPlan throws NullPointerException here.
        this.plan = this.subscriptionPlan.getSku();
    }
}
