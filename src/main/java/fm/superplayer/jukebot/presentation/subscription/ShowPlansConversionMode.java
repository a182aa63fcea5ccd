/*
 * Chooses what a click does from the plan type given at construction. A plan whose getPriority is
 * below PREMIUM's opens SubscriptionActivity using the inherited context, while PREMIUM or higher
 * keeps SplConversionMode's click behaviour.
 */
package fm.superplayer.jukebot.presentation.subscription;

import fm.superplayer.jukebot.old.api.model.PlanType;
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature;

public class ShowPlansConversionMode extends SplConversionMode {

    private final PlanType planType;

    public ShowPlansConversionMode(PlanType planType, PremiumFeature premiumActivator) {
        super(premiumActivator);
        this.planType = planType;
    }

    @Override
    public void clickAction() {
        if (planType.getPriority() < PlanType.PREMIUM.getPriority()) {
            SubscriptionActivity.Companion.startMe(context);
        } else super.clickAction();
    }
}
