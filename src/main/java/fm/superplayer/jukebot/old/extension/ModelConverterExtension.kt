/*
 * Null-tolerant extension functions that translate the older API response models into the app's
 * core models, with reverse `toAPIModel` converters for entities, arts, categories, sponsors,
 * track sources, tracks and playlists. Every converter returns null for a null receiver and
 * otherwise builds a new object. Nested parts are converted by calling their own converters, so
 * converting a playlist also converts its arts, reason, category, sponsor and tracks. Lists bound
 * for Realm-backed app models are wrapped with `toRealmList`. The functions keep no state and can
 * be called in any order.
 */
package fm.superplayer.jukebot.old.extension

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.ApiPreferences
import fm.superplayer.jukebot.current.utils.extensions.toArrayList
import fm.superplayer.jukebot.old.api.model.AccountV2
import fm.superplayer.jukebot.old.api.model.Arts
import fm.superplayer.jukebot.old.api.model.Category
import fm.superplayer.jukebot.old.api.model.Entity
import fm.superplayer.jukebot.old.api.model.GenericPlaylist
import fm.superplayer.jukebot.old.api.model.Integrator
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.api.model.Preferences
import fm.superplayer.jukebot.old.api.model.Sponsor
import fm.superplayer.jukebot.old.api.model.Subscription
import fm.superplayer.jukebot.old.api.model.SubscriptionV2
import fm.superplayer.jukebot.old.api.model.Suggestion
import fm.superplayer.jukebot.old.api.model.Track
import fm.superplayer.jukebot.old.api.model.User
import fm.superplayer.jukebot.old.api.model.brandedchannel.BrandedChannel
import fm.superplayer.jukebot.old.api.model.brandedchannel.CallToAction
import fm.superplayer.jukebot.old.api.model.brandedchannel.Content
import fm.superplayer.jukebot.old.api.model.brandedchannel.Header
import fm.superplayer.jukebot.old.api.model.brandedchannel.SlideItem
import fm.superplayer.jukebot.old.core.model.TrackSource

import io.realm.RealmList
import io.realm.RealmObject

// Conversores entre os modelos da API e os modelos do app

fun Preferences?.toAppModel(): fm.superplayer.jukebot.old.core.model.Preferences? {
    // A null receiver gives null, so callers can chain this on optional nested fields without
    // checks. Both quality fields go through the same `ApiPreferences.mapToAudioQuality` mapping.
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Preferences(
            this.emailMarketing,
            ApiPreferences.mapToAudioQuality(audioQuality),
            ApiPreferences.mapToAudioQuality(downloadAudioQuality)
        )
    }
}

/**
 * The no-argument `RealmList` constructor makes an unmanaged list, and `addAll` keeps the source
 * order. An empty input gives an empty `RealmList`. The elements are added as the same references,
 * not copies.
 */
fun <T : RealmObject> List<T>.toRealmList(): RealmList<T> {
    val realmList = RealmList<T>()
    realmList.addAll(this)
    return realmList
}

/**
 * `preferences` goes through the nullable converter, so a user without preferences gets null
 * preferences instead of a failure.
 */
fun User?.toAppModel(): fm.superplayer.jukebot.old.core.model.User? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.User(
            id,
            name,
            picture,
            birthday,
            gender,
            preferences.toAppModel(),
            phone,
            cpf
        )
    }
}

fun Integrator?.toAppModel(): fm.superplayer.jukebot.old.core.model.Integrator? {
    if (this == null) return null
    return this.run { fm.superplayer.jukebot.old.core.model.Integrator(type, id, integratorService) }
}

/**
 * Only `createdAt` is passed by name here. `trialFinishAt` and `autoRenewable`, which the V2
 * converter sets, are left at the app model's defaults.
 */
fun Subscription?.toAppModel(): fm.superplayer.jukebot.old.core.model.Subscription? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Subscription(
            id,
            status,
            plan,
            planDescription,
            integrator.toAppModel(),
            price,
            createdAt = createdAt,
        )
    }
}

