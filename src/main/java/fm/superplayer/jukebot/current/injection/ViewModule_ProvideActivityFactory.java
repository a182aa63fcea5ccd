/*
 * Supplies an Activity from ViewModule. The module held in the field is asked again each time get
 * runs, and there are no other inputs.
 */
package fm.superplayer.jukebot.current.injection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideActivityFactory implements Factory<Activity> {
  private final ViewModule module;

  public ViewModule_ProvideActivityFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ViewModule_ProvideActivityFactory create(ViewModule module) {
    return new ViewModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ViewModule instance) {
    // Fails with NullPointerException whenever ViewModule.provideActivity returns null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
