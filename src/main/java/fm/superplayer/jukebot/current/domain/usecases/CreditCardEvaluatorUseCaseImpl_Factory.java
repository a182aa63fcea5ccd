/*
 * Supplies CreditCardEvaluatorUseCaseImpl objects, making a new one with the no-argument
 * constructor on every get().
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditCardEvaluatorUseCaseImpl_Factory implements Factory<CreditCardEvaluatorUseCaseImpl> {
  @Override
  public CreditCardEvaluatorUseCaseImpl get() {
    return newInstance();
  }

  public static CreditCardEvaluatorUseCaseImpl_Factory create() {
    // create() takes no providers because nothing is injected, so one shared factory from
    // InstanceHolder serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static CreditCardEvaluatorUseCaseImpl newInstance() {
    return new CreditCardEvaluatorUseCaseImpl();
  }

  // INSTANCE is created once, when the holder class is first initialized.
  private static final class InstanceHolder {
    private static final CreditCardEvaluatorUseCaseImpl_Factory INSTANCE = new CreditCardEvaluatorUseCaseImpl_Factory();
  }
}
