/*
 * Sets the sixteen dependencies of a NowPlayingFragment from Dagger providers by writing straight
 * into its fields. The constructor stores one provider per dependency, and each injectMembers call
 * asks every provider for a value and hands it to the matching static setter. The setters can also
 * be called one by one to assign a single field without building the whole injector. The fields
 * are written directly, so they must stay non-private and reachable from this package.
 */
package fm.superplayer.jukebot.old.jukebot.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlainMixedPlaylistsAdapter;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so each injectMembers call fetches its values at
 * the moment it runs. Whether two fragments share an instance depends on each provider's scope,
 * not on this class.
 */
public final class NowPlayingFragment_MembersInjector implements MembersInjector<NowPlayingFragment> {
  private final Provider<NowPlayingAdapter> contentAdapterProvider;
  private final Provider<PlainMixedPlaylistsAdapter> playlistsAdapterProvider;
  private final Provider<MusicListAdapter> musicsAdapterProvider;
  private final Provider<ScreenInfo> screenInfoProvider;
  private final Provider<PlayerStateProvider> playerStateProviderProvider;
  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;
  private final Provider<PreferencesCache> preferencesCacheProvider;
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;
  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<PlayerLimiter> playerLimiterProvider;
  private final Provider<PlayerPromotionListener> playerPromotionListenerProvider;
  private final Provider<PromotionEnrollNavigator> promotionEnrollNavigatorProvider;
  private final Provider<PlayerLimiterCache> playerLimiterCacheProvider;

  /**
   * Only stores the providers and calls none of them. A null provider is therefore accepted here
   * and only fails with a NullPointerException when injectMembers reaches its get() call.
   */
  public NowPlayingFragment_MembersInjector(Provider<NowPlayingAdapter> contentAdapterProvider,
      Provider<PlainMixedPlaylistsAdapter> playlistsAdapterProvider,
      Provider<MusicListAdapter> musicsAdapterProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<PlayerStateProvider> playerStateProviderProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SubscriptionNavigator> subscriptionNavigatorProvider,
      Provider<CommunicationRole> communicationRoleProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<PlayerLimiter> playerLimiterProvider,
      Provider<PlayerPromotionListener> playerPromotionListenerProvider,
      Provider<PromotionEnrollNavigator> promotionEnrollNavigatorProvider,
      Provider<PlayerLimiterCache> playerLimiterCacheProvider) {
    this.contentAdapterProvider = contentAdapterProvider;
    this.playlistsAdapterProvider = playlistsAdapterProvider;
    this.musicsAdapterProvider = musicsAdapterProvider;
    this.screenInfoProvider = screenInfoProvider;
    this.playerStateProviderProvider = playerStateProviderProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
    this.communicationRoleProvider = communicationRoleProvider;
    this.featureValidatorProvider = featureValidatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.playerLimiterProvider = playerLimiterProvider;
    this.playerPromotionListenerProvider = playerPromotionListenerProvider;
    this.promotionEnrollNavigatorProvider = promotionEnrollNavigatorProvider;
    this.playerLimiterCacheProvider = playerLimiterCacheProvider;
  }

  /**
   * Runs the sixteen assignments in the order the fields are declared, calling get() once per
   * provider per call. If a provider throws, the fields already assigned keep their new values and
   * the later ones stay as they were. With a null instance, the first provider is still called
   * before the assignment throws. Calling this twice on one fragment replaces every field with
   * freshly fetched values.
   */
  @Override
  public void injectMembers(NowPlayingFragment instance) {
    injectContentAdapter(instance, contentAdapterProvider.get());
    injectPlaylistsAdapter(instance, playlistsAdapterProvider.get());
    injectMusicsAdapter(instance, musicsAdapterProvider.get());
    injectScreenInfo(instance, screenInfoProvider.get());
    injectPlayerStateProvider(instance, playerStateProviderProvider.get());
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
    injectCommunicationRole(instance, communicationRoleProvider.get());
    injectFeatureValidator(instance, featureValidatorProvider.get());
    injectConversionNavigator(instance, conversionNavigatorProvider.get());
    injectAccountCache(instance, accountCacheProvider.get());
    injectPlayerLimiter(instance, playerLimiterProvider.get());
    injectPlayerPromotionListener(instance, playerPromotionListenerProvider.get());
    injectPromotionEnrollNavigator(instance, promotionEnrollNavigatorProvider.get());
    injectPlayerLimiterCache(instance, playerLimiterCacheProvider.get());
  }

  /**
   * Each static setter below assigns exactly one fragment field and does nothing else: no null
   * check, no copy and no lifecycle work. A null value passed in is stored as null.
   */
  public static void injectContentAdapter(NowPlayingFragment instance,
      NowPlayingAdapter contentAdapter) {
    instance.contentAdapter = contentAdapter;
  }

  public static void injectPlaylistsAdapter(NowPlayingFragment instance,
      PlainMixedPlaylistsAdapter playlistsAdapter) {
    instance.playlistsAdapter = playlistsAdapter;
  }

  public static void injectMusicsAdapter(NowPlayingFragment instance,
      MusicListAdapter musicsAdapter) {
    instance.musicsAdapter = musicsAdapter;
  }

  /**
   * Unlike the adapters, the screen info and player state values are plain collaborators of the
   * fragment. They are still set in the same way, before any later field in the order.
   */
  public static void injectScreenInfo(NowPlayingFragment instance, ScreenInfo screenInfo) {
    instance.screenInfo = screenInfo;
  }

  public static void injectPlayerStateProvider(NowPlayingFragment instance,
      PlayerStateProvider playerStateProvider) {
    instance.playerStateProvider = playerStateProvider;
  }

  public static void injectDownloadedPlaylistRepository(NowPlayingFragment instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }

  public static void injectPreferencesCache(NowPlayingFragment instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectSubscriptionNavigator(NowPlayingFragment instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.subscriptionNavigator = subscriptionNavigator;
  }

  public static void injectCommunicationRole(NowPlayingFragment instance,
      CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }

  public static void injectFeatureValidator(NowPlayingFragment instance,
      FeatureValidatorUseCase featureValidator) {
    instance.featureValidator = featureValidator;
  }

  public static void injectConversionNavigator(NowPlayingFragment instance,
      ConversionNavigator conversionNavigator) {
    instance.conversionNavigator = conversionNavigator;
  }

  /**
   * The account cache is typed as SingleCache<Account>, so the provider and the field must agree
   * on that exact generic type for this assignment to compile.
   */
  public static void injectAccountCache(NowPlayingFragment instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  /**
   * The three player-limit dependencies (limiter, promotion listener, limiter cache) are assigned
   * back to back. The enroll navigator sits between the listener and the cache, so all four are
   * set by the end of injectMembers.
   */
  public static void injectPlayerLimiter(NowPlayingFragment instance, PlayerLimiter playerLimiter) {
    instance.playerLimiter = playerLimiter;
  }

  public static void injectPlayerPromotionListener(NowPlayingFragment instance,
      PlayerPromotionListener playerPromotionListener) {
    instance.playerPromotionListener = playerPromotionListener;
  }

  public static void injectPromotionEnrollNavigator(NowPlayingFragment instance,
      PromotionEnrollNavigator promotionEnrollNavigator) {
    instance.promotionEnrollNavigator = promotionEnrollNavigator;
  }

  public static void injectPlayerLimiterCache(NowPlayingFragment instance,
      PlayerLimiterCache playerLimiterCache) {
    instance.playerLimiterCache = playerLimiterCache;
  }
}
