/*
 * A single preview page. newInstance packs an image resource id and a text resource id into the
 * arguments bundle, and onCreate copies them into fields. onViewCreated then applies them to the
 * image view and text view of the inflated layout.
 */
package fm.superplayer.jukebot.current.presentation.splash

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import fm.superplayer.jukebot.R

/**
 * A fragment that displays a preview image and a text description.
 */
class PreviewFragment : Fragment() {
    /**
     * Null until onCreate reads the arguments. It stays null for a fragment created without
     * arguments, and then the view keeps its layout defaults.
     */
    private var imageResId: Int? = null
    private var textResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent.
            imageResId = arguments!!.getInt(IMAGE_KEY)
            textResId = arguments!!.getInt(TEXT_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the pager adds the returned view to its container itself.
        return inflater!!.inflate(R.layout.fragment_preview, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If view is null, both lookups yield null and the ?. calls below are skipped.
        val imageView = view?.let { it.findViewById(R.id.preview_image_view) as ImageView }
        val textView = view?.let { it.findViewById(R.id.preview_text_view) as TextView }

        if (imageResId != null) {
            imageView?.setImageResource(imageResId!!)
        }

        if (textResId != null) {
            textView?.setText(textResId!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val IMAGE_KEY = "image_resource_key"
        private const val TEXT_KEY = "text_resource_key"

        /**
         * The ids travel in arguments rather than constructor parameters, so they are still there
         * when the framework re-creates the fragment.
         */
        fun newInstance(imageId: Int, textId: Int): Fragment {
            val fragment = PreviewFragment()

            val args = Bundle()
            args.putInt(IMAGE_KEY, imageId)
            args.putInt(TEXT_KEY, textId)
            fragment.arguments = args

            return fragment
        }
    }
}
