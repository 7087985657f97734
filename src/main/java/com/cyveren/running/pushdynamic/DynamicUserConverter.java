package com.cyveren.running.pushdynamic;

import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * Makes the author of a dynamic (OtherUserInfoEntity) from the signed-in user's own profile, so a
 * dynamic published here shows its author before the server sends it back.
 */
public class DynamicUserConverter {

    private DynamicUserConverter() {
    }

    /** The profile kept locally for this id, as a dynamic's author; null when none is kept. */
    public static OtherUserInfoEntity getUserInfo(String userId) {
        return convert(UserInfoDao.getUserInfo(userId));
    }

    public static OtherUserInfoEntity convert(UserInfoEntity user) {
        if (user == null) {
            return null;
        }
        OtherUserInfoEntity entity = new OtherUserInfoEntity();
        entity.setId(user.getId());
        entity.setNick(user.getNick());
        entity.setImage(user.getImage());
        entity.setSex(user.getSex());
        entity.setAge(user.getAge());
        entity.setVip(user.getVip());
        entity.setLv(user.getLv());
        entity.setRunningcode(user.getRunningcode());
        entity.setSignature(user.getSignature());
        return entity;
    }
}
