// Stand-in for the Spotlight walkthrough library's Spotlight (com.takusemba.spotlight, not served
// here). start() lays a view over the activity's decor view, painted in the background colour
// with a circle cut out at the current target's anchor and showing that target's overlay view;
// next() moves to the following target, or finishes after the last; finish() removes the view
// and tells the listener onEnded.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColor;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private SpotlightView spotlightView;
    private int current = -1;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = new ArrayList<>(builder.targets);
        backgroundColor = builder.backgroundColor;
        duration = builder.duration;
        interpolator = builder.interpolator;
        listener = builder.listener;
    }

    public void start() {
        if (spotlightView != null) {
            return;
        }
        spotlightView = new SpotlightView(activity, backgroundColor);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(spotlightView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spotlightView.setAlpha(0f);
        spotlightView.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) {
            listener.onStarted();
        }
        show(0);
    }

    public void next() {
        if (spotlightView != null) {
            show(current + 1);
        }
    }

    /**
     * The view is removed at once and onEnded is called right away. The library's finish first
     * fades the view out over the duration.
     */
    public void finish() {
        if (spotlightView == null) {
            return;
        }
        spotlightView.animate().cancel();
        ViewGroup parent = (ViewGroup) spotlightView.getParent();
        if (parent != null) {
            parent.removeView(spotlightView);
        }
        spotlightView = null;
        current = -1;
        if (listener != null) {
            listener.onEnded();
        }
    }

    /**
     * Switches targets instantly. The library animates the old target out and the new one in.
     */
    private void show(int index) {
        if (index >= targets.size()) {
            finish();
            return;
        }
        current = index;
        spotlightView.setTarget(targets.get(index));
    }

    public static class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor;
        private long duration;
        private TimeInterpolator interpolator;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            backgroundColor = activity.getResources().getColor(backgroundColorRes, activity.getTheme());
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }

    /** Paints the background colour with the current target's circle left clear. */
    private static final class SpotlightView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            paint.setColor(backgroundColor);
            setWillNotDraw(false);
            setClickable(true);
        }

        void setTarget(Target target) {
            this.target = target;
            removeAllViews();
            View overlay = target.getOverlay();
            if (overlay != null) {
                if (overlay.getParent() != null) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                addView(overlay);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // Only a Circle's radius shapes the hole, and it is drawn at full size at once. The
            // library grows the shape over its own duration.
            float radius = target == null || target.getShape() == null ? 0f : target.getShape().getRadius();
            if (radius > 0f) {
                float centerX = getWidth() / 2f;
                float centerY = getHeight() / 2f;
                View anchor = target.getAnchor();
                if (anchor != null) {
                    anchor.getLocationInWindow(anchorLocation);
                    getLocationInWindow(ownLocation);
                    centerX = anchorLocation[0] - ownLocation[0] + anchor.getWidth() / 2f;
                    centerY = anchorLocation[1] - ownLocation[1] + anchor.getHeight() / 2f;
                }
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
