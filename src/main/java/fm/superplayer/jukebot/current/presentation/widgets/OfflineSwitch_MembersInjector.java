/*
 * Fills an OfflineSwitch with three collaborators: a preferences cache, a feature validator and a
 * conversion navigator, each passed in through the widget's own setter. The three providers are
 * held from construction. injectMembers pulls one value from each at the moment it runs and hands
 * them to the matching static helpers, which callers may also use to set a single dependency.
 */
package fm.superplayer.jukebot.current.presentation.widgets;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.shared.ConversionNavigator;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; none is asked for a value until injectMembers runs.
 */
public final class OfflineSwitch_MembersInjector implements MembersInjector<OfflineSwitch> {
    private final Provider<PreferencesCache> preferencesCacheProvider;
    private final Provider<FeatureValidatorUseCase> featureValidatorProvider;
    private final Provider<ConversionNavigator> conversionNavigatorProvider;

    public OfflineSwitch_MembersInjector(Provider<PreferencesCache> preferencesCacheProvider,
                                         Provider<FeatureValidatorUseCase> featureValidatorProvider,
                                         Provider<ConversionNavigator> conversionNavigatorProvider) {
        this.preferencesCacheProvider = preferencesCacheProvider;
        this.featureValidatorProvider = featureValidatorProvider;
        this.conversionNavigatorProvider = conversionNavigatorProvider;
    }

    @Override
    public void injectMembers(OfflineSwitch instance) {
        // Setters run in this fixed order: preferences cache, then validator, then navigator. If a
        // provider throws, injection stops and the later setters are never called.
        injectSetPreferencesCache(instance, preferencesCacheProvider.get());
        injectSetFeatureValidator(instance, featureValidatorProvider.get());
        injectSetConversionNavigator(instance, conversionNavigatorProvider.get());
    }

    public static void injectSetPreferencesCache(OfflineSwitch instance,
                                                 PreferencesCache setPreferencesCache) {
        instance.setPreferencesCache(setPreferencesCache);
    }

    public static void injectSetFeatureValidator(OfflineSwitch instance,
                                                 FeatureValidatorUseCase setFeatureValidator) {
        instance.setFeatureValidator(setFeatureValidator);
    }

    public static void injectSetConversionNavigator(OfflineSwitch instance,
                                                    ConversionNavigator setConversionNavigator) {
        instance.setConversionNavigator(setConversionNavigator);
    }
}
