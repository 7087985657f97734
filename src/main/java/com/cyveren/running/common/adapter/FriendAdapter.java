/*
 * Fills a friend list with one row per UserInfoEntity and, in select mode, tracks which users are
 * checked. getView reuses row views through a ViewHolder stored as the view's tag. It binds the
 * name, avatar, age and sex label, signature and level, then attaches click and check listeners
 * for that row's user. Plain clicks, checks and unchecks are sent as Messages to the Handler given
 * to the constructor, using codes from ChooseFriendActivity. checkedUsers is the adapter's own
 * record of selections and is emptied whenever the mode is set.
 */
package com.cyveren.running.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ChooseFriendActivity;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<UserInfoEntity> users;
    private Context context;
    /**
     * 0 hides checkboxes and treats a row tap as a click. 1 shows checkboxes and restores each
     * row's checked state from checkedUsers. 3 only resets the checkbox to unchecked and leaves
     * its visibility as it was.
     */
    private int selectMode = 0;
    /**
     * Membership depends on UserInfoEntity's equals and hashCode. In mode 1 a row shows as checked
     * only if its user is in this set.
     */
    private Set<UserInfoEntity> checkedUsers = new HashSet<UserInfoEntity>();

    public FriendAdapter(Context context, List<UserInfoEntity> users, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.handler = handler;
    }

    /**
     * Every row event goes through this Handler. It must be non-null before any row is tapped or
     * checked, because each send method calls obtainMessage on it.
     */
    private Handler handler;

    private void sendUserChecked(UserInfoEntity user) {
        Message msg = handler.obtainMessage();
        msg.what = ChooseFriendActivity.VIEW_CHECKED;
        msg.obj = user;
        handler.sendMessage(msg);
    }

    private void sendUserUnchecked(UserInfoEntity user) {
        Message msg = handler.obtainMessage();
        msg.what = ChooseFriendActivity.VIEW_UNCHECKED;
        msg.obj = user;
        handler.sendMessage(msg);
    }

    /**
     * Clears the selections but does not redraw any rows. Visible rows take on the new mode the
     * next time getView binds them.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
        checkedUsers.clear();
    }

    public void sendUserClick(UserInfoEntity user) {
        Message msg = handler.obtainMessage();
        msg.what = ChooseFriendActivity.VIEW_CLICK;
        msg.obj = user;
        handler.sendMessage(msg);
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one.
        return users == null?0:users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the user shown in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserInfoEntity user = (UserInfoEntity) getItem(position);
        ViewHolder viewHolder;
        // A new row is inflated and gets its holder as the tag. A recycled row reuses its holder,
        // so every field below must be set on each call or it keeps the previous user's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_friend_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The anonymous click listener can only capture a final local, so the holder is copied
        // into one.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.mUserNameView.setText(user.getNick());

        String avartUrl = user.getImage();
        // A null or empty image falls back to the default remote head image.
        if (!TextUtils.isEmpty(avartUrl)) {
            Glide.with(context)
                    .load(avartUrl)
                    .into(viewHolder.mAvartImg);
        } else {
            Glide.with(context)
                    .load(GlobalContants.DEFAULT_REMOTE_HEAD_IMG)
                    .into(viewHolder.mAvartImg);
        }

        int sex = user.getSex();
        // The age and sex label appears only for the two known sex codes. Any other value hides
        // it.
        if (sex == GlobalContants.SEX_FEMALE || sex == GlobalContants.SEX_MALE) {
            // a recycled row may have hidden the label
            viewHolder.mSexAgeLabel.setVisibility(View.VISIBLE);
            viewHolder.mSexAgeLabel.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            viewHolder.mSexAgeLabel.setCompoundDrawablesWithIntrinsicBounds(sex == GlobalContants.SEX_FEMALE ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            viewHolder.mSexAgeLabel.setBackgroundResource(sex == GlobalContants.SEX_FEMALE ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
        } else {
            viewHolder.mSexAgeLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(user.getSignature())) {
            // Signatures longer than 24 characters are cut to their first 21 characters plus
            // "...". For example, a 30-character signature shows as 24 characters in total.
            // Signatures of 24 characters or fewer are shown whole.
            if (user.getSignature().length() > 24) {
                viewHolder.mSignatureView.setText(user.getSignature().substring(0, 21) + "...");
            } else {
                viewHolder.mSignatureView.setText(user.getSignature());
            }
        } else {
            // Placeholder text shown when the user has no signature.
            viewHolder.mSignatureView.setText("用户未设置签名");
        }

        viewHolder.mLevelView.setText("Lv." + String.valueOf(user.getLv()));

        if (selectMode == 1) {
            viewHolder.checkBtn.setVisibility(View.VISIBLE);
            // The old listener belongs to whichever user this row showed before. Removing it first
            // means restoring the checked state does not add or remove that user or send a
            // message.
            viewHolder.checkBtn.setOnCheckedChangeListener(null);
            viewHolder.checkBtn.setChecked(checkedUsers.contains(user));
        } else if (selectMode == 0) {
            viewHolder.checkBtn.setVisibility(View.GONE);
            viewHolder.checkBtn.setChecked(false);
        } else if (selectMode == 3) {
            viewHolder.checkBtn.setChecked(false);
        }

        // The listener is replaced on every bind so that it captures this position's user. In any
        // mode other than 0, a tap toggles the checkbox, which then fires the check listener
        // below.
        viewHolder.mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode == 0) {
                    sendUserClick(user);
                } else {
                    if (finalViewHolder.checkBtn.isChecked()) {
                        finalViewHolder.checkBtn.setChecked(false);
                    } else {
                        finalViewHolder.checkBtn.setChecked(true);
                    }
                }
            }
        });

        // This is attached after the checked state is restored, so only later changes reach
        // checkedUsers and the Handler. Each change updates the set and sends VIEW_CHECKED or
        // VIEW_UNCHECKED with the user as obj.
        viewHolder.checkBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedUsers.add(user);
                    sendUserChecked(user);
                } else {
                    checkedUsers.remove(user);
                    sendUserUnchecked(user);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.root_layout)
        RelativeLayout mRootLayout;
        @Bind(R.id.avarta_img)
        CircleImageView mAvartImg;
        @Bind(R.id.user_name_view)
        TextView mUserNameView;
        @Bind(R.id.sex_age_label)
        TextView mSexAgeLabel;
        @Bind(R.id.level_number)
        TextView mLevelView;
        @Bind(R.id.signature_label)
        TextView mSignatureView;
        @Bind(R.id.checkbox)
        CheckBox checkBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
