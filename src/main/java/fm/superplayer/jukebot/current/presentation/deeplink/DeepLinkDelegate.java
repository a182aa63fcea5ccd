/*
 * Builds a DeepLinkDispatch delegate whose registry list holds exactly one
 * AppDeepLinkModuleLoader, wrapped by Arrays.asList for the BaseDeepLinkDelegate constructor.
 */
package fm.superplayer.jukebot.current.presentation.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import fm.superplayer.jukebot.current.injection.AppDeepLinkModuleLoader;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {

  public DeepLinkDelegate(AppDeepLinkModuleLoader loader) {
    super(Arrays.asList(loader));
  }
}
