package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.ViewJump;

/**
 * Tells the user a run's data was judged abnormal (a non-zero status) and so does not count; the
 * user may complain about it, which opens the complaint screen for the run.
 */
public class RunDataErrorDialog extends Dialog {
    private final Context context;
    private final int status;
    private final String runId;

    public RunDataErrorDialog(Context context, int status, String runId) {
        super(context);
        this.context = context;
        this.status = status;
        this.runId = runId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_run_data_error);
        ((TextView) findViewById(R.id.tv_content)).setText(
                "本次跑步数据异常（" + status + "），成绩不计入排名。如有疑问请申诉。");
        findViewById(R.id.tv_complain).setOnClickListener(v -> {
            dismiss();
            ViewJump.toErrorComplain(context, runId);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
