/*
 * Holds one persisted account record as a Realm object keyed by id, together with its plans,
 * subscription and cached playlists, tracks and suggestions. Plan enums are stored as their name
 * strings and turned back into enums by the public properties. Each list is stored as a RealmList
 * plus a flag, so a null list comes back as null rather than as an empty list. The current plan is
 * read from and written to either the account plan or the device plan, chosen by the login state
 * that login and logout switch. The record counts as valid for one day from the moment it is
 * built.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.Expirable
import fm.superplayer.jukebot.old.core.model.FacebookUser
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Subscription
import fm.superplayer.jukebot.old.core.model.Suggestion
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.User
import fm.superplayer.jukebot.old.extension.toRealmList

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class Account(
    id: String? = null,
    token: String? = null,
    providerName: String? = null,
    providerKey: String? = null,
    email: String? = null,
    user: User? = null,
    facebookUser: FacebookUser? = null,
    plan: PlanType? = null,
    devicePlan: PlanType? = null,
    availablePlanType: PlanPayment? = null,
    isLoggedIn: Boolean? = null,
    isAnonymous: Boolean? = null,
    subscription: Subscription? = null,
    userPlaylistList: List<GenericPlaylist>? = null,
    favoritePlaylistList: List<GenericPlaylist>? = null,
    suggestionList: List<Suggestion>? = null,
    lovedMusicsList: List<Track>? = null,
    hatedMusicsList: List<Track>? = null
) : RealmObject(), Expirable {

    @PrimaryKey var id: String? = id

    var token: String? = token

    var providerName: String? = providerName
    var providerKey: String? = providerKey

    var email: String? = email
    var isLoggedIn: Boolean? = isLoggedIn
    var isAnonymous: Boolean? = isAnonymous

    var facebookUser: FacebookUser? = facebookUser

    var user: User? = user

    /**
     * Plans are kept as enum names, and the getters parse them with valueOf, so a stored string
     * that matches no constant makes reading the property throw.
     */
    private var _plan: String? = plan?.name
    private var _devicePlan: String? = devicePlan?.name
    private var _availablePlanType: String? = availablePlanType?.name
    var subscription: Subscription? = subscription

    /**
     * Each list sits beside a null flag set from the same argument, and the public getter returns
     * null whenever the flag is set, keeping null and an empty list distinct.
     */
    private var realmUserPlaylistList: RealmList<GenericPlaylist>? = userPlaylistList?.toRealmList()
    private var isUserPlaylistListNull: Boolean = userPlaylistList == null
    private var realmFavoritePlaylistList: RealmList<GenericPlaylist>? =
        favoritePlaylistList?.toRealmList()
    private var isFavoritePlaylistListNull: Boolean = favoritePlaylistList == null
    private var realmSuggestionList: RealmList<Suggestion>? = suggestionList?.toRealmList()
    private var isSuggestionListNull: Boolean = suggestionList == null
    private var realmLovedMusicsList: RealmList<Track>? = lovedMusicsList?.toRealmList()
    private var isLovedMusicsListNull: Boolean = lovedMusicsList == null
    private var realmHatedMusicsList: RealmList<Track>? = hatedMusicsList?.toRealmList()
    private var isHatedMusicsListNull: Boolean = hatedMusicsList == null

    /**
     * This reads validTime while the object is still being built, which works because validTime is
     * a final getter returning a constant; an account built at time t stays valid until t +
     * 86,400,000 ms.
     */
    override var validAt: Long = Date().time + validTime

    // One day
    final override val validTime: Long
        get() = 86400000L

    var plan: PlanType?
        get() = _plan?.run { PlanType.valueOf(this) } ?: run { null }
        set(value) {
            _plan = value?.run { name } ?: run { null }
        }

    var devicePlan: PlanType?
        get() = _devicePlan?.run { PlanType.valueOf(this) } ?: run { null }
        set(value) {
            _devicePlan = value?.run { name } ?: run { null }
        }
    /**
     * Only an isLoggedIn of exactly true selects plan, while false or null selects devicePlan, and
     * a missing value falls back to FREE, so a logged-out account with no device plan reports
     * FREE.
     */
    var currentPlan: PlanType
        get() {
            return if (isLoggedIn == true)
                plan ?: PlanType.FREE
            else
                devicePlan ?: PlanType.FREE
        }
        set(value) {
            if (isLoggedIn == true)
                plan = value
            else
                devicePlan = value
        }

    var availablePlanType: PlanPayment?
        get() = _availablePlanType?.run { PlanPayment.valueOf(this) } ?: run { null }
        set(value) {
            _availablePlanType = value?.run { name } ?: run { null }
        }

    var userPlaylistList: List<GenericPlaylist>?
        get() = if (isUserPlaylistListNull) null else realmUserPlaylistList
        set(value) {
            // Setting an empty list stores an empty RealmList and clears the flag, while setting
            // null stores null and sets the flag.
            realmUserPlaylistList = value?.toRealmList() ?: run { null }
            isUserPlaylistListNull = value == null
        }

    var favoritePlaylistList: List<GenericPlaylist>?
        get() = if (isFavoritePlaylistListNull) null else realmFavoritePlaylistList
        set(value) {
            realmFavoritePlaylistList = value?.toRealmList() ?: run { null }
            isFavoritePlaylistListNull = value == null
        }

    var suggestionList: List<Suggestion>?
        get() = if (isSuggestionListNull) null else realmSuggestionList
        set(value) {
            realmSuggestionList = value?.toRealmList() ?: run { null }
            isSuggestionListNull = value == null
        }

    var lovedMusicsList: List<Track>?
        get() = if (isLovedMusicsListNull) null else realmLovedMusicsList
        set(value) {
            realmLovedMusicsList = value?.toRealmList() ?: run { null }
            isLovedMusicsListNull = value == null
        }

    var hatedMusicsList: List<Track>?
        get() = if (isHatedMusicsListNull) null else realmHatedMusicsList
        set(value) {
            realmHatedMusicsList = value?.toRealmList() ?: run { null }
            isHatedMusicsListNull = value == null
        }

    fun isUserOrDeviceFree(): Boolean {
        return currentPlan == PlanType.FREE
    }

    /**
     * This is true only when the subscription status is TRIAL and the available payment plan is
     * PAID_TRIAL; with no subscription it is false.
     */
    fun isLimited(): Boolean {
        return subscription?.status == SubscriptionStatus.TRIAL && availablePlanType == PlanPayment.PAID_TRIAL
    }

    fun isSubscribedOn(plan: PlanType): Boolean {
        return this.currentPlan == plan
    }

    /**
     * Both methods return the same instance so calls can be chained, and neither writes the change
     * to Realm itself.
     */
    fun login(): Account {
        this.isLoggedIn = true
        return this
    }

    /**
     * Logging out clears only the email, keeping id, token and plans, and currentPlan then reads
     * the device plan.
     */
    fun logout(): Account {
        this.isLoggedIn = false
        this.email = null
        return this
    }
}
