/*
 * Builds the list of action buttons shown for a highlight, choosing them by the highlight's
 * content type. provideButtons adds the leading buttons for that type, then addDismissAndCancel
 * appends the shared tail. Cancel is therefore always the last entry, and Dismiss, when present,
 * sits just before it. Each button carries the highlight it was made for, so whoever handles a tap
 * gets the target back from the button itself.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import fm.superplayer.jukebot.current.model.ActionButtonType
import fm.superplayer.jukebot.current.model.HighlightActionButton

class HighlightsActionButtonsProviderImpl : HighlightsActionButtonsProvider {

    /**
     * Each matched branch returns early, so only one branch's buttons are ever added. Example: a
     * PLAYLIST highlight whose options are not dismissable yields PLAY, DOWNLOAD, SHARE, CANCEL. A
     * dismissable LINK highlight yields SHARE, DISMISS, CANCEL.
     */
    override fun provideButtons(highlight: Highlight): ArrayList<HighlightActionButton> {
        val type = highlight.content.type
        var arrayReturn: ArrayList<HighlightActionButton> = arrayListOf()

        // A null type skips the when entirely and falls through to the default set below.
        if (type != null) {
            when (type) {
                HighlightContentType.FILTER -> {
                    arrayReturn.let {
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }
                HighlightContentType.PROMOTION -> {
                    arrayReturn.let {
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }
                HighlightContentType.LINK -> {
                    arrayReturn.let {
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }
                HighlightContentType.FEATURE -> {
                    arrayReturn.let {
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }
                HighlightContentType.PLAYLIST -> {
                    arrayReturn.let {
                        it.add(play(highlight))
                        it.add(download(highlight))
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }
                HighlightContentType.SUBSCRIBE -> {
                    arrayReturn.let {
                        it.add(share(highlight))
                    }
                    addDismissAndCancel(arrayReturn, highlight)
                    return arrayReturn
                }

                else -> {
                }
            }
        }
        // Reached for a null type or for any type that none of the branches above names; these get
        // PLAY and SHARE before the shared tail.
        arrayReturn = arrayListOf<HighlightActionButton>().let {
            it.add(play(highlight))
            it.add(share(highlight))
            it
        }
        addDismissAndCancel(arrayReturn, highlight)
        return arrayReturn
    }

    /**
     * Mutates the given list in place and also returns it, but callers ignore the return value and
     * rely on the mutation. Dismiss is added only when the highlight's options allow it, while
     * Cancel is added unconditionally.
     */
    private fun addDismissAndCancel(
        arrayReturn: ArrayList<HighlightActionButton>,
        highlight: Highlight
    ) =
            arrayReturn.apply {
                if (highlight.options.dismissable) {
                    add(dismiss(highlight))
                }
                add(cancel(highlight))
            }
    /**
     * Titles are fixed literals rather than resources, and every factory stores the highlight so
     * the tap handler knows which item the action targets.
     */
    private fun share(highlight: Highlight): HighlightActionButton {
        return HighlightActionButton(
            title = "Compartilhar", buttonType = ActionButtonType.SHARE, highlight = highlight
        )
    }

    private fun dismiss(highlight: Highlight): HighlightActionButton {
        return HighlightActionButton(
            title = "Deixar de ver", buttonType = ActionButtonType.DISMISS, highlight = highlight
        )
    }

    private fun play(highlight: Highlight): HighlightActionButton {
        return HighlightActionButton(
            title = "Play", buttonType = ActionButtonType.PLAY, highlight = highlight
        )
    }

    private fun download(highlight: Highlight): HighlightActionButton {
        return HighlightActionButton(
            title = "Fazer Download", buttonType = ActionButtonType.DOWNLOAD, highlight = highlight
        )
    }

    private fun cancel(highlight: Highlight): HighlightActionButton {
        return HighlightActionButton(
            title = "Cancelar", buttonType = ActionButtonType.CANCEL, highlight = highlight
        )
    }
}
