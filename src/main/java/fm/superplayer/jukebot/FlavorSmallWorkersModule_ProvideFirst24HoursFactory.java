package fm.superplayer.jukebot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours;
import fm.superplayer.jukebot.presentation.first24hours.First24hoursImpl;

public final class FlavorSmallWorkersModule_ProvideFirst24HoursFactory implements Factory<First24Hours> {
  public static First24Hours provideFirst24Hours(FlavorSmallWorkersModule instance,
      First24hoursImpl first24hoursImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideFirst24Hours(first24hoursImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
