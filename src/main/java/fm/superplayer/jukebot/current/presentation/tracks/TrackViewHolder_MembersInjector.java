package fm.superplayer.jukebot.current.presentation.tracks;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.shared.ConversionNavigator;
import fm.superplayer.jukebot.shared.SubscriptionNavigator;

public final class TrackViewHolder_MembersInjector implements MembersInjector<TrackViewHolder> {

  /**
   * The presenter and the three collaborators below are each set through a public setter on the
   * view holder.
   */
  public static void injectSetPresenter(TrackViewHolder instance, TrackPresenter presenter) {
    instance.setPresenter(presenter);
  }

  /**
   * The feature validator is passed through as given. Nothing here checks it for null.
   */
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
