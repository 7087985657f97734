package com.cyveren.running.bean;

import com.cyveren.running.entities.HotNearFriend;

/**
 * A user found by the friend search: the same fields as a runner of the friends, nearby and hot lists.
 */
public class FriendSearch extends HotNearFriend {
}
