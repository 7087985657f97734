/*
 * Holds one campaign order's data as plain fields with a getter and setter for each, plus a nested
 * OrderUserInfo for the person's details. No method computes, validates or converts anything: each
 * setter stores its argument and each getter returns it as stored, so callers see exactly what was
 * last set, including null for unset strings and zero for unset numbers.
 */
package com.cyveren.running.find.compaigns.enrolls.entity;

public class CampaignOrderDetail {

    private String activeImage;
    /**
     * activeKm and km are doubles while the prices and counts below are ints, so fractional
     * distances are kept but fractional amounts are not.
     */
    private double activeKm;
    private String activeName;
    /**
     * Every int field defaults to 0, so an order whose price was never set reads the same as one
     * priced at 0.
     */
    private int activePrice;
    private int buysNums;
    private String emId;
    private double km;
    /**
     * matchEnd and matchStart are plain longs; the setters accept them in any order and nothing
     * here checks that start comes before end.
     */
    private long matchEnd;
    private long matchStart;
    private int price;
    private int runsPrice;
    private int score;
    private int totalNums;

    /**
     * The nested holder is shared by reference: getUserInfo hands back the same object, so edits
     * to it change this order's data too, and it stays null until setUserInfo is called.
     */
    private OrderUserInfo userInfo;

    public String getActiveImage() {
        return activeImage;
    }

    public double getActiveKm() {
        return activeKm;
    }

    public String getActiveName() {
        return activeName;
    }

    public int getActivePrice() {
        return activePrice;
    }

    public int getBuysNums() {
        return buysNums;
    }

    public String getEmId() {
        return emId;
    }

    public double getKm() {
        return km;
    }

    public long getMatchEnd() {
        return matchEnd;
    }

    public long getMatchStart() {
        return matchStart;
    }

    public int getPrice() {
        return price;
    }

    public int getRunsPrice() {
        return runsPrice;
    }

    public int getScore() {
        return score;
    }

    public int getTotalNums() {
        return totalNums;
    }

    public OrderUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Setters return nothing, so values are filled one call at a time and an object can be read
     * while only partly filled.
     */
    public void setActiveImage(String activeImage) {
        this.activeImage = activeImage;
    }

    public void setActiveKm(double activeKm) {
        this.activeKm = activeKm;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setActivePrice(int activePrice) {
        this.activePrice = activePrice;
    }

    public void setBuysNums(int buysNums) {
        this.buysNums = buysNums;
    }

    public void setEmId(String emId) {
        this.emId = emId;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public void setMatchEnd(long matchEnd) {
        this.matchEnd = matchEnd;
    }

    public void setMatchStart(long matchStart) {
        this.matchStart = matchStart;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRunsPrice(int runsPrice) {
        this.runsPrice = runsPrice;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalNums(int totalNums) {
        this.totalNums = totalNums;
    }

    public void setUserInfo(OrderUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static, so it can be built and filled on its own before being attached with setUserInfo.
     */
    public static class OrderUserInfo {
        private String accountId;
        private String address;
        private String city;
        /**
         * Sizes, height and weight are kept as text, so no numeric range or unit is enforced and
         * any string, including an empty one, is accepted.
         */
        private String colthSize;
        private String email;
        private String height;
        private String id;
        private String infos;
        /**
         * The three logistics strings are independent fields; setting one does not clear or check
         * the others.
         */
        private String logisticsCode;
        private String logisticsName;
        private String logisticsNo;
        /**
         * maxDuration is the only non-String field of this holder and reads 0 until set.
         */
        private int maxDuration;
        private String mobile;
        private String name;
        private String runActiveId;
        private String sex;
        private String shoesColor;
        private String shoesSize;
        private String weight;

        public String getAccountId() {
            return accountId;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getColthSize() {
            return colthSize;
        }

        public String getEmail() {
            return email;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getInfos() {
            return infos;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public int getMaxDuration() {
            return maxDuration;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRunActiveId() {
            return runActiveId;
        }

        public String getSex() {
            return sex;
        }

        public String getShoesColor() {
            return shoesColor;
        }

        public String getShoesSize() {
            return shoesSize;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Like the outer class, these setters only assign, so null clears a value and repeated
         * calls keep the last one.
         */
        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setColthSize(String colthSize) {
            this.colthSize = colthSize;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfos(String infos) {
            this.infos = infos;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRunActiveId(String runActiveId) {
            this.runActiveId = runActiveId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setShoesColor(String shoesColor) {
            this.shoesColor = shoesColor;
        }

        public void setShoesSize(String shoesSize) {
            this.shoesSize = shoesSize;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
