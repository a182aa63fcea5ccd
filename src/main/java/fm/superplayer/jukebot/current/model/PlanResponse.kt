/*
 * Plan data (key, description, price and an auto-renew flag), each optional and null by default.
 */
package fm.superplayer.jukebot.current.model

class PlanResponse(var key: String? = null,
                   var description: String? = null,
                   var price: Double? = null,
                   var autoRenewable: Boolean? = null)