/**
 * V2 nests the plan as an object, so key and description are read from it. With no plan, both are
 * null and `autoRenewable` falls back to false.
 */
fun SubscriptionV2?.toAppModel(): fm.superplayer.jukebot.old.core.model.Subscription? {
    if (this == null) return null

    return this.run {
        fm.superplayer.jukebot.old.core.model.Subscription(
            id,
            status,
            plan?.key,
            plan?.description,
            integrator.toAppModel(),
            price,
            createdAt = createdAt,
            trialFinishAt = trialFinishAt,
            autoRenewable = plan?.autoRenewable ?: false
        )
    }
}

/**
 * Email falls back to the nested user's email when the account has none. `plan` and `devicePlan`
 * both come from the same `type`, so they always match right after conversion.
 */
fun fm.superplayer.jukebot.old.api.model.Account?.toAppModel(): Account? {
    if (this == null) return null
    return this.run {
        Account(
            id,
            token,
            providerName,
            providerKey,
            email ?: user?.email,
            user.toAppModel(),
            plan = PlanType.fromApi(type),
            devicePlan = PlanType.fromApi(type),
            availablePlanType = availablePlanType,
            isAnonymous = isAnonymous,
            subscription = subscription.toAppModel()
        )
    }
}

/**
 * Unlike the older account converter, email is not filled in from the user, so a null email stays
 * null.
 */
fun AccountV2?.toAppModel(): Account? {
    if (this == null) return null

    return Account(
        id,
        token,
        providerName,
        providerKey,
        availablePlanType = availablePlanType,
        email = email,
        user = user.toAppModel(),
        plan = PlanType.fromApi(type),
        devicePlan = PlanType.fromApi(type),

        isAnonymous = isAnonymous,
        subscription = subscription?.toAppModel()
    )
}

/**
 * Entity conversion copies `type` and `key` unchanged in both directions, so a round trip gives
 * equal values.
 */
fun fm.superplayer.jukebot.old.core.model.Entity?.toAPIModel(): Entity? {
    if (this == null) return null
    return this.run {
        Entity(
            type,
            key
        )
    }
}

fun Entity?.toAppModel(): fm.superplayer.jukebot.old.core.model.Entity? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Entity(
            type,
            key
        )
    }
}

/**
 * `_1x1` and `_2x2` are passed by position. The reverse converter shows they correspond to
 * `squared` and `rectangular`.
 */
fun Arts?.toAppModel(): fm.superplayer.jukebot.old.core.model.Arts? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Arts(
            _1x1,
            _2x2
        )
    }
}

/**
 * Maps `squared` to `_1x1` and `rectangular` to `_2x2` by name.
 */
fun fm.superplayer.jukebot.old.core.model.Arts?.toAPIModel(): Arts? {
    if (this == null) return null
    return this.run {
        Arts(
            _1x1 = squared,
            _2x2 = rectangular
        )
    }
}

/**
 * Playlists are converted with the default `forceOfflineAll` of false. A null list stays null, and
 * an empty list becomes an empty `RealmList`.
 */
fun Category?.toAppModel(): fm.superplayer.jukebot.old.core.model.Category? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Category(
            id,
            name,
            key,
            custom,
            mainCategory,
            playlists?.mapNotNull { it.toAppModel() }?.toRealmList(),
            customPlaylists?.mapNotNull { it.toAppModel() }?.toRealmList()
        )
    }
}

/**
 * The reverse produces plain Kotlin lists, not `RealmList`s. A playlist's category is converted in
 * turn, so nesting depth follows the data.
 */
fun fm.superplayer.jukebot.old.core.model.Category?.toAPIModel(): Category? {
    if (this == null) return null
    return this.run {
        Category(
            id,
            name,
            key,
            isCustom,
            isMainCategory,
            playlists?.mapNotNull { it.toAPIModel() },
            customPlaylists?.mapNotNull { it.toAPIModel() }
        )
    }
}

