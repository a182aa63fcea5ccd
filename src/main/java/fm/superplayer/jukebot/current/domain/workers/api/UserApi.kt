/*
 * Contract for user account operations: signup, sign-in and login, device registration, CPF and
 * credit-card availability checks, preferences, and managing user playlists and their tracks. It
 * has no HTTP annotations, so an implementing class performs the requests. Every method returns a
 * Single that emits one response or an error.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.AccountPlaylistResponse
import fm.superplayer.jukebot.current.model.AuthResponse
import fm.superplayer.jukebot.current.model.AvailabilityCpfResponse
import fm.superplayer.jukebot.current.model.AvailabilityResponse
import fm.superplayer.jukebot.current.model.CheckAvailabilityInput
import fm.superplayer.jukebot.current.model.DeviceInput
import fm.superplayer.jukebot.current.model.DeviceResponse
import fm.superplayer.jukebot.current.model.LoginInput
import fm.superplayer.jukebot.current.model.PreferencesInput
import fm.superplayer.jukebot.current.model.PreferencesResponse
import fm.superplayer.jukebot.current.model.SigninInput
import fm.superplayer.jukebot.current.model.SignupResponse
import fm.superplayer.jukebot.current.model.UserPlaylistResponse
import rx.Single

interface UserApi {
    fun signup(): Single<SignupResponse>
    fun addDevice(input: DeviceInput): Single<DeviceResponse>
    fun checkCpfAvailability(input: CheckAvailabilityInput): Single<AvailabilityCpfResponse>
    fun checkCreditCardAvailability(input: CheckAvailabilityInput): Single<AvailabilityResponse>
    fun login(input: LoginInput): Single<AuthResponse>
    fun preferences(): Single<PreferencesResponse>
    /**
     * preferences reads the current settings, and updatePreferences sends new ones. Both deliver
     * the same response type.
     */
    fun updatePreferences(input: PreferencesInput): Single<PreferencesResponse>
    fun userPlaylists(): Single<UserPlaylistResponse>
    fun userPlaylist(key: String): Single<UserPlaylistResponse>
    fun addUserPlaylist(name: String): Single<AccountPlaylistResponse>
    /**
     * Playlists are addressed by key. Renaming returns an account playlist response, as creation
     * does.
     */
    fun updateUserPlaylistName(key: String, name: String): Single<AccountPlaylistResponse>
    /**
     * Removing a playlist and the track mutations report only a Boolean, not the changed playlist.
     */
    fun removePlaylist(key: String): Single<Boolean>
    /**
     * Both track methods take the track key first and the playlist key second. Both keys are
     * Strings, so swapped arguments still compile.
     */
    fun removeTrackFromPlaylist(trackKey: String, playlistKey: String): Single<Boolean>
    fun addTrackToPlaylist(trackKey: String, playlistKey: String): Single<Boolean>
    /**
     * signin and createAccount share SigninInput and AuthResponse, so only the method called
     * separates signing in from creating an account.
     */
    fun signin(input: SigninInput): Single<AuthResponse>
    fun createAccount(input: SigninInput): Single<AuthResponse>
}
