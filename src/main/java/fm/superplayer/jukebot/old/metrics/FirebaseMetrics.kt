/*
 * Forwards app events from the default EventBus to Firebase Analytics as named events with a
 * Bundle of parameters. The constructor registers the instance on the bus. Each subscriber method
 * is picked by the type of its parameter and runs in BACKGROUND mode. A handler reads the event,
 * fills a Bundle with its own fields and passes it to trackMetric with a fixed or event-supplied
 * name. trackMetric then adds account fields from the cached account and a days-of-use count from
 * communicationRole before logging. Some values come from shared state in metricsHelper at the
 * moment an event is handled: the subscribe source, popup type and popup trigger. Many string
 * values are cut to 23 characters by formatString.
 */
package fm.superplayer.jukebot.old.metrics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingState
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.AlbumRelatedTapEvent
import fm.superplayer.jukebot.current.model.ArtistAlbumTapEvent
import fm.superplayer.jukebot.current.model.ArtistSeeAllTapEvent
import fm.superplayer.jukebot.current.model.ArtistSimilarTapEvent
import fm.superplayer.jukebot.current.model.BackButtonTapEvent
import fm.superplayer.jukebot.current.model.ConversionAlbumPlayTrialEvent
import fm.superplayer.jukebot.current.model.ConversionAlbumTrackTrialEvent
import fm.superplayer.jukebot.current.model.ConversionAudioFreeEvent
import fm.superplayer.jukebot.current.model.ConversionAudioTrialEvent
import fm.superplayer.jukebot.current.model.ConversionDownloadFreeEvent
import fm.superplayer.jukebot.current.model.ConversionDownloadTrialEvent
import fm.superplayer.jukebot.current.model.ConversionFavoriteFreeEvent
import fm.superplayer.jukebot.current.model.ConversionLoveHateFreeEvent
import fm.superplayer.jukebot.current.model.ConversionMixTrialEvent
import fm.superplayer.jukebot.current.model.ConversionPlayFreeEvent
import fm.superplayer.jukebot.current.model.ConversionPlaySearchedTrackTrialEvent
import fm.superplayer.jukebot.current.model.ConversionPromoFreeEvent
import fm.superplayer.jukebot.current.model.ConversionSpotTrialEvent
import fm.superplayer.jukebot.current.model.ConversionUserPlaylistFreeEvent
import fm.superplayer.jukebot.current.model.D1InterviewEvent
import fm.superplayer.jukebot.current.model.D2InterviewEvent
import fm.superplayer.jukebot.current.model.D3InterviewEvent
import fm.superplayer.jukebot.current.model.DownloadToastEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.ExpiredInterviewEvent
import fm.superplayer.jukebot.current.model.FavoriteToastEvent
import fm.superplayer.jukebot.current.model.HighlightsCardViewEvent
import fm.superplayer.jukebot.current.model.HighlightsDismissEvent
import fm.superplayer.jukebot.current.model.HighlightsLongPressActionEvent
import fm.superplayer.jukebot.current.model.HighlightsLongPressEvent
import fm.superplayer.jukebot.current.model.HighlightsSwipeEvent
import fm.superplayer.jukebot.current.model.HighlightsTapEvent
import fm.superplayer.jukebot.current.model.LastResultTapEvent
import fm.superplayer.jukebot.current.model.LoveTrackToastEvent
import fm.superplayer.jukebot.current.model.NotificationD2Event
import fm.superplayer.jukebot.current.model.NotificationD7Event
import fm.superplayer.jukebot.current.model.OfflinePlayToastEvent
import fm.superplayer.jukebot.current.model.PlayToastEvent
import fm.superplayer.jukebot.current.model.SearchButtonTapEvent
import fm.superplayer.jukebot.current.model.SearchCancelTapEvent
import fm.superplayer.jukebot.current.model.SearchHistoryClearEvent
import fm.superplayer.jukebot.current.model.SearchHistoryTapEvent
import fm.superplayer.jukebot.current.model.SearchOpenEvent
import fm.superplayer.jukebot.current.model.SearchResultTapEvent
import fm.superplayer.jukebot.current.model.SearchSeeAllTapEvent
import fm.superplayer.jukebot.current.model.SearchStartTypingEvent
import fm.superplayer.jukebot.current.model.SearchTabTapEvent
import fm.superplayer.jukebot.current.model.WelcomeInterviewEvent
import fm.superplayer.jukebot.old.account.event.CreateAccountEvent
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.communication.conversion.ConversionPopupEvent
import fm.superplayer.jukebot.old.communication.rating.event.RatePlaylistMeasurementEvent
import fm.superplayer.jukebot.old.core.event.ChangeTabEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailEnrollEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailEnrollmentKeysEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailNotActiveEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailPlayEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailStoryEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailVideoEvent
import fm.superplayer.jukebot.old.core.event.PromotionHistoryDetailEvent
import fm.superplayer.jukebot.old.core.event.PromotionHistoryViewAllEvent
import fm.superplayer.jukebot.old.core.event.PromotionMyPromotionEvent
import fm.superplayer.jukebot.old.core.event.PromotionSigningClickEvent
import fm.superplayer.jukebot.old.core.event.PromotionSigningIncentiveEvent
import fm.superplayer.jukebot.old.core.event.PromotionStoriesDismissEvent
import fm.superplayer.jukebot.old.core.event.PromotionStoriesEvent
import fm.superplayer.jukebot.old.core.event.PromotionTeaserEvent
import fm.superplayer.jukebot.old.core.event.PromotionValidateCardEvent
import fm.superplayer.jukebot.old.core.event.PromotionValidateCpfEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.AbortUnsubscribeEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.AdvantagesScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.CancelReasonScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PlayPremiumPlaylistCancelFlowEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PlaySuggestedPlaylistCancelFlowEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.PremiumPlaylistSuggestionScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.ReasonSentEvent
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.SuggestionListPlaylistsScreenShow
import fm.superplayer.jukebot.old.jukebot.event.cancellationFlow.UnsubscriptionCompletedEvent
import fm.superplayer.jukebot.old.jukebot.event.player.ForceOldPlayer
import fm.superplayer.jukebot.old.jukebot.event.player.HateEvent
import fm.superplayer.jukebot.old.jukebot.event.player.LoveEvent
import fm.superplayer.jukebot.old.jukebot.event.player.MixPlaylistEvent
import fm.superplayer.jukebot.old.jukebot.event.player.SkipTrackEvent
import fm.superplayer.jukebot.old.jukebot.event.player.TrackInfoBaseEvent
import fm.superplayer.jukebot.old.jukebot.event.player.UndoHateEvent
import fm.superplayer.jukebot.old.jukebot.event.player.UndoLoveEvent
import fm.superplayer.jukebot.old.metrics.events.NotificationClickContentEvent
import fm.superplayer.jukebot.old.metrics.events.NotificationClickPlayEvent
import fm.superplayer.jukebot.old.metrics.events.NotificationEvent
import fm.superplayer.jukebot.old.metrics.events.NotificationReceivedEvent
import fm.superplayer.jukebot.old.metrics.events.PushEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.AppInstallEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.AppOpenEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.AutoCompleteClickEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.SearchButtonClickEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.SearchConnectionFail
import fm.superplayer.jukebot.old.metrics.events.appEvents.SearchEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.SearchNoResultEvent
import fm.superplayer.jukebot.old.metrics.events.appEvents.SharePlaylistEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelCTAEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelClickEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelDeeplinkEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelHeaderClickEvent
import fm.superplayer.jukebot.old.metrics.events.brandedchannel.BrandedChannelViewEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreeAudioPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreeDownloadPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreeFavoritePayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreeLoveHatePayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionFreePlayPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialAlbumPlayPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialAlbumTrackPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialAudioPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialDownloadPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialMixPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialPlaySearchedPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.InterventionTrialSpotPayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.PagePlansShowEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.PayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.ShowCheckoutFromInterventionEvent

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * Apart from its subscribers, the class has no public method. Events therefore reach it only
 * through the bus, after init has registered the instance. Its collaborators are read each time an
 * event is handled, never cached: communicationRole for days of use, metricsHelper for
 * subscription context, and accountRepository for the account.
 */
