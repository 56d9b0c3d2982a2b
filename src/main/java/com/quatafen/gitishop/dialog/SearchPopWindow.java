/*
 * Shows a drop-down popup under an anchor view, holding a single search entry with the given text.
 * The content is built in the constructor, so show(View) can be called right away. Tapping the
 * entry notifies the SearchItemClickListener and closes the popup, and touching outside closes it
 * too. A separate pair of helpers adds a translucent black panel window through the WindowManager
 * and removes it again; pressing back on that mask also removes it.
 */
package com.quatafen.gitishop.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatafen.gitishop.R;

public class SearchPopWindow extends PopupWindow {

    private Context context;
    private WindowManager windowManager;

    private String message;

    private View maskView;

    public SearchPopWindow(Context context, String msg) {
        super(context);
        this.context = context;
        this.message = msg;
        initView();
    }

    private void initView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_homepage_search, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = getContentView();
        // Measuring with a 0 spec, which is MeasureSpec.UNSPECIFIED, gives the content view its
        // natural size before the popup is first shown.
        contentView.measure(0, 0);

        setAnimationStyle(R.style.Dialog_Show_Anim);
        // Being focusable and outside-touchable together lets a touch outside, or the back key,
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // close() checks isShowing, which is already false by the time this callback runs,
                // so the popup is not dismissed twice.
                close();
            }
        });

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.bg_homepage_ppw));

        initUI(view);
    }

    private void initUI(View view) {
        FrameLayout flSearch = view.findViewById(R.id.fl_homepage_ppw_search);
        TextView tvContent = view.findViewById(R.id.tv_homepage_ppw_search);
        tvContent.setText(message);
        flSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener first, then close, so the callback runs while the popup is still
                // showing.
                if (listener != null) {
                    listener.onSearchItemClick();
                }
                close();
            }
        });
    }

    public SearchItemClickListener listener;

    public interface SearchItemClickListener {
        void onSearchItemClick();
    }

    public void setItemListener(SearchItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        // Repeated calls are ignored while the popup is visible; it appears below the anchor,
        // aligned to its left edge.
        if (!isShowing()) {
            showAsDropDown(view);
        }
    }

    private void close() {
        if (isShowing())
            dismiss();
    }

    private void addMaskView(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = -800;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The mask is a panel window attached to the window whose token is passed, so it needs the
        // token of a window that is currently added.
        params.token = token;
        params.windowAnimations = android.R.style.Animation_Toast;

        maskView = new View(context);
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);
        // Key events reach this listener only while the mask view has focus; back removes the mask
        // and consumes the event, and other keys pass through.
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMaskView();
                    return true;
                } else {
                    return false;
                }
            }
        });
        windowManager.addView(maskView, params);
    }

    private void removeMaskView() {
        if (maskView != null) {
            // Removed synchronously, then nulled so that a second call does nothing.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }
}
