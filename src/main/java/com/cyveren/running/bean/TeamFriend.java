/*
 * Holds a teammate's nickname and avatar as two private string fields.
 */
package com.cyveren.running.bean;

/**
 * 队友头像与昵称
 */
public class TeamFriend {

    private String nick;
    //用户头像
    private String head;
}
