/*
 * Ties a subscription plan to how its button is drawn, an optional icon, and the views to disable
 * alongside it.
 */
package fm.superplayer.jukebot.old.subscription.model

import android.view.View
import androidx.annotation.DrawableRes
import fm.superplayer.jukebot.current.model.SubscriptionPlan

class PlanConfiguration(
        @param:DrawableRes
        val buttonBackgroundDrawable: Int, val buttonText: String?, val plan: SubscriptionPlan,
        val iconToShow: View?,
        val viewsToDisable: List<View>)
