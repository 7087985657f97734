package com.cyveren.running.find.ranking.controllers;

import java.util.List;

/**
 * Results of RankController.
 *
 * @param <P> personal ranking row type
 * @param <G> group ranking row type
 */
public interface RankDataCallback<P, G> {
    /**
     * @param self the current user's own row
     */
    void loadPersonalRankSuccess(P self, List<P> list);

    void loadGroupRankSuccess(List<G> list);

    void loadFailed();

    void praisePersonalSuccess(String userId, boolean zan);

    void praisePersonalSelfSuccess(String userId, boolean zan);
}
