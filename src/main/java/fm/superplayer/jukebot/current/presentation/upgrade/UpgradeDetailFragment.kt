package fm.superplayer.jukebot.current.presentation.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseFragment

/**
 * What changes for an old premium subscriber, opened from the upgrade screen's "know more".
 */
class UpgradeDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_upgrade_detail, container, false)
}
