/*
 * Base for fragments whose layout holds an offline bar; the field is filled only when a subclass
 * runs ButterKnife binding.
 */
package fm.superplayer.jukebot.old.core.fragment

import butterknife.BindView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.old.jukebot.view.OfflineBar

abstract class BaseOfflineFragment : BaseFragment() {
    @BindView(R.id.offline_bar)
    lateinit var offlineBar: OfflineBar
}
