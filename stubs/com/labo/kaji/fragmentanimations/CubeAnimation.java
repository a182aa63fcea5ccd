// Stands in for fragment-animations' CubeAnimation (com.labo.kaji.fragmentanimations): a view
// animation that turns the fragment's view like the face of a cube, hinged on the edge it shares
// with the other fragment. Directions: 1 up, 2 down, 3 left, 4 right (the way the content moves).
package com.labo.kaji.fragmentanimations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CubeAnimation extends Animation {

    private final int direction;
    private final boolean enter;
    private final Camera camera = new Camera();
    private int width;
    private int height;

    private CubeAnimation(int direction, boolean enter, long duration) {
        this.direction = direction;
        this.enter = enter;
        setDuration(duration);
    }

    public static CubeAnimation create(int direction, boolean enter, long duration) {
        return new CubeAnimation(direction, enter, duration);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // p: where the view is, in view sizes from its place: the entering view comes from +1 (up,
        // left) or -1 (down, right) to 0, the leaving one goes from 0 to -1 or +1.
        boolean forward = direction == 1 || direction == 3;
        float p = forward ? (enter ? 1 - t : -t) : (enter ? t - 1 : t);
        boolean vertical = direction == 1 || direction == 2;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        if (vertical) camera.rotateX(-90 * p);
        else camera.rotateY(90 * p);
        camera.getMatrix(matrix);
        camera.restore();
        float pivotX = vertical ? width / 2f : (p > 0 ? 0 : width);
        float pivotY = vertical ? (p > 0 ? 0 : height) : height / 2f;
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX + (vertical ? 0 : p * width), pivotY + (vertical ? p * height : 0));
    }
}
