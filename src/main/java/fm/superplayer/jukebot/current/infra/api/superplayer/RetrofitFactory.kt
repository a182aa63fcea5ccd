/*
 * Assembles the Retrofit instance behind the API interfaces. It combines an OkHttp client carrying
 * the injected interceptor, a Gson converter with the date and track deserializers plus the Realm
 * exclusion, and the RxJava call adapter that makes interface methods return Observables. Each
 * create call builds a new client and a new Gson.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.old.api.model.Track as OldTrack

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(private val interceptor: Interceptor, context: Context) {

    fun create(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.superplayer.fm")
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
    }

    /**
     * Connecting may take up to a minute, and each read or write may stall for up to 40 seconds.
     */
    private fun createClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()

    private fun createGson(): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(Date::class.java, DateDeserializer())
        builder.registerTypeAdapter(OldTrack::class.java, OldTrackDeserializer())
        builder.registerTypeAdapter(Track::class.java, TrackDeserializer())
        // The track deserializers parse with their own plain Gson, so Date fields nested inside
        // tracks never reach DateDeserializer.
        builder.setExclusionStrategies(RealmExclusionStrategy())
        return builder.create()
    }
}
