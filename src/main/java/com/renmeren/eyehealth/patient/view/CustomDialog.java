/*
 * Builds a simple dialog in code. Builder collects a title, a message and up to two labeled
 * buttons with listeners, and create stacks them vertically in a LinearLayout with 16dp padding. A
 * button appears only when its text was set. Clicking it calls its listener with the dialog and
 * the button constant, or dismisses the dialog when no listener was given. Buttons share the
 * bottom row equally by weight.
 */
package com.renmeren.eyehealth.patient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义提示对话框：标题、内容和确定/取消两个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining; nothing is built until create, and each create call
     * produces a fresh dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 16dp converted by density and truncated: at density 2.0 this is 32px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            // A null or empty title skips the title view, so the message sits at the top.
            if (!TextUtils.isEmpty(title)) {
                TextView tv_title = new TextView(context);
                tv_title.setText(title);
                tv_title.setTextSize(18);
                tv_title.setGravity(Gravity.CENTER);
                layout.addView(tv_title);
            }
            TextView tv_message = new TextView(context);
            // The message view is always added; a null message shows as empty text.
            tv_message.setText(message);
            tv_message.setPadding(0, pad, 0, pad);
            layout.addView(tv_message);
            LinearLayout buttons = new LinearLayout(context);
            layout.addView(buttons);
            // Positive is added before negative, so in this horizontal row it sits on the left.
            addButton(dialog, buttons, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, buttons, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Null text means no button; an empty string still adds a blank button.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A supplied listener replaces dismissal, so it must dismiss the dialog itself
                    // if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 gives each present button an equal share of the row.
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
