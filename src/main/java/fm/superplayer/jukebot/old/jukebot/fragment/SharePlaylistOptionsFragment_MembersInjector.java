package fm.superplayer.jukebot.old.jukebot.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils;

public final class SharePlaylistOptionsFragment_MembersInjector implements MembersInjector<SharePlaylistOptionsFragment> {
  /**
   * Stores the given ShareUtils as is, with no null check. The field must stay non-private for
   * this write.
   */
  public static void injectShareUtils(SharePlaylistOptionsFragment instance, ShareUtils shareUtils) {
    instance.shareUtils = shareUtils;
  }
}
