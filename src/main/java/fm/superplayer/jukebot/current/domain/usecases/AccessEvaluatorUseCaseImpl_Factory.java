/*
 * Hands out AccessEvaluatorUseCaseImpl objects built with the no-argument constructor; each get()
 * creates a new one.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessEvaluatorUseCaseImpl_Factory implements Factory<AccessEvaluatorUseCaseImpl> {
  @Override
  public AccessEvaluatorUseCaseImpl get() {
    return newInstance();
  }

  public static AccessEvaluatorUseCaseImpl_Factory create() {
    // Every create() call returns the same factory, held in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static AccessEvaluatorUseCaseImpl newInstance() {
    return new AccessEvaluatorUseCaseImpl();
  }

  // Keeping INSTANCE in a nested holder means the JVM builds it on the first use of create(),
  // through class initialization.
  private static final class InstanceHolder {
    private static final AccessEvaluatorUseCaseImpl_Factory INSTANCE = new AccessEvaluatorUseCaseImpl_Factory();
  }
}
