/*
 * A serializable plan with a key, price, duration and integrator service name. The companion holds
 * the known service names.
 */
package fm.superplayer.jukebot.old.core.model

import java.io.Serializable

open class Plan(var key: String? = null, var price: Double = 0.0, var integratorService: String? = null, var duration: Int = 0) : Serializable {
    companion object {

        val NONE = "none"
        val PAGARME = "pagar.me"
        val MOZCA = "mozca"
        val GOOGLE_WALLET = "GoogleWallet"
    }
}
