/*
 * Realm-stored user profile whose age is derived lazily from birthday. The age is ignored by Realm
 * and cached after its first computation, with -1 marking it as not yet computed.
 */
package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

open class User constructor(
    @PrimaryKey
    var id: String? = null,
    var name: String? = null,
    var picture: String? = null,
    var birthday: Date? = null,
    var gender: String? = null,
    var preferences: Preferences? = null,
    var phone : String? = null,
    var cpf : String? = null
) : RealmObject() {

    // -1 means the age has not been computed yet
    @Ignore
    var age: Int = -1
        private set
        get() {
        if (field != -1) {
            return field
        }
        // A missing birthday returns 0 without caching, so a birthday set later still gets
        // computed.
        if (birthday == null) {
            return 0
        }
        val now = Calendar.getInstance()
        // This local birthday shadows the property, so this.birthday on the next line refers to
        // the stored Date.
        val birthday = Calendar.getInstance()
        birthday.time = this.birthday
        // Year difference, reduced by one when this year's birthday (month and day) has not come yet.
        field = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        // For example, someone born in August, checked in March with a year difference of 24, has
        // an earlier current month, so the age becomes 23. The result stays cached on this
        // instance after the birthday passes.
        if (now.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            field--
        }
        return field
    }
}
