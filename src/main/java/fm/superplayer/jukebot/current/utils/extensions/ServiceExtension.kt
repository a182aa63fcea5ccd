package fm.superplayer.jukebot.current.utils.extensions

import android.app.Service
import fm.superplayer.jukebot.current.SuperplayerApplication

/**
 * Simplifies the way services obtain the App Instance
 */
val Service.superplayerApplication: SuperplayerApplication
  get() = application as SuperplayerApplication
