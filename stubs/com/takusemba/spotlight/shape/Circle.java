// Stand-in for the Spotlight walkthrough library's Circle shape (com.takusemba.spotlight, not
// served here): the radius, in pixels, of the hole cut around a target's anchor (0: no hole).
package com.takusemba.spotlight.shape;

public class Circle {
    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
