/*
 * Builds a confirmation dialog from a title, a message and up to two buttons, all set through
 * chained setters and only turned into views in onCreate. Dialog runs onCreate when the dialog is
 * first created, normally on the first show(), and onCreate reads the stored fields only then. So
 * every setter, and setGravity, must be called before that; later calls change nothing on screen.
 * Parts with no text are hidden. The positive button shows only after setPositiveButton, and the
 * negative one only after setNegativeButton with non-empty text. Either button runs its listener
 * and then dismisses.
 */
package com.quatafen.gitishop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.utils.CommonUtils;

public class ConfirmDialog extends Dialog {
    private Context context;
    /**
     * Gravity for the message area, applied only when a message is set; defaults to centred.
     */
    int gravity = Gravity.CENTER;

    private RelativeLayout titleLayout;
    RelativeLayout msgLayout;

    private TextView title;
    private TextView message;
    private View line;
    private TextView positive;
    private TextView negative;

    private CharSequence titleStr;
    private CharSequence msgStr;
    private CharSequence positiveStr;
    private CharSequence negativeStr;
    /**
     * Drawable resource id for the positive button; 0 keeps the layout's own background.
     */
    int background;
    /**
     * Colour resource id, not a colour value, for the positive text; 0 falls back to R.color.blue.
     */
    int textColor;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Set only by setPositiveButton and setNegativeButton; while false, the matching button and
     * the divider line are hidden whatever text is stored.
     */
    private boolean bYes;
    private boolean bNo;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Width is 30 pixels less than CommonUtils.getScreenW(context); height wraps the content.
        getWindow().setLayout(CommonUtils.getScreenW(context) - 30, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);

        title = findViewById(R.id.title);
        if (titleStr == null || TextUtils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.GONE);
            // With no title, the message area takes the freed space and gets 30dp above and below;
            // the cast requires msgLayout's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.topMargin = CommonUtils.dip2px(context, 30);
            lp.bottomMargin = CommonUtils.dip2px(context, 30);
            msgLayout.setLayoutParams(lp);
        } else {
            title.setText(titleStr);
        }

        message = findViewById(R.id.message);
        if (msgStr == null || TextUtils.isEmpty(msgStr.toString())) {
            msgLayout.setVisibility(View.GONE);
        } else {
            Log.e("##########", "gravity==" + gravity);
            msgLayout.setGravity(gravity);
            message.setText(msgStr);
        }

        line = findViewById(R.id.line);

        negative = findViewById(R.id.negative);
        if (negativeStr == null || TextUtils.isEmpty(negativeStr.toString())) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            negative.setText(negativeStr);
        }
        // The listener runs before dismiss(), so it still sees the dialog showing; the dialog
        // closes even when no listener was given.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });

        positive = findViewById(R.id.positive);
        if (background != 0)
            positive.setBackgroundResource(background);
        positive.setTextColor(ContextCompat.getColor(context, textColor == 0 ? R.color.blue : textColor));
        positive.setText(positiveStr == null ? "" : positiveStr);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // The positive button has no empty-text check, so this flag alone decides whether it
        // shows; a call with null text shows an empty button.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setCaption(CharSequence text) {
        this.titleStr = text;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence text) {
        this.msgStr = text;
        return this;
    }

    /**
     * Both ids are only stored here for onCreate to use; passing 0 for either keeps the defaults.
     */
    public ConfirmDialog setPositiveButton(CharSequence text, int background, int textColor, View.OnClickListener listener) {
        bYes = true;
        this.positiveStr = text;
        this.background = background;
        this.textColor = textColor;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }
}