/**
 * The reversed logo is read through `getLogoReverse()` rather than a plain property.
 */
fun Sponsor?.toAppModel(): fm.superplayer.jukebot.old.core.model.Sponsor? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Sponsor(
            name,
            link,
            logo,
            getLogoReverse()
        )
    }
}

/**
 * The app model holds one `logoReverse`, so the same value fills both of the last two constructor
 * arguments.
 */
fun fm.superplayer.jukebot.old.core.model.Sponsor?.toAPIModel(): Sponsor? {
    if (this == null) return null
    return this.run {
        Sponsor(
            name,
            link,
            logo,
            logoReverse,
            logoReverse
        )
    }
}

/**
 * A non-null `playlistKey` replaces the source's own key. For example, a source with key "s1" and
 * `playlistKey` "p9" becomes a `TrackSource` keyed "p9"; with a null `playlistKey` it stays "s1".
 */
fun Track.Source?.toAppModel(playlistKey: String?): TrackSource? {
    if (this == null) return null
    return this.run {
        TrackSource(
            type,
            playlistKey ?: key
        )
    }
}

/**
 * The stored key is sent back as is, so if it was replaced by a playlist key during conversion,
 * the API's original source key is not restored.
 */
fun TrackSource?.toAPIModel(): Track.Source? {
    if (this == null) return null
    return this.run {
        //TODO - A PARTIR DA CORE TEM QUE ACESSAR UM META DATA DO SOURCE E VER SE ESTA PUBLICADA OU NAO
        Track.Source(
            type,
            key
        )
    }
}

/**
 * The API `key` becomes both `id` and `trackKey`. `playlistKey` is passed only to the source
 * conversion.
 */
fun Track?.toAppModel(playlistKey: String? = null): fm.superplayer.jukebot.old.core.model.Track? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Track(
            id = key,
            trackKey = key,
            type = type,
            name = name,
            artist = artist,
            album = album,
            art = art,
            media = media,
            length = length,
            advertiser = advertiser,
            link = link,
            source = source.toAppModel(playlistKey)
        )
    }
}

/**
 * Only `trackKey` is sent back as the API key, so `id` is not part of the API model.
 */
fun fm.superplayer.jukebot.old.core.model.Track?.toAPIModel(): Track? {
    if (this == null) return null
    return this.run {
        Track(
            type,
            trackKey,
            name,
            artist,
            album,
            art,
            media,
            length,
            advertiser,
            link,
            source.toAPIModel()
        )
    }
}

@JvmOverloads
fun GenericPlaylist?.toAppModel(forceOfflineAll: Boolean = false): fm.superplayer.jukebot.old.core.model.GenericPlaylist? {
    if (this == null) return null

    return this.run {
        fm.superplayer.jukebot.old.core.model.GenericPlaylist(
            key,
            id,
            type,
            name,
            description,
            artists,
            searchName,
            externalLink,
            searchSource,
            arts.toAppModel(),
            color,
            relevance,
            favorite,
            custom,
            lockable,
            forceOfflineAll,
            updated,
            info,
            reason.toAppModel(),
            category.toAppModel(),
            sponsor.toAppModel(),
            tracks?.mapNotNull { it.toAppModel() }?.toRealmList(),
            art = art,
            artist = artist,
            album = album
        )
    }
}

/**
 * `forceOfflineAll` has no API counterpart and is dropped. Arts are passed by name, and tracks
 * become a mutable list.
 */
fun fm.superplayer.jukebot.old.core.model.GenericPlaylist?.toAPIModel(): GenericPlaylist? {
    if (this == null) return null
    return this.run {
        GenericPlaylist(
            key,
            id,
            name,
            type,
            searchName,
            description,
            color,
            relevance,
            externalLink,
            info,
            stationArtists,
            reason.toAPIModel(),
            isFavorite,
            isCustom,
            isLockable,
            isUpdated,
            searchSource,
            arts = arts.toAPIModel(),
            category.toAPIModel(),
            sponsor.toAPIModel(),
            tracks = tracks?.mapNotNull { it.toAPIModel() }?.toMutableList()
        )
    }
}

