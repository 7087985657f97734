/*
 * Holds a friend's mobile and registration time. getObjName always reports the fixed tag also
 * declared as RongConstants.ContactsMessage.
 */
package io.rong.imkit;

public class ContactsEntity implements ObjectNameProvider {
    private String friendMobile;
    private String registerTime;

    public String getFriendMobile() {
        return this.friendMobile;
    }

    public String getObjName() {
        return "REGF:TxtMsg";
    }

    public String getRegisterTime() {
        return this.registerTime;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }
}
