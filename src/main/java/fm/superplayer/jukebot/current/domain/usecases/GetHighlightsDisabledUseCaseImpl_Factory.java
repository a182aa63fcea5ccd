/*
 * Hands out GetHighlightsDisabledUseCaseImpl objects, which need no dependencies, and shares one
 * factory object through a lazily initialised holder class.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

public final class GetHighlightsDisabledUseCaseImpl_Factory implements Factory<GetHighlightsDisabledUseCaseImpl> {
  @Override
  public GetHighlightsDisabledUseCaseImpl get() {
    return newInstance();
  }

  public static GetHighlightsDisabledUseCaseImpl_Factory create() {
    // Returns the same factory on every call. The JVM builds INSTANCE once, when InstanceHolder is
    // first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static GetHighlightsDisabledUseCaseImpl newInstance() {
    return new GetHighlightsDisabledUseCaseImpl();
  }

  private static final class InstanceHolder {
    private static final GetHighlightsDisabledUseCaseImpl_Factory INSTANCE = new GetHighlightsDisabledUseCaseImpl_Factory();
  }
}
