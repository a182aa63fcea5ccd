/*
 * Builds FetchAndDownloadPlaylistUseCaseImpl objects from a GetPlaylistUseCase and an
 * AppCompatActivity. Both are taken from stored providers when get() runs and passed to
 * newInstance, which calls the constructor with them.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchAndDownloadPlaylistUseCaseImpl_Factory implements Factory<FetchAndDownloadPlaylistUseCaseImpl> {
  private final Provider<GetPlaylistUseCase> playlistUSeCaseProvider;

  // The activity is read on each get(), so each new use case holds whatever activity the provider
  // returns at that moment.
  private final Provider<AppCompatActivity> activityProvider;

  public FetchAndDownloadPlaylistUseCaseImpl_Factory(
      Provider<GetPlaylistUseCase> playlistUSeCaseProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.playlistUSeCaseProvider = playlistUSeCaseProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public FetchAndDownloadPlaylistUseCaseImpl get() {
    return newInstance(playlistUSeCaseProvider.get(), activityProvider.get());
  }

  public static FetchAndDownloadPlaylistUseCaseImpl_Factory create(
      Provider<GetPlaylistUseCase> playlistUSeCaseProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new FetchAndDownloadPlaylistUseCaseImpl_Factory(playlistUSeCaseProvider, activityProvider);
  }

  // gpuc is the GetPlaylistUseCase, passed first as in the constructor.
  public static FetchAndDownloadPlaylistUseCaseImpl newInstance(GetPlaylistUseCase gpuc,
      AppCompatActivity activity) {
    return new FetchAndDownloadPlaylistUseCaseImpl(gpuc, activity);
  }
}
