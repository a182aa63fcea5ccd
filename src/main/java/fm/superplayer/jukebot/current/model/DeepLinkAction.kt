/*
 * Lists the deep link actions a link can ask for. toDeepLinkAction returns PLANS for "plans" in
 * any letter case, and UNKNOWN for anything else, empty included.
 */
package fm.superplayer.jukebot.current.model

enum class DeepLinkAction(val actionName: String) {

    UNKNOWN("unknown"),
    PLANS("plans");

    companion object {
        fun toDeepLinkAction(action: String) : DeepLinkAction {
            return if (action.equals(PLANS.actionName, true)) {
                PLANS
            } else {
                UNKNOWN
            }
        }
    }
}
