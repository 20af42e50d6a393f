/*
 * Replacement for the mixare AR library's camera (written for this app, not the published
 * library): a pinhole camera looking along its -z axis, x to the right and y up, that projects
 * world points onto a screen of the given size.
 */
package org.mixare.lib.render;

public class Camera {
    /** Horizontal field of view, in radians. */
    public static final float DEFAULT_VIEW_ANGLE = (float) Math.toRadians(45);

    /** Turns world vectors into camera coordinates. */
    public final Matrix transform = new Matrix();

    private final int width;
    private final int height;
    private float dist;
    private final MixVector cameraPoint = new MixVector();

    public Camera(int width, int height, boolean init) {
        this.width = width;
        this.height = height;
        setViewAngle(DEFAULT_VIEW_ANGLE);
    }

    public void setViewAngle(float viewAngle) {
        dist = (float) (width / 2 / Math.tan(viewAngle / 2));
    }

    /**
     * Projects the world point onto the screen, moved by (addX, addY). prj.z keeps the camera's
     * depth: negative in front of the camera, where x and y are valid.
     */
    public void projectPoint(MixVector world, MixVector prj, float addX, float addY) {
        MixVector v = cameraPoint;
        v.prod(transform, world);
        if (v.z < 0) {
            prj.set(width / 2f + dist * v.x / -v.z + addX, height / 2f - dist * v.y / -v.z + addY, v.z);
        } else {
            prj.set(0, 0, v.z);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
