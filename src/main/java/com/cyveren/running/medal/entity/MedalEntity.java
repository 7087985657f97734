package com.cyveren.running.medal.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The medal wall as the server returns it (parsed with Gson): one DataBean per medal group, each
 * with its tag line and its medals.
 */
public class MedalEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group of medals and the text shown above it.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tags;
        private List<AchievedsBean> achieveds;

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<AchievedsBean> getAchieveds() {
            return achieveds;
        }

        public void setAchieveds(List<AchievedsBean> achieveds) {
            this.achieveds = achieveds;
        }

        /**
         * One medal: whether the user has it, whether it was opened (open 0 means not yet
         * seen), its picture and texts, and the run or marathon it was won on.
         */
        public static class AchievedsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String id;
            private boolean get;
            private int open;
            private String url;
            private String content;
            private String remarks;
            private String createDate;
            private String runMarathonId;
            private String runningId;

            public String getId() {
                return id;
            }

            public boolean isGet() {
                return get;
            }

            public int getOpen() {
                return open;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getRunMarathonId() {
                return runMarathonId;
            }

            public String getRunningId() {
                return runningId;
            }
        }
    }
}
