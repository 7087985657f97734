/*
 * Feeds a RecyclerView of work items laid out two across. Each cover is sized to half the screen
 * width minus a margin, and its height is scaled to keep the cover's own aspect ratio. The cover,
 * a round avatar and the nick are then loaded. loadMore and refreshData change the shared list in
 * place and redraw everything.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.entities.WorkData;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.MyViewHolder> {
    List<WorkData> mDatas;
    Context context;

    public WorkAdapter(Context context, List<WorkData> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_work_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WorkData entity = mDatas.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imgMain.getLayoutParams();
        // Takes the width in pixels minus 45, then halves it with integer division. For a 1080
        // screen, 1035 / 2 gives 517.
        int screenWidth = ScreenUtils.getScreenWidth(holder.itemView.getContext())-45;
        float aW = screenWidth / 2;
        params.width = (int) (aW);
        // This is the ratio of slot width to the cover's own width. For a 1000 × 1500 cover it is
        // 0.517, so the height becomes 1500 × 0.517 = 775 after truncation.
        float bate = (aW + 0.0f) / entity.getWidth();
        params.height = (int) (entity.getHeight() * bate);
        holder.imgMain.setLayoutParams(params);
        // The image loader gets the same width and height that were just set on the view.
        GlideUtils.loadImageSize(context, entity.getCover(), holder.imgMain, params.width, params.height);
        GlideUtils.loadCircleImage(context,entity.getHead(),holder.headImg,R.drawable.default_photo);
        holder.nameTv.setText(entity.getNick());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void loadMore(List<WorkData> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Empties the list and refills it, so the adapter keeps the list object it was built with.
     */
    public void refreshData(List<WorkData> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_main)
        ImageView imgMain;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.cardview)
        LinearLayout cardview;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
