/*
 * Wraps the list of matched contacts. The list stays null until it is set, so callers need to
 * handle null as well as an empty list.
 */
package com.cyveren.running.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The phone-book contacts the server matched against its users.
 */
public class MinePhoneAttrEntity implements Serializable {
    private List<PhoneContact> list;

    public List<PhoneContact> getList() {
        return list;
    }

    public void setList(List<PhoneContact> list) {
        this.list = list;
    }

    /**
     * A phone-book contact: its name and number, and, when the number belongs to a user, that
     * user and how the two follow each other.
     */
    public static class PhoneContact implements Serializable {
        /**
         * laName, mobile and follow have setters. register, acId, nick, photo, followMe and friend
         * have getters only, so once an object is built this class's methods cannot change them.
         */
        private String laName;
        private String mobile;
        private boolean register;
        private String acId;
        private String nick;
        private String photo;
        /**
         * Setting follow leaves followMe and friend as they were; nothing here recomputes friend
         * from the two follow flags.
         */
        private boolean follow;
        private boolean followMe;
        private boolean friend;

        public String getLaName() {
            return laName;
        }

        public void setLaName(String laName) {
            this.laName = laName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isRegister() {
            return register;
        }

        public String getAcId() {
            return acId;
        }

        public String getNick() {
            return nick;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isFollowMe() {
            return followMe;
        }

        public boolean isFriend() {
            return friend;
        }
    }
}
