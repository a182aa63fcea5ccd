/*
 * Dagger factory that binds the FirebaseRemoteConfigProvider interface to a concrete
 * FirebaseRemoteConfigProviderImpl through ApiModule. Unlike its sibling API factories, it depends
 * on no Retrofit instance; its provider supplies the implementation object itself. get() resolves
 * the implementation, hands it to the module, and returns the module's result after a null check.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProvider;
import fm.superplayer.jukebot.current.infra.api.firebase.FirebaseRemoteConfigProviderImpl;

import javax.inject.Provider;

public final class ApiModule_ProvideFirebaseRemoteConfigProviderFactory implements Factory<FirebaseRemoteConfigProvider> {
    private final ApiModule module;

    /**
     * Supplies the concrete implementation that the module exposes under the interface type.
     */
    private final Provider<FirebaseRemoteConfigProviderImpl> implProvider;

    public ApiModule_ProvideFirebaseRemoteConfigProviderFactory(ApiModule module,
            Provider<FirebaseRemoteConfigProviderImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public FirebaseRemoteConfigProvider get() {
        // Each call resolves the implementation again and passes it to the module, so sharing
        // depends on how that implementation is bound.
        return provideFirebaseRemoteConfigProvider(module, implProvider.get());
    }

    public static ApiModule_ProvideFirebaseRemoteConfigProviderFactory create(ApiModule module,
            Provider<FirebaseRemoteConfigProviderImpl> implProvider) {
        return new ApiModule_ProvideFirebaseRemoteConfigProviderFactory(module, implProvider);
    }

    /**
     * Static form for callers that already hold the implementation and need the interface-typed
     * result from the module.
     */
    public static FirebaseRemoteConfigProvider provideFirebaseRemoteConfigProvider(ApiModule instance, FirebaseRemoteConfigProviderImpl provider) {
        // A null result from the module throws a NullPointerException with this message, because
        // the binding is not @Nullable.
        return Preconditions.checkNotNull(instance.provideFirebaseRemoteConfigProvider(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
