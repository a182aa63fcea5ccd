// Stand-in for Fresco's GenericDraweeHierarchy: one drawable that fills its view and shows the actual image
// (centre-cropped, rounded as asked), else the failure image after a failed load, else the placeholder
// (centre-inside unless its scale type says centre-crop).
package com.facebook.drawee.generic;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    private Drawable placeholderImage;
    private final ScalingUtils.ScaleType placeholderImageScaleType;
    private final Drawable failureImage;
    private final RoundingParams roundingParams;
    private final Drawable topLevelDrawable = new RootDrawable();
    private Bitmap image;
    private boolean failed;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        placeholderImage = builder.placeholderImage;
        placeholderImageScaleType = builder.placeholderImageScaleType;
        failureImage = builder.failureImage;
        roundingParams = builder.roundingParams;
    }

    public Drawable getTopLevelDrawable() {
        return topLevelDrawable;
    }

    /** Shows bitmap as the actual image; null goes back to the placeholder. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        failed = false;
        // The image takes the placeholder's place at once, whereas Fresco's hierarchy fades it in,
        // over 300 ms by default.
        topLevelDrawable.invalidateSelf();
    }

    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        topLevelDrawable.invalidateSelf();
    }

    public void setFailure() {
        failed = true;
        topLevelDrawable.invalidateSelf();
    }

    private class RootDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (failed && failureImage != null) {
                drawScaled(canvas, failureImage, bounds, false);
            } else if (image != null) {
                drawImage(canvas, bounds);
            } else if (placeholderImage != null) {
                drawScaled(canvas, placeholderImage, bounds, placeholderImageScaleType == ScalingUtils.ScaleType.CENTER_CROP);
            }
        }

        private void drawImage(Canvas canvas, Rect bounds) {
            float scale = Math.max(bounds.width() / (float) image.getWidth(), bounds.height() / (float) image.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.left + (bounds.width() - image.getWidth() * scale) / 2f,
                    bounds.top + (bounds.height() - image.getHeight() * scale) / 2f);
            BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            RectF rect = new RectF(bounds);
            // Only the actual image is rounded in this stub; Fresco's hierarchy, with its default
            // rounding method, rounds the placeholder and failure image as well.
            if (roundingParams == null) {
                canvas.drawRect(rect, paint);
            } else if (roundingParams.getRoundAsCircle()) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, paint);
            } else {
                Path path = new Path();
                path.addRoundRect(rect, roundingParams.getCornersRadii(), Path.Direction.CW);
                canvas.drawPath(path, paint);
            }
        }

        private void drawScaled(Canvas canvas, Drawable drawable, Rect bounds, boolean centerCrop) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
                return;
            }
            float fitX = bounds.width() / (float) width;
            float fitY = bounds.height() / (float) height;
            float scale = centerCrop ? Math.max(fitX, fitY) : Math.min(1f, Math.min(fitX, fitY));
            int scaledWidth = Math.round(width * scale);
            int scaledHeight = Math.round(height * scale);
            int left = bounds.left + (bounds.width() - scaledWidth) / 2;
            int top = bounds.top + (bounds.height() - scaledHeight) / 2;
            canvas.save();
            canvas.clipRect(bounds);
            drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
