/*
 * Inflates the activity_chat_body_set layout under the shared toolbar, binds its views and sets
 * the toolbar title from the launching intent's "data" string extra; layout setup and message
 * handling do nothing.
 */
package com.cyveren.running.communicate.chatbodyset;

import android.os.Bundle;
import android.os.Message;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;

public class ChatBodySetActivity extends WithCommonBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_body_set);
        // Binding runs after setContentView so the inflated views exist.
        ButterKnife.bind(this);
        // getStringExtra returns null when the launcher omitted "data".
        setToolbarTitle(getIntent().getStringExtra("data"));
        initLayout();
    }

    @Override
    protected void initLayout() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // False reports every message as unhandled.
        return false;
    }
}
