/*
 * Draws a circular download button with a filled background disc, a clockwise pie slice for
 * progress over max, an optional moving strip, and a centered glyph chosen by download state.
 * Styled attributes set sizes, colors, background and animation settings once, at construction.
 * After that, the public download methods drive progress, max and the in-progress flag, and each
 * change redraws the view. While animation is on, a Handler loop advances the strip position and
 * invalidates the view; window attach and detach restart or stop that loop. Max and progress
 * survive instance-state saving through a nested Parcelable.
 */
package fm.superplayer.jukebot.old.jukebot.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import fm.superplayer.jukebot.R;
import fm.superplayer.jukebot.current.utils.extensions.ContextExtensionKt;
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils;

public class ProgressButton extends CompoundButton {

    private Paint mCirclePaint;
    private Paint mTextPaint;

    private int mDrawableSize;
    private int mIconsColor;
    private int mInnerSize;

    private int mMax = 100;
    private int mProgress = 0;

    private Rect mRect = new Rect();

    private boolean mAnimating = false;

    private int mAnimationSpeed = 1;
    private int mAnimationDelay = 50;
    private int mAnimationStripWidth = 6;
    /**
     * Position, in progress units, where the moving strip starts; it climbs from mProgress past
     * mMax and then wraps back.
     */
    private int mAnimationProgress = 0;

    private Rect mTempRect = new Rect();
    private RectF mTempRectF = new RectF();
    private Paint mProgressPaint;

    private boolean mIsDownloadOnProgress  = false;

