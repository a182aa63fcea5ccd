package fm.superplayer.jukebot.old.communication.rating;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.communication.CommunicationRole;

public final class RatingPlaylistFragment_MembersInjector implements MembersInjector<RatingPlaylistFragment> {
  public static void injectRatingPlaylistManager(RatingPlaylistFragment instance,
      RatingPlaylistManager ratingPlaylistManager) {
    instance.ratingPlaylistManager = ratingPlaylistManager;
  }

  public static void injectCommunicationRole(RatingPlaylistFragment instance,
      CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }
}
