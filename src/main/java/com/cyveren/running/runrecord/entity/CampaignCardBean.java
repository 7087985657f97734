/*
 * Serializable holder of four public String fields: image, name, url and id.
 */
package com.cyveren.running.runrecord.entity;

import java.io.Serializable;

public class CampaignCardBean implements Serializable {
    public String image;
    public String name;
    public String url;
    public String id;
}
