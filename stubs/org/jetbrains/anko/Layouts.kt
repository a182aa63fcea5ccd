// Stands in for Anko 0.9 (org.jetbrains.anko): the layout DSL the app calls (verticalLayout,
// textView, include, _LinearLayout.lparams, matchParent) and the view property helpers (padding,
// topPadding, horizontalMargin, verticalMargin, backgroundColor, backgroundDrawable, enabled,
// textColor, singleLine, childrenSequence). Setters without an Android getter throw on get, as in
// Anko.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

/** The root a DSL block builds into (customView): it holds the one view added to it. */
@PublishedApi
internal class DslRoot(val ctx: Context) : ViewManager {
    var view: View? = null

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (params != null) view.layoutParams = params
        // A second view added here replaces the first, where Anko's UI builder throws
        // IllegalStateException once a view is already set.
        this.view = view
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (this.view === view) this.view = null
    }
}

@PublishedApi
internal val ViewManager.dslContext: Context
    get() = when (this) {
        is ViewGroup -> context
        is DslRoot -> ctx
        else -> throw IllegalArgumentException("$this is not a view container")
    }

@PublishedApi
internal fun <T : View> ViewManager.addDslView(view: T): T {
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                             height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        addDslView(_LinearLayout(dslContext).apply { orientation = LinearLayout.VERTICAL; init() })

fun ViewManager.textView(init: TextView.() -> Unit): TextView = addDslView(TextView(dslContext).apply(init))

inline fun <reified T : View> ViewManager.include(layoutId: Int, init: T.() -> Unit): T {
    // Inflating against a parent ViewGroup keeps the layout root's layout_ attributes as its
    // LayoutParams, where Anko inflates with a null parent, so those are dropped and the child
    // gets default params.
    val view = LayoutInflater.from(dslContext).inflate(layoutId, this as? ViewGroup, false) as T
    view.init()
    return addDslView(view)
}

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property has no getter")

var View.padding: Int
    get() = noGetter()
    set(v) = setPadding(v, v, v, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter()
    set(v) { leftMargin = v; rightMargin = v }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter()
    set(v) { topMargin = v; bottomMargin = v }

var View.backgroundColor: Int
    get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) { background = v }

var View.enabled: Boolean
    get() = isEnabled
    set(v) { isEnabled = v }

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(v) = setSingleLine(v)

fun ViewGroup.childrenSequence(): Sequence<View> = (0 until childCount).asSequence().map { getChildAt(it) }
