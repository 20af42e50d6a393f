/*
 * Replacement for the mixare AR library's screen object (written for this app, not the published
 * library): something PaintScreen.paintObj can draw in its own coordinates.
 */
package org.mixare.lib.gui;

public interface ScreenObj {
    void paint(PaintScreen dw);

    float getWidth();

    float getHeight();
}
