/*
 * Presenter typed to the phone sign-in view and built from an AuthUseCase; it declares no members.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter

class PhoneAuthPresenter (
  authUseCase: AuthUseCase
) : MvpPresenter<PhoneAuthView>() {

}
