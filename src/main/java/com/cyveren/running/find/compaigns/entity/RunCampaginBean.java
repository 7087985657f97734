/*
 * Holds the full detail of one running campaign as loaded by the detail model, including the
 * viewer's enrolment state, enrolment and purchase counts, and one nested purchasable item
 * described by EncouragePayValue. Every member is a plain getter or setter, and nothing is
 * checked, computed or parsed. Dates therefore remain raw strings, counts default to 0 and objects
 * default to null until set. The detail presenter hands an instance to its view only when it is
 * non-null.
 */
package com.cyveren.running.find.compaigns.entity;

public class RunCampaginBean {

    /**
     * Status code kept as a bare int; this class gives its values no meaning and returns 0 when
     * unset.
     */
    private int activeStatus;
    private String address;
    private String createDate;
    private String declaration;
    private String detail;
    /**
     * Single nested item record, null when none has been set, so callers must check it before
     * reading its price or counts.
     */
    private EncouragePayValue em;
    /**
     * Kept apart from em.nums and em's buy limits; nothing here ties this count to them.
     */
    private int emBuyNums;
    private String endDate;
    private int enrollNums;
    private String id;
    private String image;
    /**
     * The field is named isEnroll while its accessors are isEnroll() and setEnroll(boolean). A
     * tool that reads fields sees isEnroll, and one that reads bean properties sees enroll, so
     * keep both in mind before renaming either.
     */
    private boolean isEnroll;
    private String matchEndDate;
    private String matchStartDate;
    private String name;
    private String remarks;
    private String startDate;
    private int totalFee;
    private String enName;

    public int getActiveStatus() {
        return activeStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getDetail() {
        return detail;
    }

    public EncouragePayValue getEm() {
        return em;
    }

    public int getEmBuyNums() {
        return emBuyNums;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getEnrollNums() {
        return enrollNums;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public boolean isEnroll() {
        return isEnroll;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEm(EncouragePayValue em) {
        this.em = em;
    }

    public void setEmBuyNums(int emBuyNums) {
        this.emBuyNums = emBuyNums;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEnroll(boolean enroll) {
        isEnroll = enroll;
    }

    public void setEnrollNums(int enrollNums) {
        this.enrollNums = enrollNums;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Static nested, so it can be created without an outer RunCampaginBean instance and filled on
     * its own.
     */
    public static class EncouragePayValue {

        private String detail;
        private String id;
        private String image;
        /**
         * Buy limits and nums are stored as given; any rule, such as minBuyNums not exceeding
         * maxBuyNums, must be kept by whoever fills or reads them.
         */
        private int maxBuyNums;
        private int minBuyNums;
        private int nums;
        private int price;
        /**
         * Links the item to an id held as a plain string; nothing here compares it with the outer
         * bean's id.
         */
        private String runActiveId;
        private String title;

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getMaxBuyNums() {
            return maxBuyNums;
        }

        public int getMinBuyNums() {
            return minBuyNums;
        }

        public int getNums() {
            return nums;
        }

        public int getPrice() {
            return price;
        }

        public String getRunActiveId() {
            return runActiveId;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMaxBuyNums(int maxBuyNums) {
            this.maxBuyNums = maxBuyNums;
        }

        public void setMinBuyNums(int minBuyNums) {
            this.minBuyNums = minBuyNums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRunActiveId(String runActiveId) {
            this.runActiveId = runActiveId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }
}
