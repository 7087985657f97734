/*
 * Tests that the race summary and personal best screens format what they load. Durations in
 * seconds become HH:mm:ss, distances in meters become kilometres with two decimals, and counts are
 * shown as they arrive.
 */
package com.cyveren.running.genA.social;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.MyGradeActivity;
import com.cyveren.running.activity.MyRaceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyRaceGradeTest extends SocialBase {

    @Test
    public void myRacesShowBestTimesAndCounts() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/qualifying/my-match/top", "{\"km10\":3725,\"half\":0,\"full\":0,"
                + "\"qualifyingNums\":4,\"qualifyingFinishNums\":3,\"lineMatchNums\":2,\"lineMatchFinishNums\":1,\"bestrecords\":[]}");
        MyRaceActivity screen = start(MyRaceActivity.class);
        TextView ten = screen.findViewById(R.id.tv_ten_km);
        // km10 is 3725 seconds, which is 1 h 2 min 5 s and so 01:02:05; waiting on this text
        // ensures the reply has been applied before the other fields are read.
        waitUntil(() -> "01:02:05".equals(ten.getText().toString()));
        assertEquals("小跑", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The four counts go straight to their labels: 4 sign-ups and 3 finishes for qualifying,
        // then 2 and 1 for line matches.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_rank_baoming)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_rank_complete)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_marathon_baoming)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_marathon_complete)).getText().toString());
    }

    @Test
    public void myGradesShowBestResults() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/running/person/pb", "{\"farthest\":12340,\"longest\":3725,\"km3\":0,\"km5\":1500,"
                + "\"km10\":3100,\"half\":0,\"full\":0}");
        MyGradeActivity screen = start(MyGradeActivity.class);
        TextView five = screen.findViewById(R.id.tv_duration_5);
        // km5 is 1500 s, which is 25 min, so 00:25:00.
        waitUntil(() -> "00:25:00".equals(five.getText().toString()));
        // longest 3725 s is shown as 01:02:05, the same formatting as the race screen.
        assertEquals("01:02:05", ((TextView) screen.findViewById(R.id.tv_duration_all)).getText().toString());
        // km10 is 3100 s, which is 51 min 40 s.
        assertEquals("00:51:40", ((TextView) screen.findViewById(R.id.tv_duration_10)).getText().toString());
        // farthest 12340 meters is shown as 12.34KM.
        assertEquals("12.34KM", ((TextView) screen.findViewById(R.id.tv_dis_all)).getText().toString());
    }
}
