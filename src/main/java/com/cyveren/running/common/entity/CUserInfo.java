/*
 * Contract for serializable objects that expose an id, an image and a nickname.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

public interface CUserInfo extends Serializable {
    String getCId();
    String getCImg();
    String getCNick();
}
