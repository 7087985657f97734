/*
 * Builds its layout in code: a label, a digits-only field and an OK button stacked vertically
 * inside 16dp padding. OK closes the dialog first, then parses the trimmed text and passes the
 * number on, so an empty or unparsable entry just closes it.
 */
package com.cyveren.running.myprofile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hidden tester dialog, opened from the profile tab during a run: enter a pace (seconds per km)
 * and confirm to hand it to the OnSpaceSetListener (none given: the dialog only closes).
 */
public class SetSpaceDialog extends Dialog {

    public SetSpaceDialog(Context context, final OnSpaceSetListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels for this screen, e.g. 32 px at density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("配速（秒/公里）");
        final EditText input = new EditText(context);
        // Digits only, so the keyboard offers no sign; a digit string too long for an int still
        // lands in the NumberFormatException branch.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                dismiss();
                if (listener != null && !TextUtils.isEmpty(text)) {
                    try {
                        listener.onSpaceSet(Integer.parseInt(text));
                    } catch (NumberFormatException ignored) {
                        // not a number: nothing is set
                    }
                }
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    /**
     * Receives the entered pace as whole seconds per kilometre.
     */
    public interface OnSpaceSetListener {
        void onSpaceSet(int secondsPerKm);
    }
}
