/*
 * Shows the about screen with the app version. A long press on the picture opens a dialog showing
 * the device's Android ID and Firebase instance token. Each value sits in its own centred text
 * view. Long-pressing that view, or pressing the matching dialog button, copies the value to the
 * clipboard and shows a toast. The dialog and its views are built fresh on every long press, so
 * both values are read again each time.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.firebase.iid.FirebaseInstanceId
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfoUtil
import org.jetbrains.anko.internals.AnkoInternals

class AboutActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            // Starts the activity with no intent extras.
            AnkoInternals.internalStartActivity(context, AboutActivity::class.java, emptyArray())
        }
    }

    /**
     * These lazy lookups must first be read after setContentView in onCreate, because the first
     * result, even a null one, is cached.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val picture by lazy { findViewById<View>(R.id.picture) }
    private val versionCode by lazy { findViewById<TextView>(R.id.textview_version_code) }

    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields are already set while the base
        // activity's onCreate runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The version name and number are literals filled into the string resource's format
        // placeholders, not read from package info.
        versionCode.text = String.format(getString(R.string.about_version_code), "6.14.5", 203650)

        picture.setOnLongClickListener {
            val androidId = DeviceInfoUtil.getAndroidId(this@AboutActivity)
            // The token can be null if none has been generated yet, in which case its text view
            // shows empty text.
            val firebaseToken = FirebaseInstanceId.getInstance().token

            val container = LinearLayout(this@AboutActivity)
            // Android ID
            val androidIdTextView = TextView(this@AboutActivity)
            // Firebase Instance token
            val firebaseInstanceTokenTextView = TextView(this@AboutActivity)

            buildTextView(androidIdTextView, androidId)

            // Android Id copy to clipboard
            androidIdTextView.setOnLongClickListener {
                copyAndroidIdToClipboard(androidId)

                true
            }

            buildTextView(firebaseInstanceTokenTextView, firebaseToken)

            // Firebase Token copy to clipboard
            firebaseInstanceTokenTextView.setOnLongClickListener {
                copyFirebaseTokenToClipboard(firebaseToken)

                true
            }

            container.orientation = LinearLayout.VERTICAL

            container.addView(androidIdTextView)
            container.addView(firebaseInstanceTokenTextView)

            AlertDialog.Builder(this@AboutActivity)
                    .setView(container)
                    .setTitle(R.string.android_id_title)
                    .setNeutralButton(R.string.copy_firebase_token_btn, { di, _ ->
                        copyFirebaseTokenToClipboard(firebaseToken)
                        di.dismiss()
                    })
                    .setPositiveButton(R.string.copy_android_id_btn, { di, _ ->
                        copyAndroidIdToClipboard(androidId)
                        di.dismiss()
                    })
                    .setNegativeButton(R.string.cancel, { di, _ -> di.dismiss() })
                    .create()
                    .show()

            // Returning true consumes the long press so no ordinary click is delivered afterwards.
            return@setOnLongClickListener true
        }
    }

    private fun buildTextView(textView: TextView, textViewValue: String?) {
        textView.text = textViewValue
        // COMPLEX_UNIT_PX is used because getDimension already returns the size converted to
        // pixels; the default sp unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_medium))
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Only top padding is set, which spaces the two stacked views vertically.
        textView.setPadding(0, resources.getDimensionPixelSize(R.dimen.padding_xx_big), 0, 0)
    }

    private fun copyFirebaseTokenToClipboard(firebaseToken: String?) {
        val firebaseTokenLabel = resources.getString(R.string.firebase_token_title)
        val clignboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The clip is labelled with the token title string; a null token is passed through
        // unchanged.
        clignboardManager.setPrimaryClip(android.content.ClipData.newPlainText(firebaseTokenLabel, firebaseToken))

        Toast.makeText(this@AboutActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    private fun copyAndroidIdToClipboard(androidId: String) {
        val androidIdLabel = resources.getString(R.string.android_id_title)
        val clignboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Same steps as the token copy, but labelled with the Android ID title.
        clignboardManager.setPrimaryClip(android.content.ClipData.newPlainText(androidIdLabel, androidId))

        Toast.makeText(this@AboutActivity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}
