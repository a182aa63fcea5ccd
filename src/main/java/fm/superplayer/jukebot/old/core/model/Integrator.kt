package fm.superplayer.jukebot.old.core.model

import io.realm.RealmObject

/**
 * Who bills a subscription. The current API names it in type (and name); the old API in
 * integratorService (see Plan's constants). All-default arguments give Realm its no-argument
 * constructor.
 */
open class Integrator(var type: String? = null, var id: String? = null, var integratorService: String? = null,
                      var name: String? = null) : RealmObject() {

    val isApple: Boolean
        get() = isNamed(APPLE)

    val isKiwi: Boolean
        get() = isNamed(KIWI)

    fun isGoogleWallet() = isNamed(Plan.GOOGLE_WALLET)

    fun isMozca() = isNamed(Plan.MOZCA)

    private fun isNamed(integrator: String) =
            type.equals(integrator, true) || integratorService.equals(integrator, true)

    companion object {
        private const val APPLE = "apple"
        private const val KIWI = "kiwi"
    }
}