    public ProgressButton(Context context) {
        super(context);
        init(context, null, R.attr.progressButtonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.attr.progressButtonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The values below are read by styleable index, and each one falls back to the field's
        // current default when the attribute is absent.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, R.style.ProgressButton);
        Resources resources = getResources();

        mProgress = attributes.getInteger(12, mProgress);
        mMax = attributes.getInteger(10, mMax);

        int defaultInnerBackgroundColor = ContextCompat.getColor(getContext(), R.color.gray_13);
        int innerBackgroundColor = attributes.getColor(7, defaultInnerBackgroundColor);

        int defaultIconsColor = ContextCompat.getColor(getContext(), R.color.white);
        int iconsColor = attributes.getColor(11, defaultIconsColor);

        mIconsColor = attributes.getColor(8, ContextExtensionKt.getThemeAttr(getContext(), R.attr.colorSecondary));

        mInnerSize = resources.getDimensionPixelSize(R.dimen.progress_inner_size);
        mInnerSize = attributes.getDimensionPixelSize(9, mInnerSize);

        // Control props
        setClickable(attributes.getBoolean(2, false));
        setFocusable(attributes.getBoolean(1, false));

        if (AndroidAPIUtils.isPosOrEqualJellyBean()) {
            setBackground(attributes.getDrawable(0));
        } else {
            setBackgroundDrawable(attributes.getDrawable(0));
        }

        mAnimating = attributes.getBoolean(3, mAnimating);
        mAnimationSpeed = attributes.getInteger(5, mAnimationSpeed);
        mAnimationDelay = attributes.getInteger(4, mAnimationDelay);
        mAnimationStripWidth = attributes.getInteger(6, mAnimationStripWidth);

        attributes.recycle();

        mDrawableSize = getInnerSize();

        mCirclePaint = new Paint();
        mCirclePaint.setColor(innerBackgroundColor);
        mCirclePaint.setAntiAlias(true);

        // drawCenter draws glyphs from string resources rendered in this asset font, so the font
        // must contain those characters.
        Typeface materialDesignIcons = Typeface.createFromAsset(getContext().getAssets(), "icons.ttf");
        materialDesignIcons = Typeface.create(materialDesignIcons, Typeface.NORMAL);

        mTextPaint = new Paint();
        mTextPaint.setTypeface(materialDesignIcons);
        mTextPaint.setColor(mIconsColor);
        mTextPaint.setTextSize(30);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(iconsColor);
        mProgressPaint.setAntiAlias(true);

        if (mAnimating) {
            startAnimating();
        }
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        this.mMax = max;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public int getInnerSize() {
        return mInnerSize;
    }

    /**
     * The guard stops a second call from posting another message and running two loops at double
     * speed; the strip is seeded from the current progress.
     */
    public void startAnimating() {
        if (!mAnimating) {
            mAnimating = true;
            mAnimationProgress = mProgress;
            mAnimationHandler.sendEmptyMessage(0);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mDrawableSize, widthMeasureSpec);
        int height = resolveSize(mDrawableSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mTempRect.set(0, 0, mDrawableSize, mDrawableSize);
        mTempRect.offset((getWidth() - mDrawableSize) / 2, (getHeight() - mDrawableSize) / 2);

        mTempRectF.set(0, 0, mInnerSize, mInnerSize);
        mTempRectF.offset((getWidth() - mInnerSize) / 2, (getHeight() - mInnerSize) / 2);
        canvas.drawArc(mTempRectF, 0, 360, true, mCirclePaint);

        // Guards the divisions by mMax below; with a max of 0, only the download glyph is drawn.
        if (mMax != 0) {
            // Starting at -90 puts zero at the top, and the sweep uses integer math: progress 25
            // of max 100 gives 360*25/100 = 90 degrees, a clockwise quarter.
            canvas.drawArc(mTempRectF, -90, 360 * (mProgress) / mMax, true, mProgressPaint);

            if (mAnimating) {
                // The strip's start angle follows mAnimationProgress the same way: 50 of 100
                // starts at -90+180 = 90 degrees. Its sweep is mAnimationStripWidth degrees, 6 by
                // default.
                canvas.drawArc(mTempRectF, -90 + 360 * (mAnimationProgress) / mMax, mAnimationStripWidth, true, mProgressPaint);
            }

            // Icon for the current download state
            String downloadSymbol = !isDownloadDone() ? !mIsDownloadOnProgress ? getContext().getString(R.string.ic_download) : getContext().getString(R.string.ic_player_pause) : getContext().getString(R.string.ic_download_completed);

            drawCenter(canvas, mTextPaint, downloadSymbol);
        } else {
            drawCenter(canvas, mTextPaint, getContext().getString(R.string.ic_download));
        }
    }

    public void setDownloadOnProgress(Boolean isOnProgress){
        this.mIsDownloadOnProgress = isOnProgress;
        invalidate();
    }

    private void drawCenter(Canvas canvas, Paint paint, String text) {
        canvas.getClipBounds(mRect);
        int cHeight = mRect.height();
        int cWidth = mRect.width();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), mRect);
        // Subtracting the bounds' left and bottom centers the inked glyph rather than its origin.
        // For a 100x100 clip with bounds left 2, width 40, height 30 and bottom 5, x = 50-20-2 =
        // 28 and y = 50+15-5 = 60.
        float x = cWidth / 2f - mRect.width() / 2f - mRect.left;
        float y = cHeight / 2f + mRect.height() / 2f - mRect.bottom;
        canvas.drawText(text, x, y, paint);
    }

    private Handler mAnimationHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (mAnimating) {
                invalidate();
                // Each tick moves the strip by mAnimationSpeed and reposts itself after
                // mAnimationDelay ms; once mAnimating is false, nothing is reposted and the loop
                // ends.
                mAnimationProgress += mAnimationSpeed;
                if (mAnimationProgress > mMax) {
                    // For progress 40, max 100 and speed 1, the strip reaches 101 and jumps back
                    // to 40, so it only sweeps the unfilled arc.
                    mAnimationProgress = mProgress;
                }
                mAnimationHandler.sendEmptyMessageDelayed(0, mAnimationDelay);
            }
        }

    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimating) {
            mAnimationHandler.removeMessages(0);
            mAnimationHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; mAnimating stays set, so onAttachedToWindow restarts it.
        mAnimationHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Only max and progress are saved; the download flag and the animation state come from
        // init again after recreation.
        if (isSaveEnabled()) {
            final SavedState ss = new SavedState(superState);
            ss.mMax = this.mMax;
            ss.mProgress = this.mProgress;
            return ss;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        mMax = ss.mMax;
        mProgress = ss.mProgress;
    }

    public static class SavedState extends BaseSavedState {
        private int mProgress;
        private int mMax;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads progress then max, the same order writeToParcel writes them; changing one order
         * without the other swaps the two values.
         */
        private SavedState(Parcel in) {
            super(in);
            mProgress = in.readInt();
            mMax = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mProgress);
            dest.writeInt(mMax);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * A max of 0 never counts as done, so 0 of 0 still shows the download glyph.
     */
    public boolean isDownloadDone(){
        return mProgress == mMax && mMax != 0;
    }

    /**
     * Max is fixed at 100, so progress is taken as a percentage; the view is also made visible and
     * switched to the pause glyph.
     */
    public void updateDownloadProgress(int progress){
        setVisibility(VISIBLE);
        setDownloadOnProgress(true);
        setMax(100);
        setProgress(progress);
    }

    public void pauseDownload(int progress){
        setVisibility(VISIBLE);
        setDownloadOnProgress(false);
        setMax(100);
        setProgress(progress);
    }

    /**
     * Progress 100 of 100 makes isDownloadDone true, which shows the completed glyph whatever the
     * in-progress flag holds.
     */
    public void completeDownload(){
        setVisibility(VISIBLE);
        setMax(100);
        setProgress(100);
        invalidate();
    }

}
