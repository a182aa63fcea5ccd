/*
 * Supplies a PreferencesActivity with six dependencies: the preferences cache, the audio-quality
 * and email-marketing use cases, the account cache, the feature validator and the conversion
 * navigator. injectMembers fetches one value from each stored Provider and writes it straight into
 * a field of the activity. This differs from the setter-based injectors beside it: no activity
 * code runs while the values are placed. Each static inject method writes one field and can be
 * used alone on an existing instance.
 */
package fm.superplayer.jukebot.current.presentation.preferences;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase;
import fm.superplayer.jukebot.current.domain.usecases.SetEmailMarketingUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.ConversionNavigator;

import javax.inject.Provider;

public final class PreferencesActivity_MembersInjector implements MembersInjector<PreferencesActivity> {
  private final Provider<PreferencesCache> preferencesCacheProvider;
  private final Provider<SetAudioQualityUseCase> setAudioQualityUseCaseProvider;
  private final Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<FeatureValidatorUseCase> featureValidatorProvider;
  private final Provider<ConversionNavigator> conversionNavigatorProvider;

  /**
   * Only stores the providers. All six types differ, so a provider cannot end up in the wrong
   * field.
   */
  public PreferencesActivity_MembersInjector(Provider<PreferencesCache> preferencesCacheProvider,
      Provider<SetAudioQualityUseCase> setAudioQualityUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<FeatureValidatorUseCase> featureValidatorProvider,
      Provider<ConversionNavigator> conversionNavigatorProvider) {
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.setAudioQualityUseCaseProvider = setAudioQualityUseCaseProvider;
    this.setEmailMarketingUseCaseProvider = setEmailMarketingUseCaseProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.featureValidatorProvider = featureValidatorProvider;
    this.conversionNavigatorProvider = conversionNavigatorProvider;
  }

  @Override
  public void injectMembers(PreferencesActivity instance) {
    // These are plain field writes, so their order has no effect on the activity. If a provider
    // throws, the fields assigned before it stay set and the rest keep their previous values.
    injectPreferencesCache(instance, preferencesCacheProvider.get());
    injectSetAudioQualityUseCase(instance, setAudioQualityUseCaseProvider.get());
    injectSetEmailMarketingUseCase(instance, setEmailMarketingUseCaseProvider.get());
    injectAccountCache(instance, accountCacheProvider.get());
    injectFeatureValidator(instance, featureValidatorProvider.get());
    injectConversionNavigator(instance, conversionNavigatorProvider.get());
  }

  /**
   * Writes the field directly, which compiles only while PreferencesActivity.preferencesCache is
   * not private. The same holds for every field written by the methods below.
   */
  public static void injectPreferencesCache(PreferencesActivity instance,
      PreferencesCache preferencesCache) {
    instance.preferencesCache = preferencesCache;
  }

  public static void injectSetAudioQualityUseCase(PreferencesActivity instance,
      SetAudioQualityUseCase setAudioQualityUseCase) {
    instance.setAudioQualityUseCase = setAudioQualityUseCase;
  }

  public static void injectSetEmailMarketingUseCase(PreferencesActivity instance,
      SetEmailMarketingUseCase setEmailMarketingUseCase) {
    instance.setEmailMarketingUseCase = setEmailMarketingUseCase;
  }

  public static void injectAccountCache(PreferencesActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectFeatureValidator(PreferencesActivity instance,
      FeatureValidatorUseCase featureValidator) {
    instance.featureValidator = featureValidator;
  }

  public static void injectConversionNavigator(PreferencesActivity instance,
      ConversionNavigator conversionNavigator) {
    instance.conversionNavigator = conversionNavigator;
  }
}
