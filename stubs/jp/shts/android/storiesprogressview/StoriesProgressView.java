// Stands in for StoriesProgressView (jp.shts.android.storiesprogressview.StoriesProgressView): a
// row of one bar per story; the current bar fills over the story duration, then the next starts
// (onNext) and after the last one onComplete. skip() ends the current story at once, reverse()
// goes back one story (or restarts the first) with onPrev; pause/resume hold the running bar.
package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private long storyDuration = 2000;
    private StoriesListener listener;
    private int current = -1;
    private ValueAnimator animator;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) params.leftMargin = gap;
            addView(new Bar(getContext()), params);
        }
        current = -1;
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories() {
        // With no bars this does nothing, where the library reads its first bar and throws.
        if (getChildCount() > 0) start(0);
    }

    public void skip() {
        if (animator != null) animator.end();
    }

    public void reverse() {
        // After onComplete this still goes back a story, because current keeps the last index,
        // where the library ignores reverse() once it has completed.
        if (current < 0) return;
        int previous = Math.max(0, current - 1);
        bar(current).set(0f);
        bar(previous).set(0f);
        start(previous);
        if (listener != null) listener.onPrev();
    }

    public void pause() {
        if (animator != null) animator.pause();
    }

    public void resume() {
        if (animator != null) animator.resume();
    }

    public void destroy() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    private void start(final int index) {
        destroy();
        current = index;
        for (int i = 0; i < getChildCount(); i++) bar(i).set(i < index ? 1f : 0f);
        final ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(storyDuration);
        a.addUpdateListener(animation -> bar(index).set((Float) animation.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) return; // cancelled or replaced
                animator = null;
                bar(index).set(1f);
                if (index + 1 < getChildCount()) {
                    start(index + 1);
                    if (listener != null) listener.onNext();
                } else if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        animator = a;
        a.start();
    }

    private Bar bar(int index) {
        return (Bar) getChildAt(index);
    }

    private static final class Bar extends View {
        private final Paint track = new Paint();
        private final Paint fill = new Paint();
        private float progress;

        Bar(Context context) {
            super(context);
            track.setColor(0x8CFFFFFF);
            fill.setColor(0xFFFFFFFF);
        }

        void set(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), track);
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), fill);
        }
    }
}
