/*
 * Loads a campaign order's detail and the user's avatar for an order screen and hands both to the
 * view. loadOrderDetail and loadHeader each subscribe to an Observable from mModel and register
 * the subscription with mRxManager, and their callbacks check mView before touching the view. The
 * avatar path runs loadHeader, then loadAvatar to pick a URL, then loadHeaderBitmap. There the
 * bitmap from Glide is cropped to a centred square and painted as a circle into the shared
 * headerBitmap field, which goes to the view and is also returned by getHeaderBitmap.
 * buildUserInfoPairs stands apart and turns the order's user info into label/value rows.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveren.running.find.compaigns.enrolls.entity.CampaignOrderDetail;
import com.cyveren.running.find.compaigns.enrolls.entity.DynamicFormItem;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class OrderHomePresenter extends OrderHomeContract.Presenter {
    /**
     * Round avatar from the latest load that finished while a view was attached; null until then.
     */
    private Bitmap headerBitmap;

    public CampaignOrderDetail getOrderDetail() {
        return mModel.getOrderDetail();
    }

    /**
     * Returns eleven fixed label/value rows in a set order, then one row per entry of the JSON
     * array in getInfos, in array order; a null userInfo yields an empty list. Values pass through
     * as the getters return them, so rows may hold null values, and infos holding a two-element
     * array gives 13 rows.
     */
    public List<Pair<String, String>> buildUserInfoPairs(CampaignOrderDetail.OrderUserInfo userInfo) {
        List<Pair<String, String>> pairs = new ArrayList<>();
        if (null != userInfo) {
            pairs.add(new Pair<>("姓名", userInfo.getName()));
            pairs.add(new Pair<>("性别", userInfo.getSex()));
            pairs.add(new Pair<>("身高", userInfo.getHeight()));
            pairs.add(new Pair<>("体重", userInfo.getWeight()));
            pairs.add(new Pair<>("手机号", userInfo.getMobile()));
            pairs.add(new Pair<>("地址", userInfo.getCity()));
            pairs.add(new Pair<>("详细地址", userInfo.getAddress()));
            pairs.add(new Pair<>("邮箱", userInfo.getEmail()));
            pairs.add(new Pair<>("鞋子尺寸", userInfo.getShoesSize()));
            pairs.add(new Pair<>("鞋子颜色", userInfo.getShoesColor()));
            pairs.add(new Pair<>("服装", userInfo.getColthSize()));
            String infos = userInfo.getInfos();
            // A null or empty infos string adds no rows; a string that is not valid JSON for this
            // list type makes Gson throw.
            if (!TextUtils.isEmpty(infos)) {
                List<DynamicFormItem> dynamicFormItems = new Gson().fromJson(infos,
                        new TypeToken<List<DynamicFormItem>>() {
                        }.getType());
                // Gson returns null for a JSON null literal, hence the guard before the loop.
                if (dynamicFormItems != null) {
                    for (DynamicFormItem item : dynamicFormItems) {
                        pairs.add(new Pair<>(item.getName(), item.getValue()));
                    }
                }
            }
        }
        return pairs;
    }

    /**
     * Asks Glide for the image as a bitmap for a 100 by 100 target and turns it into a circular
     * avatar; nothing reaches the view unless onResourceReady runs.
     */
    public void loadHeaderBitmap(String avatarUrl) {
        Glide.with(mContext).load(avatarUrl).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @TargetApi(17)
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // With no attached view the result is dropped and headerBitmap keeps its previous
                // contents.
                if (mView != null) {
                    // Crops the largest centred square: a 100x80 result gives side 80, an x offset
                    // of (100-80)/2 = 10 and a y offset of 0.
                    int resourceSize = Math.min(resource.getWidth(), resource.getHeight());
                    Bitmap bitmap = Bitmap.createBitmap(resource, (resource.getWidth() - resourceSize) / 2,
                            (resource.getHeight() - resourceSize) / 2, resourceSize, resourceSize);
                    // headerBitmap is created again whenever the side differs from the previous one.
                    // Later loads of the same side draw into that same instance, and that instance is
                    // what both the view callback and getHeaderBitmap hand out.
                    if (null == headerBitmap || headerBitmap.getWidth() != resourceSize
                            || headerBitmap.getHeight() != resourceSize) {
                        headerBitmap = Bitmap.createBitmap(resourceSize, resourceSize, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(headerBitmap);
                    Paint p = new Paint();
                    // The cropped square is the shader source; the circle of radius side/2 about
                    // the centre touches all four edges, so the corners of the ARGB_8888 target
                    // stay transparent where nothing was drawn before.
                    Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    p.setShader(shader);
                    p.setAntiAlias(true);
                    canvas.drawCircle(resourceSize / 2f, resourceSize / 2f, resourceSize / 2f, p);
                    mView.onHeaderBitmapLoadSuccess(headerBitmap);
                }
            }
        });
    }

    /**
     * Fetches the order detail; isNeedLoading is handed to RxSubscriber unchanged. A null entity
     * is treated like a failure and only shows the failure toast.
     */
    public void loadOrderDetail(String orderId, boolean isNeedLoading) {
        mRxManager.add(mModel.loadOrderDetail(orderId)
                .subscribe(new RxSubscriber<CampaignOrderDetail>(mContext, isNeedLoading) {
                    @Override
                    protected void onSuccess(CampaignOrderDetail entity) {
                        if (null != mView) {
                            if (null != entity) {
                                mView.onLoadSuccess(entity);
                            } else {
                                ToastUtils.show("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        if (null != mView) {
                            ToastUtils.show("获取数据失败！");
                        }
                    }
                }));
    }

    /**
     * Fetches the avatar URL from the model and chains into loadHeaderBitmap; a failure is
     * ignored, so the header stays as it was.
     */
    public void loadHeader() {
        mRxManager.add(mModel.getUserAvatar()
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void onSuccess(String avatarUrl) {
                        loadAvatar(avatarUrl);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {

                    }

                    protected void loadAvatar(String avatarUrl) {
                        String url;
                        // A null or empty URL from the model falls back to a fixed default photo,
                        // so a bitmap load is still attempted.
                        if (TextUtils.isEmpty(avatarUrl)) {
                            url = "http://www.avatar-host.example/photos/default_photo.png";
                        } else {
                            url = avatarUrl;
                        }
                        loadHeaderBitmap(url);
                    }
                }));
    }

    public Bitmap getHeaderBitmap() {
        return headerBitmap;
    }
}
