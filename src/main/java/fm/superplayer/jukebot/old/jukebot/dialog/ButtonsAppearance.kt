/*
 * Groups four integer colours that ConfirmationDialog applies to its buttons: positive text,
 * background and pressed background, plus negative text.
 */
package fm.superplayer.jukebot.old.jukebot.dialog

class ButtonsAppearance {
    val positiveButtonTextColor: Int
        get() = throw NullPointerException()

    val positiveButtonBackgroundColor: Int
        get() = throw NullPointerException()

    val positiveButtonBackgroundPressedColor: Int
        get() = throw NullPointerException()

    val negativeButtonTextColor: Int
        get() = throw NullPointerException()
}
