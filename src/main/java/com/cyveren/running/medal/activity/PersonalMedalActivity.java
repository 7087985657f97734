/*
 * Shows a pager of medal detail pages, one PersonalMedalFragment per entry of the medal list
 * passed in the Intent, starting at the given index. Left and right arrows step through the pages,
 * a close button ends the screen and, for achieved medals, a share button starts sharing. Arrow
 * visibility follows the current page through initView, onPageSelected and showView. Sharing opens
 * PreViewActivity, then after short delays switches the current page into its share layout,
 * renders fraScreenPerson to a bitmap, posts it as a BitmapEvent on the default EventBus and
 * switches the page back.
 */
package com.cyveren.running.medal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.medal.entity.BitmapEvent;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.medal.fragment.PersonalMedalFragment;
import com.openeyes.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人勋章详情
 */

public class PersonalMedalActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager_medal)
    ViewPager viewPagerMedal;

    @Bind(R.id.person_medal_share)
    ImageView personMedalShare;
    @Bind(R.id.person_medal_left)
    ImageView personMedalLeft;
    @Bind(R.id.person_medal_right)
    ImageView personMedalRight;

    @Bind(R.id.person_jietu)
    ImageView personJietu;
    @Bind(R.id.person_medal_delete)
    ImageView personMedalDelete;
    @Bind(R.id.fra_screen_person)
    FrameLayout fraScreenPerson;
    private FragmentAdapter fmAapter;
    private List<PersonalMedalFragment> fragments = new ArrayList<>();
    private int currentType;
    /**
     * CURRENTINDEX and TYPE_INDEX both name the extra key "index", the key initView reads for the
     * starting page.
     */
    public static final String CURRENTINDEX = "index";
    public static final String TYPE_INDEX = "index";
    public static final String TYPE_MAXSUM = "maxSum";
    /**
     * Key of the int extra read into currentType. Only TYPE_GET and TYPE_UNGET create pages; any
     * other value leaves the pager empty.
     */
    public static final String TYPE_GETSTATUS = "status";
    public static final int TYPE_GET = 1;
    public static final int TYPE_UNGET = 2;
    /**
     * Medals to page through; the list size gives the page count and decides arrow visibility.
     */
    private List<MedalEntity.DataBean.AchievedsBean> medalList;
    private int currentIndex;
    private String marathonType;
    private boolean shareStarted =false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_medal;

    }

    @Override
    protected void initView() {
        // Reads the extras "status", "type" (empty by default), "data" (a list of AchievedsBean)
        // and "index". "data" must be present, since medalList is used below.
        if (getIntent() != null) {
            currentType = getIntent().getExtras().getInt(TYPE_GETSTATUS);

            marathonType = getIntent().getExtras().getString("type", "");
            medalList = (List<MedalEntity.DataBean.AchievedsBean>) getIntent().getExtras().getSerializable("data");


            currentIndex = getIntent().getExtras().getInt("index");
        }
        // Sets the first arrow state here because setCurrentItem below runs before the listener is
        // added, so no onPageSelected fires for the start page. Example: 5 medals with index 4
        // hide only the right arrow; a single medal hides both.
        if (medalList.size() == 1) {
            personMedalLeft.setVisibility(View.GONE);
            personMedalRight.setVisibility(View.GONE);
        }else {

            if(currentIndex==0){
                personMedalLeft.setVisibility(View.GONE);
            }else if(currentIndex==medalList.size()-1){
                personMedalRight.setVisibility(View.GONE);
            }

        }
        if (currentType == TYPE_GET) {
            for (int i = 0; i < medalList.size(); i++) {
                // Each page gets its position, the total count, its medal and the mode. Achieved
                // pages always get an empty type string.
                fragments.add(PersonalMedalFragment.getInstance(i, medalList.size(), medalList.get(i), TYPE_GET,""));
            }
        } else if (currentType == TYPE_UNGET) {
            // Unachieved medals show neither share nor arrows; onPageSelected returns early for
            // this mode, so they stay hidden.
            hideView();

            for (int i = 0; i < medalList.size(); i++) {
                // Only unachieved pages receive marathonType, and an empty one is passed as ""
                // either way.
                if(!TextUtils.isEmpty(marathonType)){
                    fragments.add(PersonalMedalFragment.getInstance(i, medalList.size(), medalList.get(i), TYPE_UNGET,marathonType));
                }else {
                    fragments.add(PersonalMedalFragment.getInstance(i, medalList.size(), medalList.get(i), TYPE_UNGET,""));
                }

            }
        }


        fmAapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPagerMedal.setAdapter(fmAapter);
        viewPagerMedal.setCurrentItem(currentIndex);
        viewPagerMedal.addOnPageChangeListener(this);


    }

    private void hideView() {
        personMedalShare.setVisibility(View.GONE);
        personMedalLeft.setVisibility(View.GONE);
        personMedalRight.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick({R.id.person_medal_delete, R.id.person_medal_share, R.id.person_medal_left, R.id.person_medal_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_medal_delete:
                finish();
                break;
            case R.id.person_medal_share:
                // Opens the preview screen with a bottom-up transition, then changes this
                // activity's views through delayed posts on the decor view.
                Intent intent = new Intent(this, PreViewActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_up, R.anim.up_bottom);
                final View decorView = getWindow().getDecorView();

                // At 200 ms the current page switches to its share layout; the 300 ms gap before
                // the capture gives that change time to be laid out before drawing.
                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showView(true);

                    }
                },200);

                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Captures the frame while the share layout is showing, hands the bitmap
                        // on through EventBus, then restores the normal layout.
                        Bitmap shot = screenShot(fraScreenPerson);
                        Log.e("sss", "zzzz");
                        EventBus.getDefault().post(new BitmapEvent(shot));
                        Log.e("sss", "xxxx");
                       showView(false);
                    }
                },500);
                shareStarted=true;
                break;
            case R.id.person_medal_left:
                // Steps one page back or forward. ViewPager clamps the item to 0..count-1, and the
                // resulting page change updates the arrows through onPageSelected.
                int left = viewPagerMedal.getCurrentItem() - 1;
                viewPagerMedal.setCurrentItem(left);
                break;
            case R.id.person_medal_right:
                int right = viewPagerMedal.getCurrentItem() + 1;
                viewPagerMedal.setCurrentItem(right);
                break;
        }
    }


    private void showView(boolean shareLayout) {
        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment already held for
        // that position, so this reaches the visible page's views; that page's view must already
        // be created.
        View page = ((Fragment) fmAapter.instantiateItem(viewPagerMedal, viewPagerMedal.getCurrentItem())).getView();
        // true shows the logo, info block and alternate time view, and hides the normal time,
        // current and look views plus the close, share and arrow buttons. false reverses this.
        page.findViewById(R.id.bottom_logo_person).setVisibility(shareLayout ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.rel_info_medal).setVisibility(shareLayout ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.time_frg_person_temp).setVisibility(shareLayout ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.time_frg_person).setVisibility(shareLayout ? View.GONE : View.VISIBLE);
        page.findViewById(R.id.current_frg_person).setVisibility(shareLayout ? View.GONE : View.VISIBLE);
        page.findViewById(R.id.look_frg_person).setVisibility(shareLayout ? View.GONE : View.VISIBLE);
        personMedalDelete.setVisibility(shareLayout ? View.GONE : View.VISIBLE);
        personMedalShare.setVisibility(shareLayout ? View.GONE : View.VISIBLE);
        if(medalList.size()==1){
            personMedalLeft.setVisibility(View.GONE);
            personMedalRight.setVisibility(View.GONE);
        }else {
            // When restoring, the arrows follow the current item. Example: 3 medals on item 2 show
            // left and hide right.
            personMedalLeft.setVisibility(shareLayout || viewPagerMedal.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
            personMedalRight.setVisibility(shareLayout || viewPagerMedal.getCurrentItem() == medalList.size() - 1 ? View.GONE : View.VISIBLE);
        }

    }

    /* 将指定View绘制到白底位图上 */
    public final Bitmap screenShot(View view) {
        // Uses the view's current size, so the view must already be laid out, since
        // Bitmap.createBitmap rejects a zero width or height. ARGB_8888 takes 4 bytes per pixel,
        // so 1080 x 1600 needs about 6.9 MB.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // draw paints the view and its children onto the canvas over the fill, in the view's own
        // coordinates from (0, 0).
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unachieved medals keep both arrows hidden, as hideView left them.
        if (currentType == TYPE_UNGET) {
            return;
        }
        // Example with 4 pages: position 0 shows only right, positions 1 and 2 show both, and
        // position 3 shows only left.
        if (position == 0) {
            personMedalLeft.setVisibility(View.GONE);
            personMedalRight.setVisibility(View.VISIBLE);
        } else if (position < fragments.size() - 1) {
            personMedalLeft.setVisibility(View.VISIBLE);
            personMedalRight.setVisibility(View.VISIBLE);
        } else {
            personMedalLeft.setVisibility(View.VISIBLE);
            personMedalRight.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * viewPager适配器
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<PersonalMedalFragment> fmList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<PersonalMedalFragment> fmList) {
            super(fm);
            this.fmList = fmList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, while getItem indexes the list directly, so the
            // pager only asks for positions below its size.
            return fmList == null ? 0 : fmList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fmList.get(position);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
