/*
 * Serializable Gson model of one order: amounts, status code, carrier and tracking fields, the
 * delivery address and the ordered lines. Each DetailsBean pairs a chosen size with a
 * SouvenirBean. The nested classes implement Serializable too, so the whole object graph can be
 * serialized. The classes are plain getter and setter state with no logic or validation.
 */
package com.cyveren.running.find.marathonline.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A souvenir order (/marathon/order/list and /marathon/order/get). Field names follow the
 * server's JSON keys for Gson.
 */
public class OrderEntity implements Serializable {
    private String id;
    private String outTradeNo;
    /**
     * Amount to pay, in cents.
     */
    private int fee;
    /**
     * Amount before discount, in cents.
     */
    private int discountFee;
    /**
     * 0 not paid, 1 paid and waiting to ship, 2 shipped, 3 invalid.
     */
    private int orderStatus;
    private String logisticsCompany;
    private String logisticsNo;
    private String province;
    private String city;
    private String area;
    private String location;
    /**
     * Gson leaves this null when the JSON has no details key, so callers cannot count on an empty
     * list.
     */
    private List<DetailsBean> details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Whole cents as an int; e.g. 1990 stands for 19.90 in the main currency unit.
     */
    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    /**
     * Because this is the pre-discount amount, the saving is discountFee - fee; e.g. 5000 - 4000
     * gives 1000 cents off.
     */
    public int getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    /**
     * Returns the raw code unchecked. When the key is absent, Gson leaves the int default of 0,
     * which reads as not paid.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getDetails.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One souvenir line of the order.
     */
    public static class DetailsBean implements Serializable {
        /**
         * The size ordered.
         */
        private String size;
        /**
         * Null when the JSON line carries no souvenir object; callers must check before reading
         * its name or price.
         */
        private SouvenirBean souvenir;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public SouvenirBean getSouvenir() {
            return souvenir;
        }

        public void setSouvenir(SouvenirBean souvenir) {
            this.souvenir = souvenir;
        }

        /**
         * The souvenir as sold.
         */
        public static class SouvenirBean implements Serializable {
            private String id;
            private String name;
            private String image;
            /**
             * Cents.
             */
            private int price;
            /**
             * Original price in cents.
             */
            private int original;
            /**
             * Null for souvenirs without sizes.
             */
            private List<String> sizes;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            /**
             * original - price gives the markdown per item; e.g. 3900 - 2900 = 1000 cents.
             */
            public int getOriginal() {
                return original;
            }

            public void setOriginal(int original) {
                this.original = original;
            }

            public List<String> getSizes() {
                return sizes;
            }

            public void setSizes(List<String> sizes) {
                this.sizes = sizes;
            }

        }

    }

}
