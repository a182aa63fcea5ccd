/*
 * Fills the dependency fields of a PlayerService through Dagger's MembersInjector contract. The
 * constructor stores fourteen javax.inject Providers. injectMembers asks each one for a value and
 * writes it straight into the matching PlayerService field, so those fields cannot be private. The
 * public static inject methods perform one assignment each, so a single field can be set without
 * the others. Nothing here creates the service; it must already exist when injectMembers runs.
 */
package fm.superplayer.jukebot.old.jukebot.player;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter;
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.favorites.manager.LoveHateManager;
import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.favorites.repository.LovedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;
import fm.superplayer.jukebot.old.jukebot.player.manager.TracksManager;
import fm.superplayer.jukebot.old.metrics.TracksRecorder;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injection fetches fresh results from them; whether
 * those are new objects or shared ones depends on how each binding is scoped.
 */
@SuppressWarnings("ALL")
public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  /**
   * One Provider per injected field; each is kept for the injector's lifetime and can serve many
   * injectMembers calls.
   */
  private final Provider<TracksManager> tracksManagerProvider;

  private final Provider<LoveHateManager> loveHateManagerProvider;

  private final Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider;

  private final Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider;

  private final Provider<TracksRecorder> tracksRecorderProvider;

  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  private final Provider<PlayerStateProvider> playerStateProvider;

  /**
   * Supplies the SingleCache<Account> that ends up in the service's accountRepository field.
   */
  private final Provider<SingleCache<Account>> accountRepositoryProvider;

  private final Provider<PreferencesCache> preferencesCacheProvider;

  private final Provider<First24HourCache> first24HourCacheProvider;

  private final Provider<PlayerLimiter> playerLimiterProvider;

  private final Provider<PlayTrackingProviderUseCase> playTrackingUseCaseProvider;

  private final Provider<PlayerPromotionListener> promotionListenerProvider;

  private final Provider<FeatureValidatorUseCase> featureValidatorUseCaseProvider;

  /**
   * The constructor only stores the arguments. No provider is called until injectMembers runs, so
   * building the injector does not touch any service.
   */
  public PlayerService_MembersInjector(Provider<TracksManager> tracksManagerProvider,
      Provider<LoveHateManager> loveHateManagerProvider,
      Provider<LovedMusicsRepository> lovedMusicsRepositoryProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider,
      Provider<TracksRecorder> tracksRecorderProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<PlayerStateProvider> playerStateProvider,
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<PreferencesCache> preferencesCacheProvider,
      Provider<First24HourCache> first24HourCacheProvider,
      Provider<PlayerLimiter> playerLimiterProvider,
      Provider<PlayTrackingProviderUseCase> playTrackingUseCaseProvider,
      Provider<PlayerPromotionListener> promotionListenerProvider,
      Provider<FeatureValidatorUseCase> featureValidatorUseCaseProvider) {
    this.tracksManagerProvider = tracksManagerProvider;
    this.loveHateManagerProvider = loveHateManagerProvider;
    this.lovedMusicsRepositoryProvider = lovedMusicsRepositoryProvider;
    this.hatedMusicsRepositoryProvider = hatedMusicsRepositoryProvider;
    this.tracksRecorderProvider = tracksRecorderProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.playerStateProvider = playerStateProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
    this.playerLimiterProvider = playerLimiterProvider;
    this.playTrackingUseCaseProvider = playTrackingUseCaseProvider;
    this.promotionListenerProvider = promotionListenerProvider;
    this.featureValidatorUseCaseProvider = featureValidatorUseCaseProvider;
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // Providers are queried in this order, which differs from the field order: loveHateManager
    // comes first and tracksManager fourth. If a provider throws, the assignments after it are not
    // made.
    injectLoveHateManager(instance, loveHateManagerProvider.get());
    injectLovedMusicsRepository(instance, lovedMusicsRepositoryProvider.get());
    injectHatedMusicsRepository(instance, hatedMusicsRepositoryProvider.get());
    injectTracksManager(instance, tracksManagerProvider.get());
    injectTracksRecorder(instance, tracksRecorderProvider.get());
    injectDownloadedPlaylistRepository(instance, downloadedPlaylistRepositoryProvider.get());
    injectPlayerStateProvider(instance, playerStateProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectFirst24HourCache(instance, first24HourCacheProvider.get());
    injectPlayerLimiter(instance, playerLimiterProvider.get());
    injectPlayTrackingUseCase(instance, playTrackingUseCaseProvider.get());
    injectPromotionListener(instance, promotionListenerProvider.get());
    injectFeatureValidatorUseCase(instance, featureValidatorUseCaseProvider.get());
  }

  /**
   * Each static inject method writes one field directly; calling it again replaces the earlier
   * value.
   */
  public static void injectTracksManager(PlayerService instance, TracksManager tracksManager) {
    instance.tracksManager = tracksManager;
  }

  public static void injectLoveHateManager(PlayerService instance, LoveHateManager loveHateManager) {
    instance.loveHateManager = loveHateManager;
  }

  public static void injectLovedMusicsRepository(PlayerService instance,
      LovedMusicsRepository lovedMusicsRepository) {
    instance.lovedMusicsRepository = lovedMusicsRepository;
  }

  public static void injectHatedMusicsRepository(PlayerService instance,
      HatedMusicsRepository hatedMusicsRepository) {
    instance.hatedMusicsRepository = hatedMusicsRepository;
  }

  public static void injectTracksRecorder(PlayerService instance, TracksRecorder tracksRecorder) {
    instance.tracksRecorder = tracksRecorder;
  }

  public static void injectDownloadedPlaylistRepository(PlayerService instance,
      DownloadedPlaylistRepository downloadedPlaylistRepository) {
    instance.downloadedPlaylistRepository = downloadedPlaylistRepository;
  }

  public static void injectPlayerStateProvider(PlayerService instance,
      PlayerStateProvider playerStateProvider) {
    // Gives the service a PlayerStateProvider, the same type the ExoPlayer and MediaPlayer classes
    // receive to publish buffer percentages.
    instance.playerStateProvider = playerStateProvider;
  }

  /**
   * The cached Account source is stored under the field name accountRepository.
   */
  public static void injectAccountRepository(PlayerService instance,
      SingleCache<Account> accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectPreferencesCache(PlayerService instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectFirst24HourCache(PlayerService instance,
      First24HourCache first24HourCache) {
    instance.first24HourCache = first24HourCache;
  }

  /**
   * Like every value here, it is assigned without a null check, so a provider that returns null
   * leaves the field null.
   */
  public static void injectPlayerLimiter(PlayerService instance, PlayerLimiter playerLimiter) {
    instance.playerLimiter = playerLimiter;
  }

  public static void injectPlayTrackingUseCase(PlayerService instance,
      PlayTrackingProviderUseCase playTrackingUseCase) {
    instance.playTrackingUseCase = playTrackingUseCase;
  }

  public static void injectPromotionListener(PlayerService instance,
      PlayerPromotionListener promotionListener) {
    // PlayerPromotionListener goes into promotionListener; during injectMembers it is set just
    // before featureValidatorUseCase.
    instance.promotionListener = promotionListener;
  }

  /**
   * Last of the fourteen assignments in injectMembers; once it returns, every field listed above
   * has been assigned.
   */
  public static void injectFeatureValidatorUseCase(PlayerService instance,
      FeatureValidatorUseCase featureValidatorUseCase) {
    instance.featureValidatorUseCase = featureValidatorUseCase;
  }
}
