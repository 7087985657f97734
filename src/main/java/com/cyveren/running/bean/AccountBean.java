/*
 * Groups the user, the level reached and the running totals into one answer, with a getter and
 * setter for each. The nested CurrentLevel type holds a level's name, image and number. Both are
 * Serializable, so the whole summary can be passed between components.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.User;
import java.io.Serializable;

/**
 * The account summary: the user, the level reached and the running totals.
 */
public class AccountBean implements Serializable {
    /**
     * Each of these three parts is null when the answer leaves it out, so callers must check
     * before reading into it.
     */
    private User user;
    private CurrentLevel currentLevel;
    private RunSumBean running;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CurrentLevel getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(CurrentLevel currentLevel) {
        this.currentLevel = currentLevel;
    }

    public RunSumBean getRunning() {
        return running;
    }

    public void setRunning(RunSumBean running) {
        this.running = running;
    }

    /**
     * A level of the account: its name and badge image.
     */
    public static class CurrentLevel implements Serializable {
        private String name;
        private String image;
        /**
         * lv is the level as an int; it reads 0 when the answer leaves it out.
         */
        private int lv;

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

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }
    }
}
