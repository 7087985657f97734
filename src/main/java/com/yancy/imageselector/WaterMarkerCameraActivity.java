/*
 * An Android activity that shows a camera preview, or an image whose path comes in the "bitmap"
 * extra, under a chosen watermark, and returns the watermarked result as a saved JPEG path. In
 * onCreate, loadMarkerData builds the markers array from MarkerSettings, and then initViews adds
 * the preview and one menu image per marker. Menu child i always stands for markers[i]. Tapping a
 * menu item runs selectMarker, which shows or hides the watermark views according to that marker's
 * type bits. A capture comes back to the main thread as MSG_PICTURE_TAKEN on the handler. The
 * complete button renders markersLayer into a bitmap, which a worker thread writes to disk, and
 * message 2 then finishes the activity with the path as the "data" result.
 */
package com.yancy.imageselector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yancy.imageselector.bean.MARKER_TYPE;
import com.yancy.imageselector.bean.MarkerItem;
import com.yancy.imageselector.widget.MarkersLayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the click listener for the four bottom buttons and for every generated menu image, and
 * onClick tells them apart by view id.
 */
public  class WaterMarkerCameraActivity extends Activity implements View.OnClickListener{

    private CameraPreview cameraPreview;
    private RadioGroup menusContainer;
    private ImageView waterMarkImage;
    private TextView waterMarkText;
    /**
     * Whatever this view draws is exactly what generateWatermarkImage saves.
     */
    private MarkersLayer markersLayer;     //渲染出水印图的画布

    private ImageView generateImage;
    /**
     * Filled in onCreate before any view is built, and used as the off-screen offset for the cover
     * animations.
     */
    private int screenWidth;

    /**
     * Two shutter panels that slide in from the screen edges while a picture is taken and slide
     * back out afterwards.
     */
    private View leftCover,rightCover;

    //title
    private ImageView logoImage;
    private TextView  locationText;
    private String    location;
    /**
     * The order of this array is the menu order: index i matches menusContainer child i, and index
     * 1 is the only entry that shows locationText.
     */
    private MarkerItem[] markers;          //保存水印信息

    //底部按钮
    private ImageButton cancelButton;      //取消按钮
    private ImageButton takePictureButton; //拍照按钮
    private ImageButton switchButton;      //切换摄像头按钮
    private ImageView  completeButton;     //完成按钮
    private FrameLayout cameraContainer;   //容纳摄像头预览的画布容器

    /**
     * 生成水印文字
     * @param location      地点信息
     * @param distance      距离(米)
     * @param duration      时长(秒)
     * @param averageSeconds     平均时间(秒)
     * @param formatFlag    信息类型
     * @return 格式化后的文字,类型未知时为空字符串
     */
    private String formatMarkerText(String location,double distance,int duration,int averageSeconds,int formatFlag){
        // An unknown formatFlag leaves the empty string as the result.
        String initText="";
        switch (formatFlag){
            //运动统计信息
            case  0:
                initText=getResources().getString(R.string.run_record_water_marker_module);
                // Splits the seconds into minutes and remainder, so duration 125 gives 2 min 5 s,
                // and averageSeconds 370 gives 6 min 10 s. Dividing distance by 1000 turns meters
                // into kilometers, so 5230 becomes 5.23. The resource string has to accept these
                // five arguments in this order.
                int min=duration/60;
                int avarageMin=averageSeconds/60;
                initText=String.format(initText
                        , distance/1000
                        , min
                        , duration-min*60
                        ,avarageMin
                        ,averageSeconds-avarageMin*60);
                break;
            //单独地点信息
            case 1:
                initText=getResources().getString(R.string.run_record_water_marker_module_1);
                // A null or empty location is formatted as an empty string rather than the word
                // null.
                initText=String.format(initText,distance/1000,TextUtils.isEmpty(location)?"":location);
                break;

            default:
                break;
        }
        return  initText;
    }
    /**
     * 处理拍照结果以及水印图片保存结果
     */
    private MessageHandler handler = new MessageHandler();

