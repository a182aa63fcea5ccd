/*
 * Open Fresco controller listener over ImageInfo; subclasses override only the callbacks they
 * need.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

open class ImageLoaderListener : BaseControllerListener<ImageInfo>()
