/*
 * Fills the shareUtils field of a SharePlaylistOptionsFragment from a Dagger provider. It fetches
 * a fresh value from the provider on each injectMembers call and writes it straight into the
 * field.
 */
package fm.superplayer.jukebot.old.jukebot.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;

import javax.inject.Provider;

public final class SharePlaylistOptionsFragment_MembersInjector implements MembersInjector<SharePlaylistOptionsFragment> {
  private final Provider<ShareUtils> shareUtilsProvider;

  public SharePlaylistOptionsFragment_MembersInjector(Provider<ShareUtils> shareUtilsProvider) {
    this.shareUtilsProvider = shareUtilsProvider;
  }

  @Override
  public void injectMembers(SharePlaylistOptionsFragment instance) {
    injectShareUtils(instance, shareUtilsProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so it can be used on its own without the
   * injector.
   */
  public static void injectShareUtils(SharePlaylistOptionsFragment instance, ShareUtils shareUtils) {
    instance.shareUtils = shareUtils;
  }
}
