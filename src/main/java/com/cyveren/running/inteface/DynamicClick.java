/*
 * Contract of four callbacks: three receive a DynamicBean, and goActivityById receives an id, two
 * int codes, a flag and three user strings.
 */
package com.cyveren.running.inteface;

import com.cyveren.running.bean.DynamicBean;

public interface DynamicClick {
    void goDynamicComment(DynamicBean bean);
    void goDynamicDetail(DynamicBean bean);
    void goActivityById(String activityId, int type,boolean isEnroll,String userId,String userName,String userImage,int recordType);
    void goShare(DynamicBean bean);
}
