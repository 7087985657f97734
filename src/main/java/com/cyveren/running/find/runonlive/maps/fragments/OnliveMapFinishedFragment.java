/*
 * Shows a finished live run on an AMap map: the route polyline, start, end and kilometre markers,
 * runner avatar markers, and a panel of event totals and the first-place runner. The host, reached
 * through mDataProvider, calls refreshEventInfo to have mController draw the selected entry's
 * route. The controller answers through parseTrailSuccess and parseMarkerDataSuccess.
 * refreshEndEventInfo fills the totals and avatars. Tapping an avatar asks the controller for that
 * user, then opens a dialog whose callbacks lead to the user's home page or a chat. The MapView's
 * lifecycle is forwarded from the fragment's own.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.find.runonlive.main.view.RunOnliveView;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapCallback;
import com.cyveren.running.find.runonlive.maps.controller.OnliveMapController;
import com.cyveren.running.find.runonlive.maps.entity.EndEventInfo;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.maps.widget.BitmapCallback;
import com.cyveren.running.find.runonlive.maps.widget.CountTimeView;
import com.cyveren.running.find.runonlive.maps.widget.RunHeadMarkerView;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.runrecord.widget.KmMarkerView;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.openeyes.base.app.ActivityStack;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在线跑步结束后查看地图信息
 */

