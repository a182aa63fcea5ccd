/*
 * OkHttp interceptor that rewrites every outgoing request before it is sent. It copies the request
 * with fixed JSON and no-cache headers, adds the access token except on one consumer path, and
 * adds the last cached location and the app version. It can also redirect all traffic to a server
 * named by a system property. The token and location are read on each request, so updated values
 * apply from the next call.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import android.content.Context

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.SynchronousCache
import fm.superplayer.jukebot.current.model.SuperplayerLocation
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SuperplayerInterceptor(context: Context,
                             private val appInfoCache: AppInfoCache,
                             private val locationCache: SynchronousCache<SuperplayerLocation>,
                             private val deviceInfo: DeviceInfo) : Interceptor {

    companion object

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {

        if (chain == null) return Response.Builder().build()

        val originalRequest = chain.request()
        // header() replaces any value the caller already set, so these headers always take
        // precedence.
        val requestBuilder = buildNewRequestBuilder(originalRequest)
        val path = originalRequest.url().encodedPath()

        val location = locationCache.getLastSaved()

        // The consumer registration endpoint is called without an access token
        if (path != "/consumers/YOUR_CONSUMER_ID") {
            requestBuilder.header("Authorization", "SUPER " + appInfoCache.accessToken)
        }

        if (location != null) {
            // Longitude comes first: longitude -46.6 with latitude -23.5 gives -46.6,-23.5.
            requestBuilder.header("Geolocation", location.longitude.toString() + "," + location.latitude)
        }

        requestBuilder.header("App-Version", deviceInfo.getAppVersion())

        // -Dsuperplayer.server=http://127.0.0.1:PORT sends every host to that server; Host keeps the one named here.
        System.getProperty("superplayer.server")?.let { HttpUrl.get(it) }?.let { server ->
            requestBuilder.header("Host", originalRequest.url().host()).url(originalRequest.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build())
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * Keeps the original method and body, and asks the server to close the connection after the
     * response.
     */
    private fun buildNewRequestBuilder(originalRequest: Request): Request.Builder {
        return originalRequest.newBuilder()
                .header("Accept", "application/json")
                .header("Cache-Control", "no-cache")
                .header("Connection", "close")
                .method(originalRequest.method(), originalRequest.body())

    }
}
