/*
 * Declares a class constructed from a Retrofit client, with an empty body.
 */
package fm.superplayer.jukebot.old.jukebot.push

import retrofit2.Retrofit

class IntentRequestManager(client: Retrofit) {
}