    /**
     * The handler is built with the no-argument constructor while the activity is created on the
     * main thread, so it is bound to the main looper. Messages posted from saveBitmap's worker
     * thread therefore run here, where views can be touched.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by the CameraPreview that was given this handler in initViews and
                // switchCamera.
                case CameraPreview.MSG_PICTURE_TAKEN:

                    //拍照完成后显示生成的图片并隐藏挡板
                    takePictureButton.setVisibility(View.GONE);
                    completeButton.setVisibility(View.VISIBLE);

                    // A null bitmap leaves whatever generateImage already showed, but the covers
                    // are still drawn back.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        generateImage.setImageBitmap(bitmap);
                    }
                    hideCovers();
                    break;
                // Sent by saveBitmap, where obj is the saved absolute path, or null when
                // compressing or writing failed.
                case 2:
                    String result = (String) msg.obj;
                    //将水印图片路径返回给调用方
                    if (!TextUtils.isEmpty(result)){
                        Intent intent=new Intent();
                        intent.putExtra("data",result);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        Toast.makeText(WaterMarkerCameraActivity.this,"未生成水印图片",Toast.LENGTH_SHORT).show();
                    }

                default:
                    break;
            }
        }
    }

    /**
     * 在子线程中将水印图片保存为文件
     */
    private void saveBitmap(final Bitmap bitmap) {

        // JPEG compression and file writing run off the main thread, and the outcome comes back
        // only through the handler message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap sends no message at all, so the screen stays as it is.
                if (bitmap != null) {
                    File file = createImageFile();
                    String path = null;
                    try {
                        FileOutputStream fileOut = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG quality. path stays null when compress
                        // returns false or a stream call throws, which makes the handler show the
                        // toast.
                        boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOut);
                        fileOut.flush();
                        fileOut.close();

                        //保存成功后通知主线程
                        if (success) {
                            path = file.getAbsolutePath();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Sent whether the save worked or not, so the handler can either finish or
                    // report the failure.
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = path;
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 修改相应的点击按钮UI显示
     * @param selectView
     */
    private void selectMarker(View selectView){
        // pos stays -1 when selectView is not among the first markers.length children, and
        // updateMarkerView then only marks that view as activated.
        int pos=-1;
        int length=markers.length;
        int i=0;

        // Clears the highlight on every menu item before the chosen one is activated again. This
        // needs at least markers.length children, which initViews adds one per marker.
        for (i=0;i<markers.length;i++){
            View view=menusContainer.getChildAt(i);
            view.setActivated(false);

            if (selectView.equals(view)){
                pos=i;
            }
        }
        updateMarkerView(selectView,pos,length);


    }

    /**
     * 通过改变相应的按钮样式来显示水印效果
     *
     * @param selectView 选中的菜单
     * @param pos        选中菜单的下标
     * @param length     markers的长度
     */
    private void updateMarkerView(View selectView,int pos,int length){
        // The highlight is set before the range check, so even an out-of-range view is marked as
        // selected.
        selectView.setActivated(true);
        if (pos<0||pos>=length){
            return;
        }

        MarkerItem waterItem=markers[pos];

        int textSub=waterItem.getType().getIndex()&0x10;
        int imageSub=waterItem.getType().getIndex()&0x01;

        // Reads the type index as bit flags: the 0x10 bit turns on the text view and the 0x01 bit
        // turns on the image view. For example, an index of 0x11 would show both, and 0x10 would
        // show text only.
        boolean isMutiText=(waterItem.getType().getIndex()&0x10)==0x10;
        boolean isImage=(waterItem.getType().getIndex()&0x01)==0x01;

        waterMarkImage.setVisibility(isImage?View.VISIBLE:View.GONE);
        waterMarkText.setVisibility(isMutiText?View.VISIBLE:View.GONE);

        // The logo is hidden only for NON_TYPE, which is the "no watermark" entry at index 0.
        logoImage.setVisibility(waterItem.getType().equals(MARKER_TYPE.NON_TYPE)?View.GONE:View.VISIBLE);
        // Position 1 is the SINGLE_TEXT location entry built in loadMarkerData, and it is the only
        // one that shows the place name in the title.
        locationText.setVisibility(pos==1?View.VISIBLE:View.GONE);



        // Only fills in content. Which of the views are visible was already decided from the type
        // bits above.
        switch (waterItem.getType()) {

            case NON_TYPE:
                break;

            case MUTI_TEXT_LOCAL_IMG:
                waterMarkImage.setImageResource(waterItem.getImageResId());
                waterMarkText.setText(waterItem.getText());
                break;

            case MUTI_TEXT_REMOTE_IMG:
                waterMarkText.setText(waterItem.getText());
                waterMarkImage.setImageURI(Uri.parse(waterItem.getImageUrl()));
                break;

            case SINGLE_LOCAL_IMG:
                waterMarkImage.setImageResource(waterItem.getImageResId());
                break;

            case SINGLE_REMOTE_IMG:
                waterMarkImage.setImageURI(Uri.parse(waterItem.getImageUrl()));
                break;

            case SINGLE_TEXT:
                waterMarkText.setText(waterItem.getText());
                break;

            default:
                break;
        }
    }


    /**
     * 检测当前设备是否带有摄像头
     * @return
     */
    public static boolean isCameraAvailable(){
        // A device with no camera, or a camera that is busy or not permitted, counts as
        // unavailable: the exception is caught and camera stays null.
        Camera camera;
        try{
            camera= Camera.open();
        }catch (Exception e){
            camera=null;
        }

        if (camera!=null){
            // Released at once, so the probe does not keep the camera that the preview will open
            // next.
            camera.release();
            return true;
        }
        return false;
    }

    /**
     * 加载水印数据
     */
    private void loadMarkerData(){

        // Every value comes from the shared MarkerSettings instance, which has to be filled in
        // before this activity starts.
        MarkerSettings markerSettings=MarkerSettings.getInstance();
        String  routeUrl=markerSettings.getRouteUrl();
        if (routeUrl==null){
            routeUrl="";                //设置默认值
        }

        //运动数据统计图
        String waterText=formatMarkerText(
                 markerSettings.getLocation()     //位置信息
                ,markerSettings.getDistance()      //路程
                ,markerSettings.getDuration()      //时间
                ,markerSettings.getAverageTime()      //平均时间
                ,0
        );


        //保存地点信息
        String locationRouterHint="";
        // Flag 1 gives the distance-plus-location text that the SINGLE_TEXT entry at index 1 uses.
        locationRouterHint=formatMarkerText(
                markerSettings.getLocation()       //地点信息
                ,markerSettings.getDistance()      //路程
                ,markerSettings.getDuration()      //时间
                ,markerSettings.getAverageTime()      //平均时间
                ,1
        );

        // Must be set before initViews, which copies location into locationText.
        location=markerSettings.getPlaceName();



        // Index 0 is the "no watermark" entry, selected by default. Index 1 shows the location
        // text, indexes 2 to 9 pair a local image with the statistics text, and the last entry
        // shows the route image from routeUrl.
        markers= new MarkerItem[]{
                new MarkerItem("","",R.drawable.no_water_marker,MARKER_TYPE.NON_TYPE),
                new MarkerItem(locationRouterHint, "", R.drawable.water_menu_data, MARKER_TYPE.SINGLE_TEXT),

                new MarkerItem(R.drawable.water_aims, waterText, R.drawable.water_menu_aims, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),
                new MarkerItem(R.drawable.water_honner, waterText,R.drawable.water_menu_honner, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_love, waterText, R.drawable.water_menu_love, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_nigth, waterText,R.drawable.water_menu_night, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_summer, waterText,R.drawable.water_menu_summer, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_un, waterText,R.drawable.water_menu_un, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_wind, waterText,R.drawable.water_menu_wind, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(R.drawable.water_text, waterText, R.drawable.water_menu_text, MARKER_TYPE.MUTI_TEXT_LOCAL_IMG),

                new MarkerItem(waterText, R.drawable.water_menu_route, MARKER_TYPE.MUTI_TEXT_REMOTE_IMG,routeUrl)
        };
    }

    /**
     * 初始化View
     */
    private void initViews(){

        // Without a usable camera, cameraPreview and cameraContainer stay null, and takePicture
        // and switchCamera then do nothing.
        if (isCameraAvailable()){
            cameraContainer=(FrameLayout) findViewById(R.id.camera_view_container);

            // Opens camera id 0, and switchCamera moves on from there.
            cameraPreview = new CameraPreview(this,0,  CameraPreview.LayoutMode.NoBlank);
            cameraPreview.setmHandler(handler);
            // Keeps the preview surface beneath the window, so the watermark, title and covers
            // drawn by the views stay visible above it.
            cameraPreview.setZOrderOnTop(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cameraContainer.addView(cameraPreview, params);
        }




        //导航按钮组
        menusContainer=(RadioGroup) findViewById(R.id.water_marker_menus_containers);

        //水印画布
        markersLayer=(MarkersLayer)findViewById(R.id.markers_layer);

        //渲染水印图片
        waterMarkImage=(ImageView)findViewById(R.id.water_marke_img);

        //渲染水印文字
        waterMarkText=(TextView)findViewById(R.id.water_marke_text);

        //最终显示图片
        generateImage=(ImageView) findViewById(R.id.generate_img);

        //Title模块
        logoImage=(ImageView) findViewById(R.id.logo_img);
        locationText=(TextView) findViewById(R.id.location_txt);
        // Shows the place name that loadMarkerData stored.
        locationText.setText(location);

        //遮罩图片
        leftCover=findViewById(R.id.left_cover);
        rightCover=findViewById(R.id.right_cover);

        //置顶
        waterMarkImage.bringToFront();
        waterMarkText.bringToFront();


        //相机界面底部按钮
        cancelButton=(ImageButton) findViewById(R.id.cancel_btn);
        takePictureButton=(ImageButton) findViewById(R.id.take_picture_btn);
        switchButton=(ImageButton) findViewById(R.id.switch_btn);
        completeButton=(ImageButton) findViewById(R.id.complete_btn);

        cancelButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        // Sizes are rounded to the nearest pixel. At density 2.0 the padding is 2 px and the
        // margin 10 px.
        int padding=dpToPx(this,1f);
        int margin=dpToPx(this,5f);

        //初始化水印模块菜单
        for(int i=0;i<markers.length;i++){
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            ImageView imageView = new ImageView(this);
            imageView.setPadding(padding,padding,padding,padding);
            imageView.setImageResource(markers[i].getMenuResId());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setClickable(true);
            imageView.setOnClickListener(this);
            imageView.setBackgroundResource(R.drawable.selector_water_marker_meues);
            // Only the first item starts highlighted, which matches the selectMarker call below.
            if (i==0){
                imageView.setActivated(true);
            }else {
                imageView.setActivated(false);
            }

            menusContainer.addView(imageView, params);
        }


        //默认选中第一个水印
        selectMarker(menusContainer.getChildAt(0));

        // Any extras switch the screen into editing mode: the take and switch buttons are hidden
        // and complete is shown, even when no "bitmap" path is present. Glide loads the image
        // asynchronously into generateImage.
        Intent intent=getIntent();
        if (intent.getExtras()!=null){
            String bitmapPath=intent.getExtras().getString("bitmap");
            if (bitmapPath!=null){
                Glide.with(this)
                        .load(bitmapPath).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                generateImage.setImageBitmap(resource);
                            }
                        });
            }

            // Plays the opening animation so that the loaded image is not covered.
            hideCovers();
            takePictureButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
        }
    }

    /**
     * 拍照,显示两边挡板
     */
    private void takePicture(){
        // The covers close while the picture is being taken, and the handler opens them again when
        // MSG_PICTURE_TAKEN arrives.
        if (cameraPreview!=null){
            cameraPreview.takePicture();
            showCovers();
        }
    }

    /**
     * 切换摄像头
     */
    private void switchCamera(){
        int totalCount=Camera.getNumberOfCameras();
        // The next id wraps around. With 2 cameras, id 1 becomes 2 % 2 = 0, and id 0 becomes 1.
        int CurrentCameraId=cameraPreview!=null?cameraPreview.getmCameraId():0;
        if (totalCount> CurrentCameraId){
            CurrentCameraId++;
            CurrentCameraId%=Camera.getNumberOfCameras();
        }

        if (cameraPreview!=null){
            // The old preview is taken out and a new one is built for the new id, with the same
            // handler and layering as in initViews.
            cameraContainer.removeView(cameraPreview);
            cameraPreview = new CameraPreview(this, CurrentCameraId,  CameraPreview.LayoutMode.NoBlank);
            cameraPreview.setmHandler(handler);
            cameraPreview.setZOrderOnTop(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cameraContainer.addView(cameraPreview, params);
        }

    }

    /**
     * 生成含水印的图片
     *
     */
    private void generateWatermarkImage(){
        //渲染出水印图的画布
        Bitmap bitmap= Bitmap.createBitmap(markersLayer.getWidth(),markersLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);

        // An ARGB_8888 bitmap starts transparent, and JPEG keeps no alpha, so a background or
        // solid white is painted first.
        Drawable drawable=markersLayer.getBackground();
        if (drawable!=null){
            //绘制背景图片
            drawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }

        // Draws the layer and everything it contains on top of that background.
        markersLayer.draw(canvas);

        saveBitmap(bitmap);
    }


    /**
     * 显示两边挡板
     */
    private void showCovers(){

        // Both covers are made visible before they slide.
        leftCover.setVisibility(View.VISIBLE);

        rightCover.setVisibility(View.VISIBLE);

        //动画
        ObjectAnimator animator1=ObjectAnimator.ofFloat(leftCover,"translationX",-screenWidth,-(screenWidth/2));
        animator1.setDuration(100);
        animator1.start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The right cover moves from 1080 to 540, taking 300 ms, so it arrives after the left one.
        ObjectAnimator animator2=ObjectAnimator.ofFloat(rightCover,"translationX",screenWidth,screenWidth/2);
        animator2.setDuration(300);
        animator2.start();

    }

    /**
     * 隐藏两边挡板
     */
    private void hideCovers(){

        // The covers are made visible first so the slide-out animation can be seen, even when they
        // were hidden, as in editing mode.
        leftCover.setVisibility(View.VISIBLE);

        rightCover.setVisibility(View.VISIBLE);

        //动画
        ObjectAnimator animator1=ObjectAnimator.ofFloat(leftCover,"translationX",-(screenWidth/2),-screenWidth);
        animator1.setDuration(300);
        animator1.start();

        // Both animations last 300 ms, so hiding the two covers at the end of this one also covers
        // the left cover's animation.
        ObjectAnimator animator2=ObjectAnimator.ofFloat(rightCover,"translationX",screenWidth/2,screenWidth);
        animator2.setDuration(300);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                leftCover.setVisibility(View.GONE);

                rightCover.setVisibility(View.GONE);
            }
        });
        animator2.start();
    }




