/*
 * Defines the enums that tag subscription, popup and tab metrics, and holds the current subscribe
 * source, popup type and popup trigger, each starting at its UNKNOWN value.
 */
package fm.superplayer.jukebot.old.metrics

class MetricsHelper {

    /**
     * The setters are private, so code outside this class can only read these three values.
     */
    var subscribeSource = SubscribeSource.UNKNOWN
        private set
    var subscribePopupType = SubscribePopupType.UNKNOWN
        private set
    var popupTrigger = PopupTrigger.UNKNOWN
        private set

    enum class SubscribePopupType {
        POPUP, TOAST, UNKNOWN
    }

    enum class PopupTrigger {
        POPUP, TOAST, IN_APP_PROMO, UNKNOWN
    }

    enum class TabName {
        HIGHLIGHTS, PLAYLISTS, FOR_YOU
    }

    enum class SubscribeSource {
        COMMUNICATION_RULE, HD, PLAY, MIX, PAGE_PLANS_PROMO, KIWI, EXISTING_WALLET_SUBSCRIPTION,
        BLOCKED_PLAYLIST, SKIP, BACK, PLANS_PAGE, CONFIG, PROMO_POPUP, MULTILASER, PAGE_PLANS_COUPON, PROMO_BANNER,
        UNKNOWN, LIMITED_DONWLOAD, UNLIMITED_DONWLOAD, TRACK_ON_DEMAND
    }

    companion object {
    }
}
