package fm.superplayer.jukebot.old.subscription.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.old.communication.CommunicationRole;

/**
 * Both setters assign fragment fields directly, so those fields need package visibility. Null
 * arguments are stored unchecked.
 */
public final class SuccessfulFragment_MembersInjector implements MembersInjector<SuccessfulFragment> {
  public static void injectApplication(
      SuccessfulFragment instance, SuperplayerApplication application) {
    instance.application = application;
  }

  public static void injectCommunicationRole(
      SuccessfulFragment instance, CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }
}
