package com.cyveren.running.find.marathonline.buysomething.model;

import java.io.Serializable;
import java.util.List;

/**
 * The souvenir list's "data": a description, the FAQ page, the goods and the price rules.
 */
public class GoodBeanNet implements Serializable {
    private String description;
    private String questionUrl;
    private List<GoodBean> goods;
    private List<RuleBean> rules;

    public String getDescription() {
        return description;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public List<RuleBean> getRules() {
        return rules;
    }

    /**
     * A price rule: buying at least num souvenirs together takes money cents off the total.
     */
    public static class RuleBean implements Serializable {
        private int num;
        private int money;

        public int getNum() {
            return num;
        }

        public int getMoney() {
            return money;
        }
    }
}
