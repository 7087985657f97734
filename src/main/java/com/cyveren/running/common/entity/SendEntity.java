/*
 * Serializable holder for lists of ids and nicknames, one image, and an optional DynamicEntity
 * marked by isDynamic. The three-argument constructor fills only ids, image and nicknames, so
 * isDynamic stays false and dynamicEntity stays null until their setters are called.
 */
package com.cyveren.running.common.entity;

import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.io.Serializable;
import java.util.List;

public class SendEntity implements Serializable {

    /**
     * The lists are stored by reference, so later changes to the caller's list show through in
     * this object.
     */
    List<String> Ids;

    DynamicEntity dynamicEntity;

    /**
     * Set apart from dynamicEntity; nothing here keeps the flag and the entity in step.
     */
    boolean isDynamic;

    String image;

    List<String> nick;

    public SendEntity() {
    }

    public SendEntity(List<String> Ids, String image, List<String> nick) {
        this.Ids = Ids;
        this.image = image;
        this.nick = nick;
    }

    public DynamicEntity getDynamicEntity() {
        return dynamicEntity;
    }

    public List<String> getIds() {
        return Ids;
    }

    public String getImage() {
        return image;
    }

    public List<String> getNick() {
        return nick;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public void setDynamicEntity(DynamicEntity dynamicEntity) {
        this.dynamicEntity = dynamicEntity;
    }

    public void setIds(List<String> ids) {
        Ids = ids;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNick(List<String> nick) {
        this.nick = nick;
    }
}
