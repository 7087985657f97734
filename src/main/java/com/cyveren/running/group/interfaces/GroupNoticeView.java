/*
 * Only successes are reported here: the four methods carry a loaded notice list, one loaded
 * notice, or bare confirmations of a publish and a delete.
 */
package com.cyveren.running.group.interfaces;

import com.cyveren.running.group.entity.GroupNoticeEntity;
import com.cyveren.running.group.entity.NoticeEntity;

import java.util.List;

/**
 * What GroupController reports to the group notice screens.
 */
public interface GroupNoticeView {
    void onLoadGroupNoticeListSuccess(List<GroupNoticeEntity> notices);

    void onLoadGroupNoticeSuccess(NoticeEntity notice);

    void onPublishSuccess();

    void onDeleteSuccess();
}
