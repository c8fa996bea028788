// Stand-in for the Spotlight walkthrough library's Target (com.takusemba.spotlight, not served
// here): one step of the walkthrough, an anchor view to light up (the overlay's centre when
// none), the shape of the hole and the overlay view shown over the dimmed screen.
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public class Target {
    private final View anchor;
    private final Circle shape;
    private final View overlay;

    private Target(View anchor, Circle shape, View overlay) {
        this.anchor = anchor;
        this.shape = shape;
        this.overlay = overlay;
    }

    View getAnchor() {
        return anchor;
    }

    Circle getShape() {
        return shape;
    }

    View getOverlay() {
        return overlay;
    }

    public static class Builder {
        private View anchor;
        private Circle shape;
        private View overlay;

        /**
         * Keeps the view, and SpotlightView reads its window position at every draw. The library's
         * setAnchor reads the view's centre once, when it is called.
         */
        public Builder setAnchor(View view) {
            anchor = view;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, overlay);
        }
    }
}
