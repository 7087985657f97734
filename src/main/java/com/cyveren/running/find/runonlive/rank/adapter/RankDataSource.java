package com.cyveren.running.find.runonlive.rank.adapter;

import com.cyveren.running.find.runonlive.rank.data.RankDataManager;

/**
 * Gives the ranking rows the manager holding the entries and the locally kept praises.
 */
public interface RankDataSource {
    RankDataManager getDataManager();
}
