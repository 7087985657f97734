/*
 * Common id and praise-count access over ranking rows, so praise updates work across row types.
 */
package com.cyveren.running.find.ranking.entity;

public interface RankingModel {
    String getRId();

    int getRZanSize();

    void setRZan(boolean zan);

    void setRZanSize(int zanSize);
}
