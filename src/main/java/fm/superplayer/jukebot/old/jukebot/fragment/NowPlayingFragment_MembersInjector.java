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

/**
 * Each static method writes one dependency straight into a field of NowPlayingFragment. Those
 * fields must stay non-private and keep these exact types, or the assignments stop compiling. The
 * class holds no state of its own.
 */
public final class NowPlayingFragment_MembersInjector implements MembersInjector<NowPlayingFragment> {
  /**
   * A plain assignment with no null check, so a null argument is stored as is.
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
   * The fragment field must also be declared as SingleCache<Account>. A raw or differently typed
   * cache would not match this parameter.
   */
  public static void injectAccountCache(NowPlayingFragment instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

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

  /**
   * PlayerLimiterCache and PlayerLimiter are separate fields with separate setters. Nothing here
   * orders them or ties one to the other.
   */
  public static void injectPlayerLimiterCache(NowPlayingFragment instance,
      PlayerLimiterCache playerLimiterCache) {
    instance.playerLimiterCache = playerLimiterCache;
  }
}
