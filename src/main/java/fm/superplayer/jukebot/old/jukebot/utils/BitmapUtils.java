/*
 * Provides a Fresco postprocessor that redraws an image with elliptical corners. process copies
 * the source into a new bitmap of the same size and paints only inside a path whose four corners
 * are quarter ellipses, each sized as a fraction of the width and height.
 */
package fm.superplayer.jukebot.old.jukebot.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BitmapUtils {

    public static class EllipseCornerPostprocessor extends BasePostprocessor {

        private float widthPercentage;
        private float heightPercentage;

        public EllipseCornerPostprocessor(float widthPercentage, float heightPercentage) {
            this.widthPercentage = widthPercentage;
            this.heightPercentage = heightPercentage;
        }

        @Override
        public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
            int width = source.getWidth();
            int height = source.getHeight();
            // Each fraction is taken of its own side: 0.1 on a 200 px wide image gives 20 px, so
            // the corner oval is 40 px wide.
            int cornerWidth = Math.round(width * widthPercentage);
            int cornerHeight = Math.round(height * heightPercentage);
            RectF ovalRect = new RectF(0f, 0f, cornerWidth * 2, cornerHeight * 2);
            CloseableReference<Bitmap> outputRef = bitmapFactory.createBitmap(width, height);
            try {
                Bitmap output = outputRef.get();
                // Pixels outside the path are never painted, so they must stay transparent.
                output.setHasAlpha(true);
                Canvas canvas = new Canvas(output);
                BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setShader(shader);

                // The path runs clockwise from the top edge. Each arcTo turns one corner through
                // 90 degrees on the oval moved into that corner, starting at 270 degrees for the
                // top right.
                Path path = new Path();
                path.moveTo(cornerWidth, 0f);
                path.lineTo(width - cornerWidth, 0f);
                ovalRect.offsetTo(width - cornerWidth * 2, 0f);
                path.arcTo(ovalRect, 270, 90);
                path.lineTo(width, height - cornerHeight);
                ovalRect.offsetTo(width - cornerWidth * 2, height - cornerHeight * 2);
                path.arcTo(ovalRect, 0, 90);
                path.lineTo(cornerWidth, height);
                ovalRect.offsetTo(0f, height - cornerHeight * 2);
                path.arcTo(ovalRect, 90, 90);
                path.lineTo(0f, cornerHeight);
                ovalRect.offsetTo(0f, 0f);
                path.arcTo(ovalRect, 180, 90);

                canvas.drawPath(path, paint);

                // The caller gets a clone, and the finally closes this method's own reference.
                return CloseableReference.cloneOrNull(outputRef);
            } finally {
                CloseableReference.closeSafely(outputRef);
            }
        }
    }
}
