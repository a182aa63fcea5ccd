/*
 * Exposes one shared instance of the TrialProvider marker interface, adding no members.
 */
package fm.superplayer.jukebot.presentation.subscription.trial

import fm.superplayer.jukebot.shared.TrialProvider

object SplTrialProvider : TrialProvider
