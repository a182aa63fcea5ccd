/*
 * Replaces whatever fragment sits in a container, using the open transition, and can put the
 * change on the back stack so Back undoes it.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.app.Fragment
import android.app.FragmentManager
import android.app.FragmentTransaction

import androidx.annotation.IdRes

fun FragmentManager.replaceAnimated(
        @IdRes containerViewId: Int,
        fragment: Fragment,
        addToBackStack: Boolean
) {
    val transaction = this.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerViewId, fragment)
    if (addToBackStack) {
        transaction
                .addToBackStack(null)
    }
    // commit schedules the transaction rather than running it at once.
    transaction.commit()
}
