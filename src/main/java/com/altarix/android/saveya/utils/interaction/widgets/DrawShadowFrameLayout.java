/*
 * Draws a top-edge gradient over its children after the normal draw, with the opacity held in
 * shadowAlpha. setShadowVisible sets that opacity at once or animates it from its current value.
 * Each call cancels any running animation first, so the latest call wins.
 */
package com.altarix.android.saveya.utils.interaction.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame under the toolbar that draws the toolbar's shadow along its top edge while asked to.
 */
public class DrawShadowFrameLayout extends FrameLayout {

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});
    private final int shadowHeight;
    private float shadowAlpha = 1f;
    private ValueAnimator animator;

    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12 at a density of 3; the cast drops any fraction.
        shadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
        // A FrameLayout normally skips its own drawing; clearing this flag makes draw run, so the
        // shadow can be painted.
        setWillNotDraw(false);
    }

    public void setShadowVisible(boolean visible, boolean animate) {
        float target = visible ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            // Starts from the current alpha, so a reversal midway through carries on without a
            // jump.
            animator = ValueAnimator.ofFloat(shadowAlpha, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shadowAlpha = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shadowAlpha = target;
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the shadow lies over them.
        super.draw(canvas);
        if (shadowAlpha > 0f) {
            shadow.setBounds(0, 0, getWidth(), shadowHeight);
            // Scales 0 to 1 onto 0 to 255, e.g. 0.5 becomes 127.
            shadow.setAlpha((int) (255 * shadowAlpha));
            shadow.draw(canvas);
        }
    }
}
