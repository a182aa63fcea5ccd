/*
 * Dagger factory for DownloadProgressListenerImpl, which needs no dependencies. Because it holds
 * no state, create() hands out one shared factory instead of building a new one each time.
 */
package fm.superplayer.jukebot.current.infra.download;

import dagger.internal.Factory;

public final class DownloadProgressListenerImpl_Factory implements Factory<DownloadProgressListenerImpl> {
  @Override
  public DownloadProgressListenerImpl get() {
    return newInstance();
  }

  public static DownloadProgressListenerImpl_Factory create() {
    // Returns the holder's single instance; the nested class loads only on first use, so the JVM
    // builds it lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static DownloadProgressListenerImpl newInstance() {
    return new DownloadProgressListenerImpl();
  }

  /**
   * The holder class exists only for that lazy, once-only initialization of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DownloadProgressListenerImpl_Factory INSTANCE = new DownloadProgressListenerImpl_Factory();
  }
}
