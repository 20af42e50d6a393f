/*
 * Replacement for the mixare AR library's screen line (written for this app, not the published
 * library): a 2D point or vector in screen pixels, y pointing down.
 */
package org.mixare.lib.gui;

public class ScreenLine {
    public float x, y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Turns the vector clockwise on screen by the angle, in radians. */
    public void rotate(double angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        set(x * cos - y * sin, x * sin + y * cos);
    }

    public void add(float dx, float dy) {
        set(x + dx, y + dy);
    }
}