class FirebaseMetrics constructor(private val context: Context,
                                  private val communicationRole: CommunicationRole,
                                  private val metricsHelper: MetricsHelper,
                                  private val accountRepository: SingleCache<Account>) {

    /**
     * Set once in init from the injected context. Every logEvent call in trackMetric goes through
     * this instance.
     */
    private var firebaseAnalytics: FirebaseAnalytics

    init {
        // Obtained before registering on the bus. A delivered event therefore cannot reach
        // trackMetric while this field is still unset.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // From here on, each posted event whose type matches a handler parameter runs that
        // handler. With the default bus's event inheritance, a subtype also matches. No code here
        // unregisters the instance, so it keeps receiving events for as long as the default bus
        // holds it.
        EventBus.getDefault().register(this)
    }

    /**
     * Writes identity and profile fields into the bundle that trackMetric is about to log. The
     * fields are written from the callback that receives the cached account. trackMetric calls
     * this after the handler has filled in the event's own fields. Any key written here replaces
     * an event field with the same name.
     */
    private fun insertAccountInformations(bundle: Bundle) {
        // The account is fetched again for every logged event. A null value in the callback adds
        // no account keys at all.
        accountRepository
                .get()
                .subscribe { content ->
                    content?.let { account ->
                        try {
                            // user may be null. In that case age and gender below are both
                            // skipped, while id, email and plan still come from account.
                            val user = account.user

                            // A null id skips account_id and both group keys together.
                            account.id?.let { id ->
                                bundle.putString("account_id", id)
                                // takeLast never throws on a short id. For example, id "12345"
                                // gives group_2_digits "45" and group_1_digit "5", while id "7"
                                // gives "7" for both keys.
                                val group2digits = id.takeLast(2)
                                bundle.putString("group_2_digits", group2digits)
                                // An empty id still stores an empty account_id and an empty
                                // group_2_digits. Only group_1_digit is left out.
                                if (id.isNotEmpty()) {
                                    val group1digit = id.takeLast(1)
                                    bundle.putString("group_1_digit", group1digit)
                                }
                            }

                            if (account.email != null) {
                                // The email is cut to 23 characters by formatString, like most
                                // string parameters here. For example, a 30-character address
                                // keeps only its first 23 characters.
                                bundle.putString("email", formatString(account.email))
                            }

                            // Age is stored as an int, not as text, and only when both user and
                            // age are non-null.
                            user?.age?.let { age ->
                                bundle.putInt("age", age)
                            }

                            if (account.plan != null) {
                                // Whether this key is written depends on plan being non-null. The
                                // value written, however, is currentPlan.apiValue.
                                bundle.putString("premium", account.currentPlan.apiValue)
                            }

                            // Gender is stored as given, with no trimming and no 23-character cut.
                            user?.gender?.let { gender ->
                                bundle.putString("gender", gender)
                            }

                            val publicProperties = Bundle()
                            bundle.putAll(publicProperties)
                        } catch (e: JSONException) {
                            // Only JSONException is caught here. Any other exception raised while
                            // filling the bundle is not handled in this method.
                            e.printStackTrace()
                        }
                    }
                }
    }

    /**
     * Adds communicationRole.days as an int under days_of_use. It is read each time an event is
     * logged, so it reflects the value at that moment.
     */
    private fun insertDaysOfUseProperties(bundle: Bundle) {
        try {
            bundle.putInt("days_of_use", communicationRole.days)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by the love, undo-love, hate and undo-hate handlers, which differ only in event name.
     * Each of the four string fields is trimmed first and then cut to 23 characters. Spaces at the
     * ends therefore never count toward the limit.
     */
    private fun trackTrackEvent(eventName: String, data: TrackInfoBaseEvent) {
        val bundle = Bundle()
        try {
            // For example, "  Some Long Track Title Here  " trims to 26 characters and is then cut
            // to "Some Long Track Title H".
            bundle.putString("track_name", formatString(data.trackName.trim()))
            bundle.putString("track_album", formatString(data.albumName.trim()))
            bundle.putString("track_artist", formatString(data.artistName.trim()))
            bundle.putString("playlist", formatString(data.playlistName.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The bundle is logged even if the catch fired. In that case it carries only the fields
        // set before the failure, plus the account and days fields.
        trackMetric(eventName, bundle)
    }

    /**
     * Posting a LoveEvent logs love_track. The three handlers below follow the same path with
     * their own names.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: LoveEvent) {
        trackTrackEvent("love_track", data)
    }

    /**
     * The playlist name and id are cut to 23 characters without trimming. rating is turned into a
     * string first, so rating_value is stored as text rather than as a number.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: RatePlaylistMeasurementEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("playlist", formatString(data.playlistName))
            bundle.putString("playlist_id", formatString(data.playlistId))
            bundle.putString("rating_value", formatString(data.rating.toString()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("playlist_rating", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: UndoLoveEvent) {
        trackTrackEvent("undo_love_track", data)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HateEvent) {
        trackTrackEvent("hate_track", data)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: UndoHateEvent) {
        trackTrackEvent("undo_hate_track", data)
    }

    /**
     * Only user-initiated skips are logged. A skip with isUserSkip false produces no Firebase
     * event at all.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SkipTrackEvent) {
        if (data.isUserSkip) {
            val bundle = Bundle()
            try {
                // The skipped track is nullable and is checked once before any of its fields are
                // read.
                val skippedTrack = data.getSkippedTrack()
                // With no skipped track, the event is still logged as skip. Its bundle then
                // carries only the account and days fields.
                if (skippedTrack != null) {
                    bundle.putString("track_name", formatString(skippedTrack.name?.trim()))
                    bundle.putString("track_album", formatString(skippedTrack.album?.trim()))
                    bundle.putString("track_artist", formatString(skippedTrack.artist?.trim()))
                    // The playlist name comes from the event's playlist, not from the skipped
                    // track. It is trimmed and then truncated like the track fields.
                    bundle.putString("playlist", formatString(data.playlist.name?.trim()))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            trackMetric("skip", bundle)
        }
    }

    /**
     * Each cancellation-flow screen event supplies its own event name. The bundle starts empty and
     * receives only the account and days fields.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AdvantagesScreenShow) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AbortUnsubscribeEvent) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: CancelReasonScreenShow) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PremiumPlaylistSuggestionScreenShow) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SuggestionListPlaylistsScreenShow) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: UnsubscriptionCompletedEvent) {
        trackMetric(data.eventName)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ReasonSentEvent) {
        // These three pass the event's own Bundle object. trackMetric adds the account and days
        // keys directly into that same object, which the event still references afterwards.
        trackMetric(data.eventName, data.bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PlaySuggestedPlaylistCancelFlowEvent) {
        trackMetric(data.eventName, data.bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PlayPremiumPlaylistCancelFlowEvent) {
        trackMetric(data.eventName, data.bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AppInstallEvent) {
        // Install and app open use fixed names and carry no event fields.
        trackMetric("install")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AppOpenEvent) {
        trackMetric("app_open")
    }

    /**
     * Every source field here is nullable. formatString turns a null into an empty string, so all
     * five keys are written, and empty ones hold "".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ForceOldPlayer) {
        val bundle = Bundle()
        try {
            bundle.putString("playlist", formatString(data.playlist?.trim()))
            bundle.putString("track_name", formatString(data.trackName?.trim()))
            // The track URL is cut to 23 characters like the other fields, so only its first 23
            // characters are logged.
            bundle.putString("track_url", formatString(data.trackUrl?.trim()))
            bundle.putString("track_artist", formatString(data.artist?.trim()))
            bundle.putString("track_album", formatString(data.trackAlbum?.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("force_old_player", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchConnectionFail) {
        val bundle = Bundle()
        try {
            data.getError()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("search_connection_failure", bundle)
    }

    /**
     * Logs the base playlist name plus each mixed playlist under its own numbered key.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: MixPlaylistEvent) {
        val bundle = Bundle()
        try {
            // The base playlist name is truncated but not trimmed, unlike the mixed playlist names
            // below.
            bundle.putString("playlist", formatString(data.playlist.name))
            val mixedPlaylists = data.getMixedPlaylists()
            // Keys are numbered from 1 in list order. For example, three mixed playlists give
            // mixed_playlist_1, mixed_playlist_2 and mixed_playlist_3. An empty list leaves only
            // the playlist key.
            var num = 1
            for (playlist in mixedPlaylists) {
                val key: String = "mixed_playlist_$num"
                bundle.putString(key, formatString(playlist.name?.trim()))
                ++num
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("mix", bundle)
    }

    /**
     * Builds the payload shared by the generic pay handler and every intervention pay handler.
     * Fields come partly from the event and partly from the state metricsHelper holds when the
     * handler runs.
     */
    private fun buildPayEventData(data: PayEvent): Bundle {
        val bundle = Bundle()
        try {
            bundle.putString("currency", "BRL")
            bundle.putString("currency", "BRL")
            // The plan is written under four keys, treated in two ways. item_name and item_id are
            // cut to 23 characters but keep their spaces, while plan_name and plan are trimmed but
            // not cut. For example, plan " Plan " gives item_name " Plan " and plan "Plan".
            bundle.putString("item_name", formatString(data.plan))
            bundle.putString("item_id", formatString(data.plan))

            bundle.putString("item_id", formatString(data.plan))

            // The price is stored as a double under both value and price.
            bundle.putDouble("value", data.price)
            bundle.putDouble("price", data.price)

            bundle.putString("plan_name", data.plan.trim())
            bundle.putString("plan", data.plan.trim())

            // Uses the name of the enum constant that metricsHelper holds at this moment. It is
            // trimmed and then limited to 23 characters.
            var subscribeSource = metricsHelper.subscribeSource.name
            bundle.putString("subscribe_source", formatString(subscribeSource.trim()))

            // Reference comparison works here because each enum constant is a single instance.
            // When the popup type is UNKNOWN, the subscribe_popup_type key is left out entirely.
            // The local variable is reused to hold the popup type name, which is trimmed but not
            // truncated.
            if (metricsHelper.subscribePopupType !== MetricsHelper.SubscribePopupType.UNKNOWN) {
                subscribeSource = metricsHelper.subscribePopupType.name
                bundle.putString("subscribe_popup_type", subscribeSource.trim())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return bundle
    }

    /**
     * isFinishEvent picks subscribe over subscribe_init. The intervention events below are
     * accepted by buildPayEventData, so they are PayEvent types. Because the default bus also
     * delivers an event to handlers of its supertypes, posting one of them runs this handler as
     * well as its own.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PayEvent) {
        trackMetric(
            (if (data.isFinishEvent) "subscribe" else "subscribe_init"),
            buildPayEventData(data)
        )
    }

    /**
     * Each intervention pay handler logs the same payload as PayEvent, but under its own fixed
     * name ending in _subscribe.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionFreePlayPayEvent) {
        trackMetric("interv_free_play_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionFreeDownloadPayEvent) {
        trackMetric("interv_free_download_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionFreeFavoritePayEvent) {
        trackMetric("interv_free_favorite_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionFreeLoveHatePayEvent) {
        trackMetric("interv_free_love_hate_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionFreeAudioPayEvent) {
        trackMetric("interv_free_audio_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialAudioPayEvent) {
        trackMetric("interv_trial_audio_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialDownloadPayEvent) {
        trackMetric("interv_trial_download_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialMixPayEvent) {
        trackMetric("interv_trial_mix_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialSpotPayEvent) {
        trackMetric("interv_trial_spot_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialPlaySearchedPayEvent) {
        trackMetric("interv_trial_play_searched_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialAlbumTrackPayEvent) {
        trackMetric("interv_trial_album_track_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: InterventionTrialAlbumPlayPayEvent) {
        trackMetric("interv_trial_album_play_subscribe", buildPayEventData(data))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchNoResultEvent) {
        val bundle = Bundle()
        try {
            data.getSearchTerm()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("search_no_result", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchButtonClickEvent) {
        trackMetric("search_button_clicked", Bundle())
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AutoCompleteClickEvent) {
        val bundle = Bundle()
        try {
            data.isAutoComplete()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("search_autocomplete_click", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchEvent) {
        val bundle = Bundle()
        try {
            data.getSearchTerm()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("search", bundle)
    }

    /**
     * Every value except the hour is taken from the event. The hour comes from the clock when the
     * handler runs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PushEvent) {
        val bundle = Bundle()
        // This is the device's current hour in its default time zone, 0 to 23, stored as text. It
        // is taken when the handler runs, not when the push arrived. For example, a handler
        // running at 21:05 stores "21".
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString()
        try {
            val type: PushEvent.PushType = data.type
            // type, content and sound are trimmed but not truncated. Only reason passes through
            // formatString. A null type value or content is stored as a null string under its key.
            bundle.putString("push_type", type.value?.trim())
            bundle.putString("push_content", data.data?.trim())
            bundle.putString("push_hour", hour)
            // The reason and sound keys are left out entirely when null. The fields above are
            // written even when null.
            if (data.reason != null) {
                bundle.putString("push_reason", formatString(data.reason?.trim()))
            }
            if (data.sound != null) {
                bundle.putString("push_sound", data.sound?.trim())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // isOpened picks between the two names. Unlike every other event name here, these contain
        // a space and capital letters.
        trackMetric((if (data.isOpened) "Push Open" else "Push Received"), bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionPopupEvent) {
        val bundle = Bundle()
        try {
            var conversionPopupTrigger = metricsHelper.popupTrigger.name
            bundle.putString("popup_trigger", formatString(conversionPopupTrigger.trim()))
            conversionPopupTrigger = metricsHelper.subscribeSource.name
            bundle.putString("popup_source", formatString(conversionPopupTrigger.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        data.hasClicked
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PagePlansShowEvent) {
        trackMetric("page_plans_show", Bundle())
    }

    /**
     * Both the playlist and app name are trimmed and then cut to 23 characters. A null value
     * becomes an empty string.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SharePlaylistEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("share_playlist_name", formatString(data.playlistName?.trim()))
            bundle.putString("share_playlist_app", formatString(data.appName?.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("share_playlist", bundle)
    }

    /**
     * Only the channel key is sent, trimmed and cut to 23 characters.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BrandedChannelClickEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("key", formatString(data.key?.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("branded_channel_highlight_click", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BrandedChannelDeeplinkEvent) {
        val bundle = Bundle()
        try {
            data.getKey()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("branded_channel_from_deeplink", bundle)
    }

    /**
     * The channel name is stored under a capitalised Name key here. The header and CTA handlers
     * below use a lowercase name key.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BrandedChannelViewEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("key", formatString(data.key?.trim()))
            bundle.putString("Name", formatString(data.name?.trim()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("branded_channel_view", bundle)
    }

    /**
     * href is trimmed but not truncated, so the full link is kept. A null position is stored as
     * -1, so the position key is always an int.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BrandedChannelHeaderClickEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("key", formatString(data.key?.trim()))
            bundle.putString("name", formatString(data.name?.trim()))
            bundle.putString("href", data.href?.trim())
            bundle.putInt("position", data.position ?: -1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("branded_channel_header_open", bundle)
    }

    /**
     * Carries the same key, name and href fields as the header handler, but no position.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BrandedChannelCTAEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("key", formatString(data.key?.trim()))
            bundle.putString("name", formatString(data.name?.trim()))
            bundle.putString("href", data.href?.trim())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("branded_channel_cta_open", bundle)
    }

    /**
     * Every logged event passes through here. The bundle is extended with account fields, then
     * days_of_use, and only then handed to Firebase under the given name. Because these keys are
     * written after the handler's own fields, they take precedence over any event field with the
     * same key.
     */
    private fun trackMetric(name: String, bundle: Bundle) {
        insertAccountInformations(bundle)
        insertDaysOfUseProperties(bundle)

        firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Used by events that have no fields of their own. The new bundle still receives the account
     * and days fields.
     */
    private fun trackMetric(name: String) {
        trackMetric(name, Bundle())
    }

    /**
     * The four play values are written as given, with no trimming and no 23-character cut, and
     * with no catch around them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PlayTrackingState) {
        val bundle = Bundle()
        bundle.putString("name", data.name)
        bundle.putString("type", data.type)
        bundle.putString("source_group", data.sourceGroup)
        bundle.putString("source", data.source)
        trackMetric("play", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ChangeTabEvent) {
        val bundle = Bundle()
        try {
            data.tabName
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("select_tab", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchOpenEvent) {
        trackMetric("search_open")
    }

    /**
     * A short tap gives type "short"; any other gives "full".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchHistoryTapEvent) {
        val bundle = Bundle()
        bundle.putString("type", if (data.short) "short" else "full")
        trackMetric("search_history_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchHistoryClearEvent) {
        trackMetric("search_history_clear")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchStartTypingEvent) {
        trackMetric("search_start_typing")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchButtonTapEvent) {
        val bundle = Bundle()
        // The search term is stored whole, not cut to 23 characters.
        bundle.putString("term", data.term)
        trackMetric("search_button_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchCancelTapEvent) {
        trackMetric("search_cancel_tap")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchTabTapEvent) {
        val bundle = Bundle()
        bundle.putString("name", data.name)
        trackMetric("search_tab_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchSeeAllTapEvent) {
        val bundle = Bundle()
        bundle.putString("type", data.type)
        trackMetric("search_see_all_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: SearchResultTapEvent) {
        val bundle = Bundle()
        bundle.putString("type", data.type)
        trackMetric("search_result_tap", bundle)
    }

    /**
     * position is stored as an int here. The highlight handlers below send positions as text.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: LastResultTapEvent) {
        val bundle = Bundle()
        bundle.putInt("position", data.position)
        trackMetric("last_result_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ArtistAlbumTapEvent) {
        val bundle = Bundle()
        bundle.putString("position", data.name)
        trackMetric("artist_album_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ArtistSimilarTapEvent) {
        val bundle = Bundle()
        bundle.putInt("position", data.position)
        trackMetric("artist_similar_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ArtistSeeAllTapEvent) {
        val bundle = Bundle()
        bundle.putString("type", data.type)
        trackMetric("artist_see_all", bundle)
    }

    /**
     * The related album name is stored whole, alongside its int position.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: AlbumRelatedTapEvent) {
        val bundle = Bundle()
        bundle.putString("name", data.name)
        bundle.putInt("position", data.position)
        trackMetric("album_related_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: BackButtonTapEvent) {
        val bundle = Bundle()
        bundle.putString("name", data.name)
        trackMetric("back_button_tap", bundle)
    }

    /**
     * A null action logs nothing. Each non-null action maps to a fixed name built as toast_Play_
     * plus show, click or dismiss. The toast handlers that follow work the same way with their own
     * middle part.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PlayToastEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("toast_Play_show")
            EventAction.CLICK -> trackMetric("toast_Play_click")
            EventAction.DISMISS -> trackMetric("toast_Play_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: FavoriteToastEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("toast_Favorite_show")
            EventAction.CLICK -> trackMetric("toast_Favorite_click")
            EventAction.DISMISS -> trackMetric("toast_Favorite_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: LoveTrackToastEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("toast_LoveTrack_show")
            EventAction.CLICK -> trackMetric("toast_LoveTrack_click")
            EventAction.DISMISS -> trackMetric("toast_LoveTrack_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: OfflinePlayToastEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("toast_OfflinePlay_show")
            EventAction.CLICK -> trackMetric("toast_OfflinePlay_click")
            EventAction.DISMISS -> trackMetric("toast_OfflinePlay_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: DownloadToastEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("toast_Download_show")
            EventAction.CLICK -> trackMetric("toast_Download_click")
            EventAction.DISMISS -> trackMetric("toast_Download_dismiss")
            null -> {}
        }
    }

    /**
     * Interview prompts use the interv_ prefix with a mixed-case screen part, such as Welcome or
     * TrialOver. Each carries no event fields.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: WelcomeInterviewEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_Welcome_show")
            EventAction.CLICK -> trackMetric("interv_Welcome_click")
            EventAction.DISMISS -> trackMetric("interv_Welcome_dismiss")
            null -> {}
        }
    }

    /**
     * The day-count interviews map to 3DaysTrial, 2DaysTrial and 1DayTrial. The screen part is
     * written out in each name rather than derived from the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: D3InterviewEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_3DaysTrial_show")
            EventAction.CLICK -> trackMetric("interv_3DaysTrial_click")
            EventAction.DISMISS -> trackMetric("interv_3DaysTrial_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: D2InterviewEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_2DaysTrial_show")
            EventAction.CLICK -> trackMetric("interv_2DaysTrial_click")
            EventAction.DISMISS -> trackMetric("interv_2DaysTrial_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: D1InterviewEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_1DayTrial_show")
            EventAction.CLICK -> trackMetric("interv_1DayTrial_click")
            EventAction.DISMISS -> trackMetric("interv_1DayTrial_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ExpiredInterviewEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_TrialOver_show")
            EventAction.CLICK -> trackMetric("interv_TrialOver_click")
            EventAction.DISMISS -> trackMetric("interv_TrialOver_dismiss")
            null -> {}
        }
    }

    /**
     * Notification prompts use lowercase names: notification_d2_ or notification_d7_, followed by
     * the action.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: NotificationD2Event) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("notification_d2_show")
            EventAction.CLICK -> trackMetric("notification_d2_click")
            EventAction.DISMISS -> trackMetric("notification_d2_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: NotificationD7Event) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("notification_d7_show")
            EventAction.CLICK -> trackMetric("notification_d7_click")
            EventAction.DISMISS -> trackMetric("notification_d7_dismiss")
            null -> {}
        }
    }

    /**
     * The conversion screens use the same interv_free_ and interv_trial_ stems as the pay
     * handlers. Their names end in _show, _click or _dismiss, while the pay events end in
     * _subscribe. For example, a free-play screen logs interv_free_play_show, and its purchase
     * logs interv_free_play_subscribe.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionPlayFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_play_show")
            EventAction.CLICK -> trackMetric("interv_free_play_click")
            EventAction.DISMISS -> trackMetric("interv_free_play_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionDownloadFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_download_show")
            EventAction.CLICK -> trackMetric("interv_free_download_click")
            EventAction.DISMISS -> trackMetric("interv_free_download_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionFavoriteFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_favorite_show")
            EventAction.CLICK -> trackMetric("interv_free_favorite_click")
            EventAction.DISMISS -> trackMetric("interv_free_favorite_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionLoveHateFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_love_hate_show")
            EventAction.CLICK -> trackMetric("interv_free_love_hate_click")
            EventAction.DISMISS -> trackMetric("interv_free_love_hate_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionAudioFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_audio_show")
            EventAction.CLICK -> trackMetric("interv_free_audio_click")
            EventAction.DISMISS -> trackMetric("interv_free_audio_dismiss")
            null -> {}
        }
    }

    /**
     * User-playlist and promotion conversion screens exist only in free variants; no matching pay
     * handler is present here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionUserPlaylistFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_user_playlist_show")
            EventAction.CLICK -> trackMetric("interv_free_user_playlist_click")
            EventAction.DISMISS -> trackMetric("interv_free_user_playlist_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionPromoFreeEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_free_promotion_show")
            EventAction.CLICK -> trackMetric("interv_free_promotion_click")
            EventAction.DISMISS -> trackMetric("interv_free_promotion_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionAudioTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_audio_show")
            EventAction.CLICK -> trackMetric("interv_trial_audio_click")
            EventAction.DISMISS -> trackMetric("interv_trial_audio_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionDownloadTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_download_show")
            EventAction.CLICK -> trackMetric("interv_trial_download_click")
            EventAction.DISMISS -> trackMetric("interv_trial_download_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionMixTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_mix_show")
            EventAction.CLICK -> trackMetric("interv_trial_mix_click")
            EventAction.DISMISS -> trackMetric("interv_trial_mix_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionSpotTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_spot_show")
            EventAction.CLICK -> trackMetric("interv_trial_spot_click")
            EventAction.DISMISS -> trackMetric("interv_trial_spot_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionPlaySearchedTrackTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_play_searched_show")
            EventAction.CLICK -> trackMetric("interv_trial_play_searched_click")
            EventAction.DISMISS -> trackMetric("interv_trial_play_searched_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionAlbumTrackTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_album_track_show")
            EventAction.CLICK -> trackMetric("interv_trial_album_track_click")
            EventAction.DISMISS -> trackMetric("interv_trial_album_track_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ConversionAlbumPlayTrialEvent) {
        when (data.action) {
            EventAction.SHOW -> trackMetric("interv_trial_album_play_show")
            EventAction.CLICK -> trackMetric("interv_trial_album_play_click")
            EventAction.DISMISS -> trackMetric("interv_trial_album_play_dismiss")
            null -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: ShowCheckoutFromInterventionEvent) {
        trackMetric("show_checkout_from_intervention")
    }

    /**
     * One handler covers the base type, and the runtime subtype picks the name. Because the bus
     * matches supertypes, posting any of the three subtypes reaches this handler. title and link
     * are stored whole. An event that is none of the three subtypes builds the bundle but logs
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: NotificationEvent) {
        val bundle = Bundle()

        bundle.putString("title", data.title)
        bundle.putString("link", data.link)

        if (data is NotificationReceivedEvent) {
            trackMetric("notification_received", bundle)
        } else if (data is NotificationClickContentEvent) {
            trackMetric("notification_click_content", bundle)
        } else if (data is NotificationClickPlayEvent) {
            trackMetric("notification_click_play", bundle)
        }
    }

    // Null becomes empty; longer values are cut to their first 23 characters
    private fun formatString(string: String?): String {
        if (string == null) {
            return ""
        }
        // For example, a 30-character value keeps its first 23 characters, while a 5-character
        // value is returned unchanged. Trimming, where wanted, is done by the caller before this
        // call.
        return string.substring(0, Math.min(string.length, 23))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: CreateAccountEvent) {
        val bundle = Bundle()
        try {
            // The account source name is stored whole under registration_method.
            bundle.putString("registration_method", data.accountSourceName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("create_account", bundle)
    }

    // Promotions

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailEvent) {
        // The promotion key and name are sent as given, with camel-case bundle keys. Most other
        // handlers here use snake_case keys.
        val bundle = Bundle()
        try {
            bundle.putString("promotionKey", data.promotionKey)
            bundle.putString("promotionName", data.promotionName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("promotions_home_active_show", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionTeaserEvent) {
        // Only SHOW carries the promotion key and name, under the teaser show name. DISMISS and
        // CLICK log fixed names with no event fields.
        when (data.action) {
            EventAction.DISMISS -> trackMetric("promotion_teaser_dismiss")
            EventAction.CLICK -> trackMetric("promotion_teaser_receive_notification_click")
            EventAction.SHOW -> {
                val bundle = Bundle()
                try {
                    bundle.putString("promotionKey", data.promotionKey)
                    bundle.putString("promotionName", data.promotionName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                trackMetric("promotions_home_teaser_show", bundle)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionStoriesEvent) {
        // The remaining promotion screen handlers log fixed names and carry no event fields, apart
        // from those that build a bundle explicitly.
        trackMetric("promotions_home_stories_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionHistoryDetailEvent) {
        val bundle = Bundle()
        try {
            // These are the same two camel-case keys as the detail handler, logged under the
            // from-history name.
            bundle.putString("promotionKey", data.promotionKey)
            bundle.putString("promotionName", data.promotionName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        trackMetric("promotions_home_from_history_show", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionHistoryViewAllEvent) {
        trackMetric("promotions_home_all_history_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionMyPromotionEvent) {
        trackMetric("promotions_home_all_my_promotions_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionStoriesDismissEvent) {
        trackMetric("promotion_stories_dismiss")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailPlayEvent) {
        trackMetric("promotion_details_play_music_click")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailEnrollEvent) {
        val bundle = Bundle()
        try {
            data.enrollmentKeys
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("promotion_did_enroll")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailVideoEvent) {
        trackMetric("promotion_details_video_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailStoryEvent) {
        trackMetric("promotion_details_stories_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionValidateCpfEvent) {
        trackMetric("validate_cpf_did_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionValidateCardEvent) {
        trackMetric("validate_credit_card_did_show")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailEnrollmentKeysEvent) {
        val bundle = Bundle()
        try {
            // The enrollment keys string is stored whole under a camel-case key.
            bundle.putString("enrollmentKeys", data.enrollmentKeys)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("anonymous_enrollment_keys_did_show", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionDetailNotActiveEvent) {
        val bundle = Bundle()
        try {
            // The key and name are logged under promotion_details_did_show, a name that differs
            // from the handler's type name.
            bundle.putString("promotionKey", data.promotionKey)
            bundle.putString("promotionName", data.promotionName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("promotion_details_did_show", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionSigningIncentiveEvent) {
        trackMetric("promotion_signing_incentive")
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: PromotionSigningClickEvent) {
        trackMetric("promotion_signing_click_from_incentive")
    }

    // region Highlights
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsCardViewEvent) {
        // position and out_of are sent as strings via toString. For example, position 2 and outOf
        // 10 are stored as "2" and "10". The tap, long-press and dismiss handlers send the same
        // six keys under their own names.
        val bundle = Bundle()
        try {
            bundle.putString("highlight_id", data.highlightId)
            bundle.putString("content_type", data.contentType)
            bundle.putString("content_key", data.contentKey)
            bundle.putString("card_type", data.cardType)
            bundle.putString("position", data.position.toString())
            bundle.putString("out_of", data.outOf.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_card_view", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsTapEvent) {
        val bundle = Bundle()
        try {
            // The same six keys as the card view are logged as highlights_tap. None of the values
            // is trimmed or truncated.
            bundle.putString("highlight_id", data.highlightId)
            bundle.putString("content_type", data.contentType)
            bundle.putString("content_key", data.contentKey)
            bundle.putString("card_type", data.cardType)
            bundle.putString("position", data.position.toString())
            bundle.putString("out_of", data.outOf.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_tap", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsLongPressEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("highlight_id", data.highlightId)
            bundle.putString("content_type", data.contentType)
            bundle.putString("content_key", data.contentKey)
            bundle.putString("card_type", data.cardType)
            bundle.putString("position", data.position.toString())
            bundle.putString("out_of", data.outOf.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_long_press", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsLongPressActionEvent) {
        // Card and action indexes are kept apart with card_ and action_ prefixes, all as text.
        // Unlike the other highlight events, no card_type is sent.
        val bundle = Bundle()
        try {
            bundle.putString("highlight_id", data.highlightId)
            bundle.putString("content_type", data.contentType)
            bundle.putString("content_key", data.contentKey)
            bundle.putString("card_position", data.cardPosition.toString())
            bundle.putString("card_out_of", data.cardOutOf.toString())
            bundle.putString("action_position", data.actionPosition.toString())
            bundle.putString("action_out_of", data.actionOutOf.toString())
            bundle.putString("action_type", data.actionType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_long_press_action", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsDismissEvent) {
        val bundle = Bundle()
        try {
            bundle.putString("highlight_id", data.highlightId)
            bundle.putString("content_type", data.contentType)
            bundle.putString("content_key", data.contentKey)
            bundle.putString("card_type", data.cardType)
            bundle.putString("position", data.position.toString())
            bundle.putString("out_of", data.outOf.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_dismiss", bundle)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventBackgroundThread(data: HighlightsSwipeEvent) {
        val bundle = Bundle()
        try {
            // Only the swipe direction and card count are sent. The count is stored as text, like
            // the other highlight counts.
            bundle.putString("direction", data.direction)
            bundle.putString("out_of", data.outOf.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        trackMetric("highlights_swipe", bundle)
    }
    // endregion

}
