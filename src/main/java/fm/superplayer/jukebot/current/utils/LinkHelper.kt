package fm.superplayer.jukebot.current.utils

import fm.superplayer.jukebot.current.model.DeepLink
import fm.superplayer.jukebot.current.model.DeepLinkAction

import java.util.HashMap

class LinkHelper {

    companion object {
        val APP_SCHEME = "spl://"

        fun isLinkValid(link: String?): Boolean {
            return link != null && link.length > 3
        }

        fun isDeepLink(link: String?): Boolean {
            return if (isLinkValid(link)) {
                link!!.startsWith(APP_SCHEME, ignoreCase = true)
            } else false
        }

        fun createDeepLink(link: String): DeepLink? {
            var deepLink: DeepLink? = null
            if (isDeepLink(link)) {
                // Re-prefixing the lowercase scheme lets the exact-case delimiter split a link
                // whose scheme was written in another case.
                val urls = StringTokenizer.tokenizeString(APP_SCHEME + link.substring(APP_SCHEME.length), APP_SCHEME)
                // Any split result other than exactly two pieces leaves deepLink null.
                if (urls != null && urls.size == 2) {
                    val route = urls[1]
                    val map = HashMap<String, String>()
                    val routes = if (route.contains("?")) {
                        val tmp = StringTokenizer.tokenizeString(route, "\\?")
                        if (tmp != null && tmp.isNotEmpty()) {
                            if (tmp.size > 1) {
                                val params = StringTokenizer.tokenizeString(tmp[1], "\\&")
                                if (params != null) {
                                    for (param in params) {
                                        // A parameter without exactly one "=" pair is dropped, and
                                        // a repeated key keeps its last value.
                                        val keyValuePair = StringTokenizer.tokenizeString(param, "\\=")
                                        if (keyValuePair != null && keyValuePair.size == 2) {
                                            map[keyValuePair[0]] = keyValuePair[1]
                                        }
                                    }
                                }
                            }
                            tmp[0]
                        } else {
                            route
                        }
                    } else {
                        route
                    }

                    val deepLiknAction = DeepLinkAction.toDeepLinkAction(routes)
                    deepLink = DeepLink(deepLiknAction, map, link)
                }
            }
            return deepLink
        }
    }
}
