/*
 * A test screen for two custom progress widgets. Each tap on the CircleScaleView advances its
 * value from 0.50 by 0.01 and wraps back to 0.50 after 0.99. Each tap on the RoundCircleProgress
 * sets it to a random value below its maximum.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.widget.CircleScaleView;
import com.cyveren.running.widget.RoundCircleProgress;

import java.util.Random;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.circle_progress)
    RoundCircleProgress circleProgress;
    @BindView(R.id.root)
    RelativeLayout root;
    private Random mRandom;
    CircleScaleView circleScaleView;
    /**
     * The percent counter behind the CircleScaleView. At the moment it is used it lies between 50
     * and 99, so setValue receives 0.50 to 0.99.
     */
    float pro = 50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        ButterKnife.bind(this);
        mRandom = new Random();


            circleScaleView = (CircleScaleView) findViewById(R.id.circleScaleView);
            if (null != circleScaleView) {
                circleScaleView.setCirclePercent(4,1);
            }
            circleScaleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pro>=100){
                        pro=50;
                    }
                    // Dividing by 100 gives a fraction: pro 73 gives 0.73. pro is then stepped for
                    // the next tap, and reaching 100 resets it to 50 on the following tap.
                    float mProgress = pro/100;
                    circleScaleView.setValue(mProgress);
                    pro++;

                }
            });

    }

    @OnClick({R.id.root, R.id.circle_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_progress:
                // nextFloat lies in [0,1), so the scaled value stays just below getMaxValue(). A
                // click on root matches no case and does nothing.
                circleProgress.setValue(mRandom.nextFloat() * circleProgress.getMaxValue());
                break;
        }
    }
}
