/*
 * Passes an ExplorePresenter from its provider to ExploreFragment.setPresenter, so any logic in
 * that setter runs during injection.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<ExplorePresenter> presenterProvider;

  public ExploreFragment_MembersInjector(Provider<ExplorePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // The presenter is fetched anew on every injectMembers call.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(ExploreFragment instance, ExplorePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
