/*
 * Replacement for the mixare AR library's 3D vector (written for this app, not the published
 * library).
 */
package org.mixare.lib.render;

public class MixVector {
    public float x, y, z;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Sets this vector to m times v. */
    public void prod(Matrix m, MixVector v) {
        set(m.a1 * v.x + m.a2 * v.y + m.a3 * v.z,
                m.b1 * v.x + m.b2 * v.y + m.b3 * v.z,
                m.c1 * v.x + m.c2 * v.y + m.c3 * v.z);
    }
}
