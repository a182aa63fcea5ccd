/*
 * Lists the kinds of extra detail a partner can require; Partner parcels them by constant name.
 */
package fm.superplayer.jukebot.current.model

enum class PartnerAdditionalInfo {
    CPF, EMAIL, PHONE
}
