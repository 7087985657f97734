/*
 * A LinearLayout card with three constructors that all funnel into the three-argument one, which
 * inflates the achievement card layout into itself and binds its views; it holds no data.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AchievementCardView extends LinearLayout {

    View view;

    public AchievementCardView(Context context) {
        this(context, null);
    }

    public AchievementCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchievementCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout as a child, and the returned view
        // is this card itself.
        view = LayoutInflater.from(context).inflate(R.layout.card_view_achievement, this);
        ButterKnife.bind(this, view);
        initviews();
    }
    private void initviews() {
    }

}
