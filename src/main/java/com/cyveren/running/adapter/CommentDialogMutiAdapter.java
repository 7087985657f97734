/*
 * Renders a dynamic's comment thread as a flat list of mixed rows: top-level comments, replies, a
 * "more replies" row and an empty placeholder. The constructor maps each item type to its layout.
 * convert dispatches on the item's type, casts the item to its bean and fills the row. Comment,
 * reply and more rows tag their clickable views with the item type and register them with the
 * quick adapter's child click callbacks, so one listener can tell which kind of row was tapped.
 * The empty row binds no data.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyveren.running.R;
import com.cyveren.running.bean.CommentMoreBean;
import com.cyveren.running.bean.FirstLevelBean;
import com.cyveren.running.bean.SecondLevelBean;
import com.cyveren.running.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comment list of a dynamic: comments (item type 1), their replies (2), a "more replies" row
 * (3) and the empty row (4). The tapped row and like views carry their item type as tag, which the
 * screen's click listeners switch on.
 */
public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The types are taken from the beans, so each item's getItemType matches the layout registered
     * for it.
     */
    private static final int TYPE_FIRST = FirstLevelBean.ITEM_TYPE;
    private static final int TYPE_SECOND = SecondLevelBean.ITEM_TYPE;
    private static final int TYPE_MORE = CommentMoreBean.ITEM_TYPE;
    /** The row shown when there are no comments (the screens add it as type 4). */
    private static final int TYPE_EMPTY = 4;

    private final Context context;
    /**
     * Shared by all rows; SimpleDateFormat is not thread-safe, and here it is used only from
     * convert while rows are bound. The time is formatted in the device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /**
     * Items whose type is not registered here have no layout to inflate.
     */
    public CommentDialogMutiAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_FIRST, R.layout.item_comment_new);
        addItemType(TYPE_SECOND, R.layout.item_comment_child_new);
        addItemType(TYPE_MORE, R.layout.item_comment_more);
        addItemType(TYPE_EMPTY, R.layout.item_comment_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts hold as long as only FirstLevelBean reports TYPE_FIRST and only
        // SecondLevelBean reports TYPE_SECOND.
        switch (item.getItemType()) {
            case TYPE_FIRST:
                bindFirst(helper, (FirstLevelBean) item);
                break;
            case TYPE_SECOND:
                bindSecond(helper, (SecondLevelBean) item);
                break;
            case TYPE_MORE:
                helper.setText(R.id.tv_more, "展开更多回复");
                // Tagged with TYPE_MORE so the shared click listener can tell this row from
                // comment and reply rows.
                helper.getView(R.id.tv_more).setTag(TYPE_MORE);
                helper.addOnClickListener(R.id.tv_more);
                break;
            // TYPE_EMPTY lands here, since its layout needs no data.
            default:
                break;
        }
    }

    private void bindFirst(BaseViewHolder helper, FirstLevelBean bean) {
        GlideUtils.loadCircleImage(context, bean.getHeadImg(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_user_name, bean.getUserName());
        helper.setText(R.id.tv_content, bean.getContent());
        // new Date reads createTime as milliseconds since the epoch.
        helper.setText(R.id.tv_time, dateFormat.format(new Date(bean.getCreateTime())));
        helper.setText(R.id.tv_like_count, String.valueOf(bean.getLikeCount()));
        // An isLike of 1 shows the filled icon, and any other value, 0 included, shows the normal
        // one. An image is set in both cases, so a recycled row never keeps the old one.
        helper.setImageResource(R.id.iv_like, bean.getIsLike() == 1 ? R.mipmap.icon_like : R.mipmap.icon_like_normal);
        tag(helper, TYPE_FIRST);
    }

    private void bindSecond(BaseViewHolder helper, SecondLevelBean bean) {
        GlideUtils.loadCircleImage(context, bean.getHeadImg(), (ImageView) helper.getView(R.id.iv_header));
        // For a reply to someone, the name reads "A ▶ B", author first. Without isReply 1 or a
        // reply name, only the author is shown.
        String name = bean.getIsReply() == 1 && bean.getReplyUserName() != null
                ? bean.getUserName() + " ▶ " + bean.getReplyUserName() : bean.getUserName();
        helper.setText(R.id.tv_user_name, name);
        helper.setText(R.id.tv_content, bean.getContent());
        helper.setText(R.id.tv_time, dateFormat.format(new Date(bean.getCreateTime())));
        helper.setText(R.id.tv_like_count, String.valueOf(bean.getLikeCount()));
        helper.setImageResource(R.id.iv_like, bean.getIsLike() == 1 ? R.mipmap.icon_like : R.mipmap.icon_like_normal);
        tag(helper, TYPE_SECOND);
    }

    /** Tags the row and like views with the item type and sends their taps to the listeners. */
    private void tag(BaseViewHolder helper, int type) {
        // Listeners read these tags, not the adapter item, to learn the row kind. The tags are set
        // on every bind so they match the row just bound.
        helper.getView(R.id.rl_group).setTag(type);
        helper.getView(R.id.ll_like).setTag(type);
        helper.addOnClickListener(R.id.rl_group);
        helper.addOnClickListener(R.id.ll_like);
        // Only the row body takes long presses; the like view takes plain taps only.
        helper.addOnLongClickListener(R.id.rl_group);
    }
}
