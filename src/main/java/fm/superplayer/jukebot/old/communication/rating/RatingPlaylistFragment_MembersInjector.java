/*
 * Dagger members injector for the playlist rating dialog. injectMembers pulls one instance from
 * each provider per call and assigns the two injected fields through the static helpers.
 */
package fm.superplayer.jukebot.old.communication.rating;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.communication.CommunicationRole;

import javax.inject.Provider;

public final class RatingPlaylistFragment_MembersInjector implements MembersInjector<RatingPlaylistFragment> {
  private final Provider<RatingPlaylistManager> ratingPlaylistManagerProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;

  public RatingPlaylistFragment_MembersInjector(Provider<RatingPlaylistManager> ratingPlaylistManagerProvider,
      Provider<CommunicationRole> communicationRoleProvider) {
    this.ratingPlaylistManagerProvider = ratingPlaylistManagerProvider;
    this.communicationRoleProvider = communicationRoleProvider;
  }

  @Override
  public void injectMembers(RatingPlaylistFragment instance) {
    injectRatingPlaylistManager(instance, ratingPlaylistManagerProvider.get());
    injectCommunicationRole(instance, communicationRoleProvider.get());
  }

  /**
   * Static helpers let generated component code set one field without building the injector. They
   * assign the fields directly, so those fields must stay non-private.
   */
  public static void injectRatingPlaylistManager(RatingPlaylistFragment instance,
      RatingPlaylistManager ratingPlaylistManager) {
    instance.ratingPlaylistManager = ratingPlaylistManager;
  }

  public static void injectCommunicationRole(RatingPlaylistFragment instance,
      CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }
}
