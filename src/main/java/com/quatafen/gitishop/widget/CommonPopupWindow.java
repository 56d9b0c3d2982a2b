/*
 * The Builder collects the layout, size, animation, outside-touch and dim settings. create
 * inflates the layout, applies them, lets the ViewInterface wire the views and then dims the
 * owning activity's window. The popup keeps only the context, which dismiss uses to put the window
 * alpha back to 1. Callers still show it with the usual PopupWindow show methods.
 */
package com.quatafen.gitishop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow made by its Builder from a layout id. The builder hands the inflated view to a
 * ViewInterface to wire it, and can dim the screen behind the popup until it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Needed after creation only to reach the activity window for dimming and restoring.
     */
    private Context mContext;

    private CommonPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restoring after super.dismiss undoes the dimming that create applied, whichever way
        // dismiss is called.
        setBackGroundLevel(1.0f);
    }

    /**
     * Sets the alpha of the activity window behind the popup (1 is no dimming).
     */
    private void setBackGroundLevel(float level) {
        // With a non-activity context nothing is dimmed or restored.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            // The alpha of the whole window: 1 is opaque and 0.5 half-transparent; it takes effect
            // only through setAttributes.
            params.alpha = level;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public interface ViewInterface {
        /**
         * Receives the inflated root and the layout id, so one implementation can serve several
         * layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        /**
         * Defaults: wrap-content size, no custom animation, no dimming, and outside touches
         * dismiss.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks no style set; create then keeps PopupWindow's default animation.
         */
        private int animationStyle = -1;
        private ViewInterface listener;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Has to be called before create; the id 0 left otherwise names no layout to inflate.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Dims the screen behind the popup to this alpha, e.g. 0.9f.
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflated without a parent, so the layout root's own size attributes are ignored and
            // width and height come from the builder.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // A background is needed for outside touches to dismiss; focus lets its fields type.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Being focusable also lets the back key dismiss the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (listener != null) {
                // Called before create returns, so the views are wired before the caller shows the
                // popup.
                listener.getChildView(view, layoutResId);
            }
            // The activity is dimmed now, at creation, and stays dimmed until dismiss, even if
            // show comes later.
            popupWindow.setBackGroundLevel(backGroundLevel);
            return popupWindow;
        }
    }
}
