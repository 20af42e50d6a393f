/*
 * Replacement for the mixare AR library's 3x3 matrix (written for this app, not the published
 * library). Rows are a, b, c; columns 1, 2, 3.
 */
package org.mixare.lib.render;

public class Matrix {
    public float a1, a2, a3, b1, b2, b3, c1, c2, c3;

    public Matrix() {
        set(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1});
    }

    /** Sets the nine values, row by row. */
    public void set(float[] m) {
        a1 = m[0]; a2 = m[1]; a3 = m[2];
        b1 = m[3]; b2 = m[4]; b3 = m[5];
        c1 = m[6]; c2 = m[7]; c3 = m[8];
    }

    public void set(Matrix m) {
        set(new float[] {m.a1, m.a2, m.a3, m.b1, m.b2, m.b3, m.c1, m.c2, m.c3});
    }
}
