/*
 * A numeric keypad view with ten digit keys and one delete key that edits one of three values,
 * chosen by type. Distance and time are fixed four-digit strings filled from left to right, while
 * calories are a string of up to four digits. After each change, the formatted value is passed to
 * the KeyboradChangeListener. The listener must be set before any key press or clear, because it
 * is called without a null check.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;

public class MyKeyboradView extends LinearLayout {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    /**
     * tv11 is the delete key, an ImageView; tv1 to tv10 are the digit keys, with tv10 typing 0.
     */
    @BindView(R.id.tv11)
    ImageView tv11;
    private String data = "";
    /**
     * km and time each hold four digit slots; count is the index of the next slot to fill.
     */
    private String km = "0000";
    private String time = "0000";
    /**
     * Starts empty, so the first digit is appended; after clear it is "0", which the first digit
     * replaces.
     */
    private String kcal = "";
    /**
     * count is shared by km and time, so it matches only the type used since the last clear.
     */
    private int count = 0;
    private int type;//输入类型0是里程，1是时间，2是卡路里
    private View view;

    /**
     * Replaces the order-th question mark, counted from 1, with newString; e.g. ("a?b?c", "X", 2)
     * finds index 1, then 3, and gives "a?bXc". It expects order to be at least 1 and content to
     * hold at least order question marks.
     */
    public static String replaceString(String content, String newString, int order) {
        int startindex = content.indexOf("?");
        for (int i = 1; i != order; i++) {
            startindex++;
            startindex = content.indexOf("?", startindex);
        }
        return content.substring(0, startindex) + newString + content.substring(startindex + 1);
    }

    public MyKeyboradView(Context context) {
        this(context, null);
    }

    public MyKeyboradView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyKeyboradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, and the bind must come before initviews, which uses
        // the bound fields.
        view = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_view, this);
        ButterKnife.bind(this, view);
        initviews();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyKeyboradView.KeyboradChangeListener getKeyboradChangeListener() {
        return keyboradChangeListener;
    }

    public void setKeyboradChangeListener(MyKeyboradView.KeyboradChangeListener keyboradChangeListener) {
        this.keyboradChangeListener = keyboradChangeListener;
    }

    public interface KeyboradChangeListener {
        void numberChange(String string);
    }

    KeyboradChangeListener keyboradChangeListener;

    /**
     * Each key's tag is the digit it types, read back in onViewClicked.
     */
    private void initviews() {
        tv1.setTag("1");
        tv2.setTag("2");
        tv3.setTag("3");
        tv4.setTag("4");
        tv5.setTag("5");
        tv6.setTag("6");
        tv7.setTag("7");
        tv8.setTag("8");
        tv9.setTag("9");
        tv10.setTag("0");

    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9,R.id.tv10,R.id.tv11})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
            case R.id.tv7:
            case R.id.tv8:
            case R.id.tv9:
            case R.id.tv10:
                String tag = (String) view.getTag();
                switch (type) {
                    case 0:
                        // Distance digits overwrite the slot at count; e.g. pressing 5 then 2 on
                        // "0000" gives "5000" then "5200", reported as "52 00" with a space after
                        // the second digit.
                        if (count < 4) {
                            StringBuilder stringBuilder = new StringBuilder(km);
                            stringBuilder.replace(count, count + 1, tag);
                            km = stringBuilder.toString();
                            count++;
                            keyboradChangeListener.numberChange(new StringBuilder(km).insert(2, " ").toString());
                        }

                        break;
                    case 1:
                        if (count < 4) {
                            StringBuilder stringBuilder = new StringBuilder(time);
                            stringBuilder.replace(count, count + 1, tag);
                            time = stringBuilder.toString();
                            count++;
                            keyboradChangeListener.numberChange(new StringBuilder(time).insert(2, " ").toString());
                        }
                        break;
                    case 2:
                        // Calories grow up to four digits; a lone "0" is replaced instead of
                        // extended, so "0" then 7 then 5 gives "7", then "75".
                        if (kcal.length() < 4) {
                            if (kcal.equals("0"))
                                kcal = tag;
                            else
                                kcal = kcal + tag;
                            keyboradChangeListener.numberChange(kcal);
                        }
                        break;
                }


                break;

            case R.id.tv11:
                switch (type) {
                    case 0:
                        if (count > 0) {
                            // With i = 4 - count, the replaced index is count - 1, the last filled
                            // slot; e.g. count 2 on "5200" zeroes index 1, giving "5000", and
                            // count becomes 1.
                            int i = 4 - count;
                            StringBuilder stringBuilder = new StringBuilder(km);
                            stringBuilder.replace(km.length() - i - 1, km.length() - i, "0");
                            km = stringBuilder.toString();
                            count--;
                            keyboradChangeListener.numberChange(new StringBuilder(km).insert(2, " ").toString());
                        }
                        break;
                    case 1:
                        if (count > 0) {
                            int i = 4 - count;
                            StringBuilder stringBuilder = new StringBuilder(time);
                            stringBuilder.replace(time.length() - i - 1, time.length() - i, "0");
                            time = stringBuilder.toString();
                            count--;
                            keyboradChangeListener.numberChange(new StringBuilder(time).insert(2, " ").toString());
                        }
                        break;
                   case 2:
                       // Deleting the only digit leaves "0" rather than an empty string, and
                       // deleting from "0" reports "0" again.
                       if (kcal.length() > 0) {
                           if (kcal.length() == 1)
                               kcal = "0";
                           else
                               kcal = kcal.substring(0, kcal.length() - 1);
                           keyboradChangeListener.numberChange(kcal);
                        }
                       break;
                }
                break;


        }
    }

    /**
     * All three values are reset, but only the value for the current type is reported to the
     * listener.
     */
    public void clear() {
        data = "";
        km = "0000";
        time = "0000";
        kcal = "0";
        count = 0;
        switch (type) {
            case 0:
                keyboradChangeListener.numberChange(new StringBuilder(km).insert(2, " ").toString());

                break;
            case 1:
                keyboradChangeListener.numberChange(new StringBuilder(time).insert(2, " ").toString());
                break;
            case 2:
                keyboradChangeListener.numberChange(kcal);
                break;
        }
    }
}
