/*
 * Manages a RelativeLayout's children as one of three states: a centred rotating icon from the
 * constructor, an inflated content layout, or a message with a button. Each setter first clears
 * whatever state is shown, so any setter can follow any other and the later call replaces the
 * earlier state.
 */
package com.altarix.android.saveya.views.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altarix.android.saveya.utils.interaction.animations.RotateIndefiniteAnimation;

/**
 * A screen area that shows a spinning icon while its content loads, then either the content or a
 * message with a button.
 */
public class LoadingRelativeLayout extends RelativeLayout {

    public LoadingRelativeLayout(Context context, int iconRes) {
        super(context);
        // The layout asks to fill its parent, so it covers the whole area while loading.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // LayoutParams here is RelativeLayout's, which is what makes the centring rule apply.
        params.addRule(CENTER_IN_PARENT);
        addView(icon, params);
        // The rotation runs until clearState clears it.
        RotateIndefiniteAnimation.start(icon);
    }

    /**
     * Replaces the loading state with the layout, inflated at once so its views can be looked up
     * right after.
     */
    public void setContentLayout(int layoutRes) {
        clearState();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }

    /**
     * The message and button are stacked in a column centred horizontally, and the column is
     * centred in this layout; the listener fires from the button only.
     */
    public void setEmptyView(String message, String buttonText, View.OnClickListener listener) {
        clearState();
        LinearLayout empty = new LinearLayout(getContext());
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        empty.addView(text);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(listener);
        empty.addView(button);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(empty, params);
    }

    private void clearState() {
        // Animations are stopped before removal so the rotating icon is not kept animating after
        // it leaves the layout.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }
}
