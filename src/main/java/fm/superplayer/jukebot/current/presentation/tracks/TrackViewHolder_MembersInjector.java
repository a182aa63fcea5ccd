/*
 * Hands a TrackViewHolder four collaborators: its TrackPresenter, a FeatureValidatorUseCase, and
 * the conversion and subscription navigators. The providers for each are fixed at construction.
 * injectMembers asks each provider for one value and sends it to the holder's setter through a
 * static helper. Those helpers can also be called on their own with values already in hand.
 */
package fm.superplayer.jukebot.current.presentation.tracks;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

import javax.inject.Provider;

public final class TrackViewHolder_MembersInjector implements MembersInjector<TrackViewHolder> {
  private final Provider<TrackPresenter> presenterProvider;
  private final Provider<FeatureValidatorUseCase> fvucProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;
  private final Provider<SubscriptionNavigator> subscriptionNavigatorProvider;

  public TrackViewHolder_MembersInjector(Provider<TrackPresenter> presenterProvider,
      Provider<FeatureValidatorUseCase> fvucProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider,
      Provider<SubscriptionNavigator> subscriptionNavigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.fvucProvider = fvucProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
    this.subscriptionNavigatorProvider = subscriptionNavigatorProvider;
  }

  @Override
  public void injectMembers(TrackViewHolder instance) {
    // The order is fixed: presenter, feature validator, conversion navigator, subscription
    // navigator. So setPresenter runs before this call has set the other three.
    injectSetPresenter(instance, presenterProvider.get());
    injectSetFeatureValidator(instance, fvucProvider.get());
    injectSetConversionNavigator(instance, conversionNavigatorProvider.get());
    injectSetSubscriptionNavigator(instance, subscriptionNavigatorProvider.get());
  }

  public static void injectSetPresenter(TrackViewHolder instance, TrackPresenter presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectSetFeatureValidator(TrackViewHolder instance,
      FeatureValidatorUseCase fvuc) {
    instance.setFeatureValidator(fvuc);
  }

  public static void injectSetConversionNavigator(TrackViewHolder instance,
      ConversionNavigator conversionNavigator) {
    instance.setConversionNavigator(conversionNavigator);
  }

  public static void injectSetSubscriptionNavigator(TrackViewHolder instance,
      SubscriptionNavigator subscriptionNavigator) {
    instance.setSubscriptionNavigator(subscriptionNavigator);
  }
}
