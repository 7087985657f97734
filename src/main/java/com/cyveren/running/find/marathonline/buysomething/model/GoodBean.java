package com.cyveren.running.find.marathonline.buysomething.model;

import java.io.Serializable;
import java.util.List;

/**
 * One souvenir on sale for an event (/marathon/souvenir/list). Prices are in cents. selected and
 * selectedSize are the user's choice on this screen and are not sent by the server.
 */
public class GoodBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private String content;
    private String webUrl;
    private int price;
    private int original;
    /**
     * Sizes to choose from; null for goods without sizes.
     */
    private List<String> size;
    /**
     * True when the user already bought this souvenir.
     */
    private boolean isbuy;
    private boolean selected;
    private int selectedSize;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginal() {
        return original;
    }

    public List<String> getSize() {
        return size;
    }

    public boolean isbuy() {
        return isbuy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Index into getSize().
     */
    public int getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }
}
