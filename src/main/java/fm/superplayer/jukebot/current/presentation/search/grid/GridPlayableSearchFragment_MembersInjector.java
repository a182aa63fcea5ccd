/*
 * Supplies a GridPlayableSearchFragment with a PlayableSearchPresenter for the same Playable
 * subtype T. A fragment for one kind of result can therefore only receive a presenter for that
 * kind.
 */
package fm.superplayer.jukebot.current.presentation.search.grid;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.model.Playable;
import fm.superplayer.jukebot.current.presentation.search.PlayableSearchPresenter;

import javax.inject.Provider;

public final class GridPlayableSearchFragment_MembersInjector<T extends Playable> implements MembersInjector<GridPlayableSearchFragment<T>> {
  private final Provider<PlayableSearchPresenter<T>> presenterProvider;

  public GridPlayableSearchFragment_MembersInjector(Provider<PlayableSearchPresenter<T>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GridPlayableSearchFragment<T> instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Declares its own T because it is static and cannot use the class's type parameter. The type
   * system still ties the fragment and the presenter to one T.
   */
  public static <T extends Playable> void injectSetPresenter(
      GridPlayableSearchFragment<T> instance, PlayableSearchPresenter<T> presenter) {
    instance.setPresenter(presenter);
  }
}
