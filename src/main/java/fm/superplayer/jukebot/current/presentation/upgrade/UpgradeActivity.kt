package fm.superplayer.jukebot.current.presentation.upgrade

import android.content.Context

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity

import org.jetbrains.anko.startActivity

/**
 * Moves an old premium subscriber to one of the current plans (UpgradeFragment); "know more" shows
 * the details on top of it.
 */
class UpgradeActivity : OneFragmentSubscriptionActivity() {

    companion object {
        fun startMe(context: Context) {
            context.startActivity<UpgradeActivity>()
        }
    }

    override val contentView: Int
        get() = R.layout.activity_one_fragment

    override fun injectMe() {
        component.inject(this)
    }

    override fun attachFragment() {
        fragmentManager.beginTransaction().add(R.id.container, UpgradeFragment.newInst()).commit()
    }

    /**
     * Back returns to the plans.
     */
    fun addDetailFragment() {
        fragmentManager.beginTransaction().replace(R.id.container, UpgradeDetailFragment()).addToBackStack(null).commit()
    }
}