    /**
     * 创建文件
     * @return
     */
    private File createImageFile(){
        File file=null;
        // Names have one-second resolution and use a 24-hour clock, so two saves within the same
        // second map to the same file.
        SimpleDateFormat timeFormat=new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date=new Date();
        String date_str=timeFormat.format(date);
        String fileName=date_str+".jpg";
        String filePath=getSaveDirectory();

        File dirFile=new File(filePath);
        // The folder is created on first use. The file itself is created later, by the
        // FileOutputStream in saveBitmap.
        if (!dirFile.exists()){
            dirFile.mkdirs();
        }

        //创建文件
        file=new File(dirFile,fileName);
        return file;
    }

    /**
     * 获取存储目录
     * sdcard  data/data
     * @return
     */
    private String getSaveDirectory(){
        String dirPath="";
        // Files go to a subfolder of external storage when it is mounted, and otherwise to the
        // same subfolder under the app's cache dir. Both paths end in a slash, ready for
        // createImageFile.
        boolean sdCardExist=Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist){
            //保存路径为手机内存卡
            dirPath=Environment.getExternalStorageDirectory()+"/garvira/";
        }else {
            //保存路径为手机内部数据
            dirPath=getCacheDir().getAbsolutePath()+"/garvira/";
        }
        return  dirPath;
    }

    /**
     * dp转换为px
     * @param context
     * @param dp
     * @return
     */
    public int dpToPx(Context context,float dp){
        float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 5 dp at density 1.5 gives 7.5
        // + 0.5, which is 8.
        return (int)(dp*scale+0.5f);
    }

    @Override
    public void onClick(View v) {
        // Menu images have no id, so anything that is not one of the four buttons is treated as a
        // watermark choice.
        int id=v.getId();
        if (id==R.id.cancel_btn){
            finish();
        }else
        if (id==R.id.take_picture_btn){
            takePicture();
            // Disabled so that repeated taps cannot start a second capture. After the capture, the
            // handler hides this button.
            takePictureButton.setEnabled(false);
        }else
        if (id==R.id.switch_btn){
            switchCamera();
        }else
        if (id==R.id.complete_btn){
            generateWatermarkImage();
        }else{
            //导航菜单
            selectMarker(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_marker_camera);

        // Read before initViews, because the cover animations depend on it.
        screenWidth=getResources().getDisplayMetrics().widthPixels;

        //数据初始化
        loadMarkerData();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    boolean cameraReady=false;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Views set up in onCreate are kept when the activity restarts from the stopped state.
    }
}
