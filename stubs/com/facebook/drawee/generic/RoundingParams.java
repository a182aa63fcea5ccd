// Stand-in for Fresco's RoundingParams: the actual image is drawn as a circle or with rounded corners.
package com.facebook.drawee.generic;

public class RoundingParams {

    private final boolean roundAsCircle;
    private final float[] cornersRadii;

    private RoundingParams(boolean roundAsCircle, float[] cornersRadii) {
        this.roundAsCircle = roundAsCircle;
        this.cornersRadii = cornersRadii;
    }

    public static RoundingParams asCircle() {
        return new RoundingParams(true, null);
    }

    /** Radii clockwise from the top-left corner. */
    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RoundingParams(false, new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    boolean getRoundAsCircle() {
        return roundAsCircle;
    }

    /** x and y radius of each corner, in Path.addRoundRect's order. */
    float[] getCornersRadii() {
        return cornersRadii;
    }
}
