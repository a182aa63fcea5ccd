/*
 * Small checks of shared helpers. They cover the whole-day count of a date from today, in both its
 * extension and function forms, and subscribeOnce, which takes one value, leaves, and sends errors
 * to the callback or, without one, to the log. They also check that a cancel reason set on one
 * CancelFlowManager is read by a new one, so the reason is kept outside the instance.
 */
package fm.superplayer.jukebot.current

import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataPiecesTest {

    @Test
    fun daysFromTodayCountWholeDaysInBothForms() {
        val day = TimeUnit.DAYS.toMillis(1)
        // Today's start as a whole number of days since the epoch; a day is 86,400,000 ms.
        val todayStart = System.currentTimeMillis() / day * day
        assertEquals(0L, Date(todayStart + 1).getDaysFromToday())
        // One millisecond before that start already counts as day -1.
        assertEquals(-1L, getDaysFromToday(Date(todayStart - 1)))
        assertEquals(3L, Date(todayStart + 3 * day).getDaysFromToday())
        // The last millisecond of the third day still counts as 3, so days are truncated, not
        // rounded.
        assertEquals(3L, getDaysFromToday(Date(todayStart + 3 * day + day - 1)))
    }

    @Test
    fun subscribeOnceTakesOneValueThenLeavesAndErrorsGoToTheCallbackOrTheLog() {
        val subject = PublishSubject.create<Int>()
        val got = mutableListOf<Int>()
        subject.subscribeOnce({ got += it })
        subject.onNext(1)
        subject.onNext(2)
        assertEquals(listOf(1), got)
        // After the first value the subscription is gone, so the second onNext reaches nobody.
        assertFalse(subject.hasObservers())

        val failure = IllegalStateException("boom")
        var caught: Throwable? = null
        Observable.error<Int>(failure).subscribeOnce({ got += it }, { caught = it })
        assertTrue(caught === failure)
        Observable.error<Int>(failure).subscribeOnce { got += it }
        // With no error callback, the failure is logged under the Superplayer### tag with the same
        // throwable.
        assertTrue(ShadowLog.getLogsForTag("Superplayer###").any { it.throwable === failure })
        assertEquals(listOf(1), got)
    }

    @Test
    fun theReasonPickedOnOneCancelScreenIsReadByTheNext() {
        CancelFlowManager().setType(CancelFlowManager.Type.NO_ADVANTAGE)
        assertEquals(CancelFlowManager.Type.NO_ADVANTAGE, CancelFlowManager().type)
    }
}
