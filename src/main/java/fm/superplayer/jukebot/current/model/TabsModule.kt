/*
 * Pairs the tabs on offer with the ID of the tab shown first.
 */
package fm.superplayer.jukebot.current.model

class TabsModule(
    var startTabID: String,
    var availableTabs: List<Tab>
)
