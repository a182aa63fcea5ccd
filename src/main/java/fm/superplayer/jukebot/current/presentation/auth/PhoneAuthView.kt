/*
 * Empty view contract that PhoneAuthActivity implements and PhoneAuthPresenter is typed against.
 */
package fm.superplayer.jukebot.current.presentation.auth

interface PhoneAuthView {

}
