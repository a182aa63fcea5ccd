// Stands in for Anko 0.9 (org.jetbrains.anko): the click-listener helpers onClick/onLongClick.
package org.jetbrains.anko

import android.view.View

fun View.onClick(l: (v: View?) -> Unit) = setOnClickListener { v -> l(v) }

fun View.onLongClick(l: (v: View?) -> Boolean) = setOnLongClickListener { v -> l(v) }
