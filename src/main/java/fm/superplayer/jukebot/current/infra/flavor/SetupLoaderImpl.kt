/*
 * Loads the flavor setup by parsing the bundled app_config.json asset into a FlavorSetup with
 * Gson. Wrapping the read in a deferred Single means the file is read on each subscription, not
 * when load is called.
 */
package fm.superplayer.jukebot.current.infra.flavor

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader
import fm.superplayer.jukebot.current.model.FlavorSetup
import java.io.IOException
import java.io.InputStreamReader
import rx.Single

class SetupLoaderImpl(private val assetManager: AssetManager) : SetupLoader {
    override fun load(): Single<FlavorSetup> {
        return Single.defer {
            val setup = readFromFile()

            setup?.let {
                Single.just(setup)
            } ?: Single.error(IllegalArgumentException())
        }
    }

    @Throws(IOException::class)
    private fun readFromFile(): FlavorSetup? {
        assetManager.open("app_config.json")?.let {
            return JsonReader(InputStreamReader(it)).use { reader -> Gson().fromJson(reader, FlavorSetup::class.java) }
        }

        return null
    }
}
