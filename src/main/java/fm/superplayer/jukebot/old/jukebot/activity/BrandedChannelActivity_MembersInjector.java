/*
 * Populates four fields of a BrandedChannelActivity: its image pager adapter, its playlist grid
 * adapter, the branded channel repository and the play tracking use case. Each dependency has its
 * own provider, kept by the constructor and read only when injectMembers runs, so the values come
 * from the object graph at injection time rather than at construction.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase;
import fm.superplayer.jukebot.old.jukebot.adapter.PlaylistGridAdapter;
import fm.superplayer.jukebot.old.recommendation.repository.BrandedChannelRepository;

import javax.inject.Provider;

public final class BrandedChannelActivity_MembersInjector implements
    MembersInjector<BrandedChannelActivity> {
  private final Provider<BrandedChannelActivity.ViewPagerAdapter> imagesAdapterProvider;
  private final Provider<PlaylistGridAdapter> adapterProvider;
  private final Provider<BrandedChannelRepository> brandedChannelRepositoryProvider;
  private final Provider<PlayTrackingProviderUseCase> playTrackingProviderUseCaseProvider;

  /**
   * Only stores the providers; none is called here, so building the injector creates none of the
   * dependencies.
   */
  public BrandedChannelActivity_MembersInjector(
      Provider<BrandedChannelActivity.ViewPagerAdapter> imagesAdapterProvider,
      Provider<PlaylistGridAdapter> adapterProvider,
      Provider<BrandedChannelRepository> brandedChannelRepositoryProvider,
      Provider<PlayTrackingProviderUseCase> playTrackingProviderUseCaseProvider) {
    this.imagesAdapterProvider = imagesAdapterProvider;
    this.adapterProvider = adapterProvider;
    this.brandedChannelRepositoryProvider = brandedChannelRepositoryProvider;
    this.playTrackingProviderUseCaseProvider = playTrackingProviderUseCaseProvider;
  }

  @Override
  public void injectMembers(BrandedChannelActivity instance) {
    // Fields are set in a fixed order; an exception from one provider stops the sequence and
    // leaves the later fields unassigned by this call.
    injectImagesAdapter(instance, imagesAdapterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectBrandedChannelRepository(instance, brandedChannelRepositoryProvider.get());
    injectPlayTrackingProviderUseCase(instance, playTrackingProviderUseCaseProvider.get());
  }

  public static void injectImagesAdapter(BrandedChannelActivity instance,
      BrandedChannelActivity.ViewPagerAdapter imagesAdapter) {
    instance.imagesAdapter = imagesAdapter;
  }

  public static void injectAdapter(BrandedChannelActivity instance, PlaylistGridAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBrandedChannelRepository(BrandedChannelActivity instance,
      BrandedChannelRepository brandedChannelRepository) {
    instance.brandedChannelRepository = brandedChannelRepository;
  }

  /**
   * Like the other helpers, this writes the field directly, which requires the field to be visible
   * to this package in BrandedChannelActivity.
   */
  public static void injectPlayTrackingProviderUseCase(BrandedChannelActivity instance,
      PlayTrackingProviderUseCase playTrackingProviderUseCase) {
    instance.playTrackingProviderUseCase = playTrackingProviderUseCase;
  }
}
