package fm.superplayer.jukebot.current.injection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideActivityFactory implements Factory<Activity> {
  public static Activity provideActivity(ViewModule instance) {
    // A null Activity from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
