/*
 * Binds the First24Hours type to First24hoursImpl, which comes from a separate package with
 * different capitalisation. get() fetches the implementation from its provider and passes it to
 * FlavorSmallWorkersModule.provideFirst24Hours, returning the result only when it is non-null. No
 * result is kept between calls.
 */
package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.presentation.first24hours.First24hoursImpl;

import javax.inject.Provider;

public final class FlavorSmallWorkersModule_ProvideFirst24HoursFactory implements Factory<First24Hours> {
  private final FlavorSmallWorkersModule module;

  private final Provider<First24hoursImpl> first24hoursImplProvider;

  public FlavorSmallWorkersModule_ProvideFirst24HoursFactory(FlavorSmallWorkersModule module,
      Provider<First24hoursImpl> first24hoursImplProvider) {
    this.module = module;
    this.first24hoursImplProvider = first24hoursImplProvider;
  }

  @Override
  public First24Hours get() {
    // The lookup comes first, then the module call, and both repeat on every get().
    return provideFirst24Hours(module, first24hoursImplProvider.get());
  }

  public static FlavorSmallWorkersModule_ProvideFirst24HoursFactory create(FlavorSmallWorkersModule module,
      Provider<First24hoursImpl> first24hoursImplProvider) {
    return new FlavorSmallWorkersModule_ProvideFirst24HoursFactory(module, first24hoursImplProvider);
  }

  public static First24Hours provideFirst24Hours(FlavorSmallWorkersModule instance,
      First24hoursImpl first24hoursImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFirst24Hours(first24hoursImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
