/*
 * Injects a SuperplayerApplication and a CommunicationRole into a SuccessfulFragment.
 * injectMembers reads each provider once and passes the value to a static setter that assigns the
 * fragment's field directly. The application is set before the communication role.
 */
package fm.superplayer.jukebot.old.subscription.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.SuperplayerApplication;
import fm.superplayer.jukebot.old.communication.CommunicationRole;

import javax.inject.Provider;

public final class SuccessfulFragment_MembersInjector implements MembersInjector<SuccessfulFragment> {
  private final Provider<SuperplayerApplication> applicationProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;

  public SuccessfulFragment_MembersInjector(Provider<SuperplayerApplication> applicationProvider,
      Provider<CommunicationRole> communicationRoleProvider) {
    this.applicationProvider = applicationProvider;
    this.communicationRoleProvider = communicationRoleProvider;
  }

  @Override
  public void injectMembers(SuccessfulFragment instance) {
    injectApplication(instance, applicationProvider.get());
    injectCommunicationRole(instance, communicationRoleProvider.get());
  }

  public static void injectApplication(
      SuccessfulFragment instance, SuperplayerApplication application) {
    // There is no null check; whatever the provider returned, including null, becomes the
    // fragment's field.
    instance.application = application;
  }

  public static void injectCommunicationRole(
      SuccessfulFragment instance, CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }
}
