/*
 * Supplies the TelephonyManager binding by delegating to ApplicationModule.provideTelephonyManager
 * on every get, with nothing cached in this class. A null return throws NullPointerException
 * carrying the message below. The static provideTelephonyManager performs the same checked call
 * for code that has no factory instance.
 */
package fm.superplayer.jukebot.current.injection;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTelephonyManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }

  public static ApplicationModule_ProvideTelephonyManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTelephonyManagerFactory(module);
  }

  public static TelephonyManager provideTelephonyManager(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
