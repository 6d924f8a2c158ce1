/*
 * Draws a colored underline beneath the selected child of a horizontal row of tab views, sliding
 * it and blending its color toward the next tab as a scroll offset grows. The owner passes the
 * current position and fractional offset through setCurrentPosition, and can change the color
 * source with setCustomColorizer or setSelectedIndicatorColors. Each setter stores its state and
 * invalidates the view, and onDraw reads that state to paint one rectangle for the indicator and
 * one for a bottom border. A custom colorizer, when set, takes precedence over the built-in
 * cycling palette.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.altarix.android.saveya.config.prod.R;

class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final int defaultBottomBorderColor;

    private final SimpleTabColorizer defaultColorizer;
    private SlidingTabLayout.TabColorizer customColorizer;

    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default when it has no background; clearing this flag makes
        // the indicator get painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        // An alpha of 38 out of 255 turns the resource color into a faint tint for the border.
        defaultBottomBorderColor = colorWithAlpha(getResources().getColor(R.color.light_blue), (byte)38);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(0xFF33B5E5);

        // This works out to zero pixels at any density, so the border rectangle in onDraw has zero
        // height.
        bottomBorderThickness = (int)(0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // 3dp in pixels, for example 6px at density 2.0; the cast truncates any fraction.
        selectedIndicatorThickness = (int)(3.0F * density);
        selectedIndicatorPaint = new Paint();
    }

    private static int colorWithAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * positionOffset is the 0..1 fraction of the way from position toward position + 1, and onDraw
     * interpolates between the two, so both values are set together.
     */
    void setCurrentPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    void setCustomColorizer(SlidingTabLayout.TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The custom colorizer wins whenever it is non-null.
        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null
                ? customColorizer
                : defaultColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must index an existing child, because getChildAt returns null
            // otherwise and getLeft then fails.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The indicator is interpolated only when it is partway toward a next tab that exists,
            // so on the last tab it stays where it is.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so an offset of 0.25
                    // gives 25% next color and 75% current; red channels of 200 and 0 give 50.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Both edges move linearly: with offset 0.25, current edges 0..100 and next edges
                // 100..220, left = 25 and right = 0.25*220 + 0.75*100 = 130.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip.
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@code color2}, 0.5 will give an even blend,
     *              1.0 will return {@code color1}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Each channel is truncated rather than rounded, and Color.rgb makes the result fully
        // opaque.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Default color source, which picks a color from a fixed palette by tab index.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo wraps positions past the end of the palette: with two colors, position 3
            // gives index 1. The palette needs at least one color, or the modulo throws
            // ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
