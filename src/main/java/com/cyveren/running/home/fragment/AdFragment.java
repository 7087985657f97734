/*
 * Shows a list of ads in a bottom-anchored dialog and routes a tapped ad either to a web page or
 * through the jump router. getInstance packs a layout id and the ad list into the arguments,
 * onCreate reads them back, onCreateView inflates that layout and binds its views, and initLayout
 * fills a horizontal RecyclerView with the ads. Tapping an item or the close button dismisses the
 * dialog, but only closeDialog also notifies the DismissCallback. show is overridden to add the
 * fragment with an immediate commit that tolerates saved state.
 */
package com.cyveren.running.home.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.common.router.jump.JumpRouter;
import com.cyveren.running.common.router.jump.JumpTarget;
import com.cyveren.running.home.adapter.AdAdapter;
import com.cyveren.running.home.entity.AdEntity;

import java.util.ArrayList;

public class AdFragment extends DialogFragment implements AdAdapter.ItemClickListener {
    /**
     * Stays -1 until onCreate copies the layout id from the arguments, and onCreateView inflates
     * whatever id it holds by then.
     */
    private int mLayoutId = -1;

    public static final String KEY_DATAS = "datas";
    public static final String LAYOUT_ID = "layoutID";
    @Bind(R.id.ad_list)
    RecyclerView adList;
    public boolean mDismissed = false;
    public boolean mShownByMe = true;
    private AdAdapter myAdapter;
    private ArrayList<AdEntity> entities = new ArrayList<>();


    /**
     * The layout id and list go into the arguments bundle, so they are restored with the fragment;
     * the list is stored as a Serializable, which is why it must be an ArrayList.
     */
    public static AdFragment getInstance(int layoutID, ArrayList<AdEntity> adEntities) {
        AdFragment f = new AdFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutID);
        args.putSerializable(KEY_DATAS, adEntities);
        f.setArguments(args);
        return f;
    }


    @NonNull
    @OnClick(R.id.ad_close)
    public void closeDialog() {
        // Dismisses even after the host has saved its state, then calls the callback only if one
        // was set through setCallback.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onDismiss();
        }
    }


    /**
     * Must run after ButterKnife.bind because it uses adList; the adapter gets the list read in
     * onCreate and reports taps back to onItemClick on this fragment.
     */
    public void initLayout() {
        myAdapter = new AdAdapter(getActivity(), entities);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        adList.setLayoutManager(llm);
        adList.setAdapter(myAdapter);
        myAdapter.setItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments from getInstance; without them getArguments() returns null and
        // this line throws.
        this.mLayoutId = getArguments().getInt(LAYOUT_ID);
        entities = (ArrayList<AdEntity>) getArguments().getSerializable(KEY_DATAS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container);
        // A window feature has to be requested before the dialog shows its content, so this runs
        // here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Dismisses first, then looks up the tapped entity in the adapter's list by position;
        // entities with a null or empty URL do nothing more.
        dismissAllowingStateLoss();
        AdEntity adEntity = myAdapter.getDatas().get(position);
        if (adEntity != null) {
            String adUrl = adEntity.getUrl();
            if (!TextUtils.isEmpty(adUrl)) {
                // Prefixes the ad's relative path with a fixed scheme and host so it can be parsed
                // as a URI and matched by the router.
                String url = "paopao://running.example/" + adUrl;
                // Paths containing activity/index open BaseWebActivity with the url query
                // parameter as its URL extra, so a path activity/index?url=X passes X. Every other
                // path goes to JumpRouter, and when parse returns null nothing happens.
                if (url.contains("activity/index")) {
                    Uri uri = Uri.parse(url);
                    String goUrl = uri.getQueryParameter("url");
                    Intent mIntent = new Intent(getContext(), BaseWebActivity.class);
                    mIntent.putExtra("URL", goUrl);
                    startActivity(mIntent);
                } else {
                    JumpTarget target = JumpRouter.getInstance().parse(url);
                    if (target != null) {
                        target.jump(getContext(), 2);
                    }
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // 靠近屏幕底部、水平居中
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // 设置进出动画
        wlp.windowAnimations = R.style.popupwindowAnimationAlpha;
        // 背景不变暗
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);

        //用于点击背景的取消事件
        getDialog().setCanceledOnTouchOutside(true);

        // 设置宽为全屏，高度自适应
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the inflated layout is visible around the list.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private DismissCallback callback;

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;

        // Replaces DialogFragment.show with a synchronous add that does not throw if the activity
        // has already saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitNowAllowingStateLoss();
    }
}
