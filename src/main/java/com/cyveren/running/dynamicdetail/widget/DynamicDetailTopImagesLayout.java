/*
 * Shows a swipeable carousel of images with a dot indicator. setImagesUrl builds one square image
 * view per URL and loads each with Glide, sets the dot count to match, and gives the pager a new
 * adapter over those views. The page-change listener passes scroll and selection to the indicator
 * and keeps currentPosition, which every image's click reports to OnItemClickListener. imageViews
 * is shared by loadImages and the adapter and is rebuilt on each setImagesUrl call.
 */
package com.cyveren.running.dynamicdetail.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailTopImagesLayout extends FrameLayout implements View.OnClickListener{

    private Context context;

    private ViewPager viewPager;
    private DotIndicatorView indicatorView;

    private List<SquareImageView> imageViews;

    private int imageCount;

    private int currentPosition;

    private OnItemClickListener itemClickListener;

    /**
     * One listener instance is kept, so the remove-then-add in setupViewPager never attaches it
     * twice across repeated setImagesUrl calls.
     */
    private final MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener();


    public DynamicDetailTopImagesLayout(Context context) {
        this(context, null);
    }

    public DynamicDetailTopImagesLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }


    public DynamicDetailTopImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initList();
        initViews();
    }

    private void initList(){
        imageViews = new ArrayList<>();
    }

    private void loadImages(String[] urls){
        // The old views are dropped and the list is refilled; setupViewPager then installs a new
        // adapter so the pager does not keep showing the old pages.
        imageViews.clear();
        imageCount = urls.length;

        for (int i = 0; i < imageCount; i++) {
            SquareImageView imageView = new SquareImageView(context);

            imageView.setScaleType(ImageView.ScaleType.CENTER);
            com.bumptech.glide.Glide.with(context).load(urls[i]).centerCrop().into(imageView);
            // All images share one handler, which reports currentPosition and not which view was
            // tapped.
            imageView.setOnClickListener(this);

            imageViews.add(imageView);
        }
    }

    private void initViews(){
        // attachToRoot is true, so the inflated children are added to this FrameLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_top_images_layout, this, true);
        viewPager = (ViewPager) findViewById(R.id.images_viewpager);
        indicatorView = (DotIndicatorView) findViewById(R.id.indicator_view);
    }

    private void setupViewPager(){
        viewPager.setAdapter(new KannerPagerAdapter());
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(0);
        // The listener is attached only after setCurrentItem, so it misses that change and the
        // position is reset here by hand.
        currentPosition = 0;
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // positionOffset is the fraction of the way toward the next page, from 0 up to but not
            // including 1.
            indicatorView.updatePosition(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            indicatorView.updatePosition(position, 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class KannerPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its image view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After a reload with fewer URLs, the pager can destroy a page whose position no
            // longer exists in the smaller list; the guard skips it.
            if (position < imageViews.size()) {
                container.removeView(imageViews.get(position));
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(currentPosition);
        }
    }

    /**
     * urls must not be null, since loadImages reads urls.length. An empty array gives zero pages
     * and zero dots.
     */
    public void setImagesUrl(String[] urls){
        loadImages(urls);

        indicatorView.setItemsNumber(urls.length);
        setupViewPager();
    }

    public void setmPageOnclickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The index is the page that was current when the image was tapped.
     */
    public interface OnItemClickListener {

        /**
         * 图片点击事件
         *
         * @param index
         */
        void onItemClick(int index);
    }
}
