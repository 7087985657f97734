package com.cyveren.running.group.entity;

/**
 * One group notice in full, as /group/announcement/get returns it, with its author in user.
 * It has the same fields as a notice of the list (GroupNoticeEntity).
 */
public class NoticeEntity extends GroupNoticeEntity {
}