/**
 * Null input gives null. Otherwise the result is a new mutable list in input order.
 */
fun List<GenericPlaylist>?.toPlaylistAppModelList(): List<fm.superplayer.jukebot.old.core.model.GenericPlaylist>? {
    return this?.mapNotNull { it.toAppModel() }?.toMutableList()
}

/**
 * The same `key` is forwarded to every track, so all their sources take that key when it is
 * non-null.
 */
fun List<Track>?.toTrackAppModelList(key: String? = null): List<fm.superplayer.jukebot.old.core.model.Track>? {
    return this?.mapNotNull { it.toAppModel(key) }?.toMutableList()
}

/**
 * Playlists are converted with `forceOfflineAll` false and then copied into a `RealmList` for the
 * Realm-backed suggestion.
 */
fun Suggestion?.toAppModel(): fm.superplayer.jukebot.old.core.model.Suggestion? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.Suggestion(
            header,
            playlists.toPlaylistAppModelList()?.toRealmList(),
            type
        )
    }
}

/**
 * Null input gives null. Otherwise the result is a new mutable list in input order.
 */
fun List<Suggestion>?.toSuggestionAppModelList(): List<fm.superplayer.jukebot.old.core.model.Suggestion>? {
    return this?.mapNotNull { it.toAppModel() }?.toMutableList()
}

fun SlideItem?.toAppModel(): fm.superplayer.jukebot.old.core.model.brandedchannel.SlideItem? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.brandedchannel.SlideItem(
            type,
            url,
            link
        )
    }
}

/**
 * Null input gives null. Otherwise the result is a new mutable list in input order.
 */
fun List<SlideItem>?.toSlideItemAppModelList(): List<fm.superplayer.jukebot.old.core.model.brandedchannel.SlideItem>? {
    return this?.mapNotNull { it.toAppModel() }?.toMutableList()
}

/**
 * Slide items are converted and then copied into an `ArrayList`, keeping their order.
 */
fun Header?.toAppModel(): fm.superplayer.jukebot.old.core.model.brandedchannel.Header? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.brandedchannel.Header(
            text,
            backgroundColor,
            textColor,
            slideItems.toSlideItemAppModelList()?.toArrayList()
        )
    }
}

/**
 * The fields are copied one to one. `textColor` comes before `backgroundColor` here, while
 * `Header` takes them in the opposite order.
 */
fun CallToAction?.toAppModel(): fm.superplayer.jukebot.old.core.model.brandedchannel.CallToAction? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.brandedchannel.CallToAction(
            text,
            textColor,
            backgroundColor,
            link
        )
    }
}

/**
 * Only content items whose `type` equals "playlist", ignoring case ("Playlist" and "PLAYLIST" also
 * match), are kept. A null `type` compares as not equal. Their playlists are converted, and items
 * with a null playlist are then dropped by `mapNotNull`.
 */
fun Content?.toAppModel(): fm.superplayer.jukebot.old.core.model.brandedchannel.Content? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.brandedchannel.Content(
            backgroundColor,
            textColor,
            callToAction.toAppModel(),
            contentItems?.filter { it.type.equals("playlist", true) }?.map { it.playlist }?.mapNotNull { it.toAppModel() }?.toArrayList()
        )
    }
}

/**
 * The app model's `image` takes the API's `mobileImage`. Header and content are converted through
 * their own nullable converters.
 */
fun BrandedChannel?.toAppModel(): fm.superplayer.jukebot.old.core.model.brandedchannel.BrandedChannel? {
    if (this == null) return null
    return this.run {
        fm.superplayer.jukebot.old.core.model.brandedchannel.BrandedChannel(
            key,
            header = header.toAppModel(),
            content = content.toAppModel(),
            image = mobileImage
        )
    }
}
