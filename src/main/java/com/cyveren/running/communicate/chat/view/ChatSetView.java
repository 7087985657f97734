package com.cyveren.running.communicate.chat.view;

import com.cyveren.running.common.entity.UserInfoEntity;

/**
 * What the private chat's settings screen is told by its controller.
 */
public interface ChatSetView {
    /** The peer's profile has loaded. */
    void onLoadSuccess(UserInfoEntity userEntity);

    /** The server kept the remark name. */
    void onSetRemarkSuccess();
}
