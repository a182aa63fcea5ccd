/*
 * Gives each HighlightsBtsButtonViewHolder, a nested class of HighlightsBtsButtonAdapter, its
 * HighlightActionHandler. The handler is fetched from the stored provider on each injectMembers
 * call and written straight into the holder's actionHandler field.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector implements MembersInjector<HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder> {
  private final Provider<HighlightActionHandler> actionHandlerProvider;

  public HighlightsBtsButtonAdapter_HighlightsBtsButtonViewHolder_MembersInjector(Provider<HighlightActionHandler> actionHandlerProvider) {
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public void injectMembers(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder instance) {
    // A fresh get() runs for each holder injected, so holders share a handler only if the binding
    // hands one out.
    injectActionHandler(instance, actionHandlerProvider.get());
  }

  public static void injectActionHandler(HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder instance,
      HighlightActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }
}
