/*
 * Source groups, each paired with a fixed Portuguese label string.
 */
package fm.superplayer.jukebot.current.domain.usecases

enum class SourceGroup(val value: String) {
    HIGHLIGHTS("Destaques"),
    PROMOTIONS("Promoções"),
    EXPLORE("Explorar"),
    YOUR_COLLECTION("Sua Coleção"),
    SEARCH("Buscar")
}