public class OnliveMapFinishedFragment extends Fragment implements AMap.OnMapLoadedListener
        , AMap.OnMarkerClickListener,OnliveMapCallback,
        OnLiveRunUserDialogFragment.UserActionListener ,
        CountTimeView.OnTimeEndListener{
    /**
     * Argument keys. getInstance writes both keys and onCreate reads them back.
     */
    private static final String KEY_PADDING_TOP = "padding_top_height";
    @Bind(R.id.mapView)
    MapView mMapView;
    @Bind(R.id.top_space)
    Space mTopSpace;
    @Bind(R.id.hide_kms)
    ImageView mHideImgView;
    @Bind(R.id.float_frame_layout)
    RelativeLayout mFloatFrameLayout;
    @Bind(R.id.running_people_num)
    TextView mRunningPeopelNum;
    @Bind(R.id.event_time)
    TextView mEventTimeView;
    @Bind(R.id.city_label)
    TextView mEventCityLabel;
    @Bind(R.id.temperature_textview)
    TextView mTemperatureView;
    @Bind(R.id.weather_icon)
    ImageView mWeatherView;
    @Bind(R.id.first_label)
    TextView mFirstLabel;
    @Bind(R.id.time_cost)
    TextView mTimeCost;
    @Bind(R.id.float_running_people_num)
    TextView mFloatRunNumber;
    @Bind(R.id.float_view_people_num)
    TextView mFloatViewNumber;
    @Bind(R.id.run_distance)
    TextView mRunDistance;
    @Bind(R.id.run_praise_num)
    TextView mRunPraiseView;
    @Bind(R.id.header_view)
    CircleImageView mFirstHeadView;
    @Bind(R.id.first_user_name)
    TextView mFirstUserName;


    /**
     * The latest route bounds from parseTrailSuccess, which fitScaleMap zooms to. The list stays
     * empty until the first route arrives.
     */
    private List<LatLng> mBoundList = new ArrayList<>();
    private int mTopPadding = 0;
    private AMap mAMap;
    /**
     * Set only by onMapLoaded and passed to the zoom helper, so a zoom asked for before the map
     * has loaded is told so.
     */
    private boolean mIsMapLoaded = false;
    private int mIndex = -1;
    private PositionHereTool mPositionHereTool;
    private static final String KEY_INDEX = "key_index";
    private OnliveMapController mController;
    /**
     * Route polylines by route id. parseTrailSuccess removes every stored line from the map before
     * adding the new one, so only the latest route is drawn.
     */
    private Map<String,Polyline> mRouteMap = new ConcurrentHashMap<>();
    /**
     * Start, end and kilometre markers from the last parseMarkerDataSuccess, kept so the next call
     * can remove them first.
     */
    private List<Marker> mKmMarkers = new ArrayList<>();
    protected RunOnliveView mDataProvider;
    /**
     * The first-place runner's account id. It stays empty until refreshEndEventInfo sees a first
     * runner, and onClickShare refuses to share until then.
     */
    private String mFirstUserId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be made through
        // getInstance or be given the same arguments.
        Bundle bundle = getArguments();
        mTopPadding = bundle.getInt(KEY_PADDING_TOP);
        mIndex = bundle.getInt("key_index");
        // A fragment the system made again, after its host was recreated, has no provider from
        // getInstance: its host is the provider.
        if (mDataProvider == null) {
            mDataProvider = (RunOnliveView) getActivity();
        }
        // The controller gets this fragment as its callback, so its results come back through the
        // OnliveMapCallback methods below.
        mController = new OnliveMapController(this,getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onlive_finished_map,container,false
        );
        ButterKnife.bind(this,view);
        // MapView needs each lifecycle step forwarded: onCreate here, then onResume, onPause and
        // onDestroy in the matching fragment methods.
        mMapView.onCreate(savedInstanceState);
        initLayout();
        return view;
    }

    /**
     * Called when the countdown ends. With an event id, it opens the live run screen for that
     * event and finishes the current activity. Without one, it only shows a toast.
     */
    @Override
    public void onTimeEnd() {
        String eventId = mDataProvider.getEventId();
        if(!TextUtils.isEmpty(eventId)){
            Intent intent = new Intent(getActivity(), RunOnliveActivity.class);
            intent.putExtra("key_event_id",eventId);
            startActivity(intent);
            ActivityStack.getInstance().finishActivity(getActivity());
        }else{
            ToastUtils.getInstance().show("直播开始啦");
        }
    }

    /**
     * Adds one runner's avatar marker. The avatar image loads through a callback, so the marker
     * appears once the bitmap is ready, not when this returns.
     */
    private void drawPhoto(final RunUserInfo user, boolean headFlag, final LatLng position) {
        String currentUserId = mDataProvider.getCurrentUserId();
        final boolean isCurrent = TextUtils.equals(user.getAccountId(),currentUserId);
        // The anchor's vertical fraction is 0.5 (centred) for ordinary avatars. The head marker
        // uses another fraction, which depends on whether the runner is the viewer.
        float anchorY = 0.5f;
        if(user.isMe() && headFlag){
            anchorY = 0.643f;
        }else if(!user.isMe() && headFlag){
            anchorY = 0.673f;
        }
        final float finalAnchorY = anchorY;
        // The last argument is true only when the user's live flag equals 1.
        final RunHeadMarkerView mapMarkerView = new RunHeadMarkerView(getActivity(), user.getSex(), user.getImage(),headFlag,user.getLive() == 1);
        mapMarkerView.loadBitmap(new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                mapMarkerView.setBitmap(bitmap);
                MarkerOptions options = new MarkerOptions();
                // The signed-in user's avatar draws above other avatars (z 4 against 2), and both
                // draw above the kilometre markers (z 0).
                options.zIndex(isCurrent?4:2);
                options.anchor(0.5f, finalAnchorY);
                options.position(position);
                options.icon(BitmapDescriptorFactory.fromView(mapMarkerView));
                Marker marker = mAMap.addMarker(options);
                marker.setClickable(true);
                // Attaching the user lets onMarkerClick recover who was tapped. Markers without an
                // object are treated as non-user markers.
                marker.setObject(user);
            }
        });
    }

    /**
     * Builds value-then-unit text. Everything before secondStr gets the value style, and secondStr
     * to the end gets the unit style. For example, "5 people\n" + "runners" styles 0–9 as the
     * value and 9–16 as the unit.
     */
    private SpannableString generateSpannable(String firstStr,String secondStr) {
        String sourceStr = firstStr + secondStr;
        SpannableString spannableString = new SpannableString(sourceStr);
        // The split point is the first indexOf(secondStr), so secondStr must not already occur
        // inside firstStr or the value style ends early.
        spannableString.setSpan(new TextAppearanceSpan(getActivity(),R.style.run_onlive_end_value),0,sourceStr.indexOf(secondStr), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getActivity(),R.style.run_onlive_end_unit),sourceStr.indexOf(secondStr),sourceStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The provider is set straight on the instance and is not in the arguments. A fragment the
     * system recreates gets it in onCreate instead.
     */
    public static OnliveMapFinishedFragment getInstance(int paddingTopHeight, RunOnliveView dataProvider, int index){
        OnliveMapFinishedFragment baseMapFragment = new OnliveMapFinishedFragment();
        baseMapFragment.mDataProvider = dataProvider;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PADDING_TOP,paddingTopHeight);
        bundle.putInt(KEY_INDEX,index);
        baseMapFragment.setArguments(bundle);
        return baseMapFragment;
    }

    /**
     * Turns off the built-in location button and zoom controls, and registers this fragment for
     * map-load and marker-tap events. Called from initLayout after views are bound.
     */
    private void initMapView() {
        mAMap = mMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        if (mAMap != null) {
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMarkerClickListener(this);
        }
        mPositionHereTool = new PositionHereTool();
    }

    /**
     * Re-fits the camera to the current route bounds. This is called by the relocate button and
     * after each new route.
     */
    @OnClick(R.id.relocate)
    public void fitScaleMap() {
        if(mBoundList != null){
            mPositionHereTool.zoomSpan(mBoundList, mIsMapLoaded,mAMap);
        }
    }

    /**
     * The image's activated state records whether the panel is hidden: activated means GONE. Each
     * tap flips both together.
     */
    @OnClick(R.id.hide_kms)
    public void hideFloatFrame() {
        boolean activated = !mHideImgView.isActivated();
        mHideImgView.setActivated(activated);
        mFloatFrameLayout.setVisibility(activated?View.GONE:View.VISIBLE);
    }

    public void initLayout() {
        // Gives the top spacer a height of mTopPadding and a width of 1, pushing the content below
        // the space passed in by the host.
        mTopSpace.setLayoutParams(new RelativeLayout.LayoutParams(1, mTopPadding));
        initMapView();
    }

    /**
     * Sharing needs both the marathon and the first runner, because the shared link carries the
     * first runner's account id and the event id.
     */
    @OnClick({R.id.share_wechat,R.id.share_wechat_comments,R.id.share_sina,R.id.share_qq})
    protected void onClickShare(View view){
        OnliveMarathonEntity marathonEntity = mDataProvider.getMarathon();
        if(marathonEntity == null || TextUtils.isEmpty(mFirstUserId)){
            ToastUtils.getInstance().show("还未获取到完整数据,请稍后:-D");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("示例网" + marathonEntity.getName() + "正在直播中，邀请您加入");
        sp.setText("示例-跑步数据专家");
        sp.setImageUrl("http://www.app.example/res/icon096.png");
        sp.setUrl(URLConstants.WEB_BASE_URL + String.format("/live/running?accountId=%s&eventId=%s",mFirstUserId,mDataProvider.getEventId()));
        // Each button passes its own share code to ShareHelper. Ids not in this list share
        // nothing.
        switch (view.getId()){
            case R.id.share_wechat:
                ShareHelper.share(1, sp);
                break;
            case R.id.share_wechat_comments:
                ShareHelper.share(2, sp);
                break;
            case R.id.share_sina:
                ShareHelper.share(3, sp);
                break;
            case R.id.share_qq:
                ShareHelper.share(4, sp);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, because unbinding sets mMapView to null.
        mMapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onMapLoaded() {
        mIsMapLoaded = true;
    }

    /**
     * Returning true marks the tap as handled. Start, end and kilometre markers carry no user, so
     * they return false and get the map's default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        RunUserInfo userInfo = (RunUserInfo) marker.getObject();
        if(userInfo == null){
            return false;
        }
        // The result comes back asynchronously through onGetUserInfoSuccess.
        mController.requestUserInfo(userInfo.getAccountId(),mDataProvider.getEventId(),userInfo.getEntryId());
        return true;
    }

    @Override
    public void onGetUserInfoSuccess(RunUserInfo userInfo) {
        if(userInfo != null){
            // The dialog gets this fragment as its delegate, so its buttons call onViewUserHome
            // and onSendHelloMsg below.
            OnLiveRunUserDialogFragment.getInstance(userInfo).setmDelegate(this).show(getChildFragmentManager(),"show userInfo");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Opens the viewer's own dynamic list when isMine is true, and another user's home page
     * otherwise. Both screens get the id under "key_userId". An empty id does nothing.
     */
    @Override
    public void onViewUserHome(String userId, boolean isMine) {
        if(!TextUtils.isEmpty(userId)){
            Intent intent = new Intent(getActivity(),isMine? SelfDynamicListActivity.class : OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId",userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onViewUserVideo(String videoUrl, String userId) {

    }

    /**
     * Does nothing when RongIM has no instance. Otherwise it caches the target's name and avatar
     * (a default image when head_url is empty) so the chat screen can show them, then opens a
     * private chat.
     */
    @Override
    public void onSendHelloMsg(String touserId, String head_url, String nick_name) {
        if(RongIM.getInstance() != null) {
            if(TextUtils.isEmpty(head_url)){
                head_url = "http://www.app.example/res/default_photo.png";
            }
            UserInfo userInfo = new UserInfo(touserId,nick_name, Uri.parse(head_url));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            RongIM.getInstance().startPrivateChat(getActivity(), touserId, nick_name);
        }
    }

    @Override
    public void parseMarkerDataSuccess(Map<String, LatLng> startAndEndPointMap, Map<String, LatLng> markerPointMap, String routeId) {
        // Removes the previous batch from both the map and the list before adding new markers, so
        // repeated calls don't stack markers.
        Iterator<Marker> iterator = mKmMarkers.iterator();
        while(iterator.hasNext()){
            Marker kmMarker = iterator.next();
            if(kmMarker!=null) {
                iterator.remove();
                kmMarker.remove();
            }
        }
        if(startAndEndPointMap!= null) {
            Set<String> keySet = startAndEndPointMap.keySet();
            for (String key : keySet) {
                // Only the key "go" gets the start icon, and every other key gets the end icon.
                boolean isStartPointFlag = TextUtils.equals(key,"go");
                MarkerOptions options = new MarkerOptions();
                options.zIndex(0);
                options.anchor(0.5f, 0.5f);
                options.position(startAndEndPointMap.get(key));
                options.icon(BitmapDescriptorFactory.fromResource(isStartPointFlag? R.drawable.start_point_marker_icon:R.drawable.end_pointer_marker_icon));
                Marker marker = mAMap.addMarker(options);
                mKmMarkers.add(marker);
            }
        }
        if(markerPointMap!= null) {
            Set<String> keySet = markerPointMap.keySet();
            for (String key : keySet) {
                MarkerOptions options = new MarkerOptions();
                options.zIndex(0);
                options.anchor(0.5f, 0.5f);
                options.position(markerPointMap.get(key));
                // Each kilometre key is drawn as the marker's label text.
                options.icon(BitmapDescriptorFactory.fromView(new KmMarkerView(getActivity(),R.drawable.km_marker_bg,key)));
                Marker marker = mAMap.addMarker(options);
                mKmMarkers.add(marker);
            }
        }
    }

    /**
     * Replaces the drawn route and zooms to it. boundList becomes the zoom target for later
     * relocate taps.
     */
    @Override
    public void parseTrailSuccess(List<LatLng> pointList, List<LatLng> boundList, int color, String routeId) {
        mBoundList = boundList;
        for(String key:mRouteMap.keySet()){
            Polyline polyline = mRouteMap.get(key);
            polyline.remove();
        }
        PolylineOptions options = new PolylineOptions().addAll(pointList);
        // z 10 draws the route above all markers.
        options.width(20).color(color).setDottedLine(false).useGradient(true).zIndex(10);
        Polyline polyline = mAMap.addPolyline(options);
        mRouteMap.put(routeId,polyline);
        fitScaleMap();
    }


    /**
     * Fills the totals panel and the first-place card, then adds avatar markers for the listed
     * users. A null info leaves everything as it was.
     */
    public synchronized void refreshEndEventInfo(EndEventInfo endEventInfo){
        if(endEventInfo == null) return;
        // The "1" is bold at 50 dip and "st" is 16 dip, since both sizes are in dip (true).
        SpannableString firstSpannableString = new SpannableString("1st");
        firstSpannableString.setSpan(new StyleSpan(Typeface.BOLD),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstSpannableString.setSpan(new AbsoluteSizeSpan(50,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstSpannableString.setSpan(new AbsoluteSizeSpan(16,true),1,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFirstLabel.setText(firstSpannableString);
        mRunningPeopelNum.setText(endEventInfo.getUserNum() + getActivity().getString(R.string.people_run));
        mFloatRunNumber.setText(generateSpannable(endEventInfo.getUserNum() + getActivity().getString(R.string.people) + "\n",getActivity().getString(R.string.run_peoplenum)));
        mFloatViewNumber.setText(generateSpannable(endEventInfo.getViewNum() + getActivity().getString(R.string.people) + "\n",getActivity().getString(R.string.look_runNum)));
        mRunDistance.setText(generateSpannable(NumberFormatUtils.format(endEventInfo.getKm(),1000,2)+"km\n",getActivity().getString(R.string.run_kmnum)));
        mRunPraiseView.setText(generateSpannable(endEventInfo.getPraise() + getActivity().getString(R.string.people) + "\n",getActivity().getString(R.string.click_prise)));
        RunUserInfo firstUserInfo = endEventInfo.getFirst();
        if(firstUserInfo != null) {
            String head_portrait = firstUserInfo.getImage();
            // Any VIP value other than 1 is shown as 0.
            mFirstHeadView.setVip(firstUserInfo.getVip() == 1? 1:0);
            if (TextUtils.isEmpty(head_portrait)) {
                head_portrait = "http://www.app.example/res/default_photo.png";
            }
            Glide.with(getActivity()).load(head_portrait).into(mFirstHeadView);
            // Sex 1 picks one border color, and every other value picks the other.
            mFirstHeadView.setBorderColor(Color.parseColor(firstUserInfo.getSex() == 1?"#4abcf8":"#ffc0cb"));
            mTimeCost.setText(DateUtils.formatDuration(firstUserInfo.getDuration()));
            // Storing this id enables onClickShare.
            mFirstUserId = firstUserInfo.getAccountId();
            mFirstUserName.setText(firstUserInfo.getNick());
        }else{
            // With no first runner, the time shows a zero duration and the share stays disabled.
            mTimeCost.setText(DateUtils.formatDuration(0));
        }
        // Avatar markers are only added here, not cleared first, so each call draws the users'
        // markers again.
        refreshUserMarker(endEventInfo.getUsers());
    }

    /**
     * Fills the event header from the host's marathon and asks the controller to draw the route
     * for the entry at selectedEntryIndex. A null marathon leaves everything as it was.
     */
    public void refreshEventInfo(int selectedEntryIndex) {
        OnliveMarathonEntity marathonEntity = mDataProvider.getMarathon();
        if(marathonEntity != null){
            mEventTimeView.setText(DateUtils.convertFormat(marathonEntity.getMatchStartDate(),"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日"));
            mEventCityLabel.setText(marathonEntity.getCity());
            mTemperatureView.setText(marathonEntity.getTemperature() + "℃");
            mWeatherView.setImageResource(mController.getWeatherIcon(marathonEntity.getWeather()));
            List<OnliveMarathonEntity.EntrysBean> aEntrysBeen = marathonEntity.getEntrys();
            // An index past the end of the entries shows an error toast and draws no route.
            if(aEntrysBeen != null && aEntrysBeen.size() > selectedEntryIndex){
                OnliveMarathonEntity.EntrysBean entrysBean = aEntrysBeen.get(selectedEntryIndex);
                // An empty line color or the text "null" falls back to "000000". The "#" prefix
                // makes it parseable, so "ff0000" becomes "#ff0000".
                String color = (TextUtils.isEmpty(entrysBean.getLineColor()) || TextUtils.equals("null",entrysBean.getLineColor()))?"000000":entrysBean.getLineColor();
                mController.drawRoute(entrysBean.getRoute(),entrysBean.getKmPoint(),Color.parseColor("#" + color),entrysBean.getId());
            }else{
                ToastUtils.getInstance().show("赛事场次Id错误");
            }
        }
    }

    public void refreshUserMarker(List<RunUserInfo> selectedMarkerUsers) {
        if (selectedMarkerUsers != null) {
            for (int j = 0, len = selectedMarkerUsers.size(); j < len; j++) {
                RunUserInfo runUserInfo = selectedMarkerUsers.get(j);
                // Only the first user in the list is drawn with the head style.
                boolean headFlag = j == 0;
                drawPhoto(runUserInfo, headFlag, new LatLng(runUserInfo.getLatitude(), runUserInfo.getLongitude()));
            }
        }
    }
}
