/*
 * Starts a page load, keeps its subscription in mRxManager, and lets LivesSubscriber report the
 * result to the view.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

public class OnLivesListPresenter extends OnLivesListContract.Presenter {

    public void loadLives(String eventId, String accountId, int pageNo) {
        mRxManager.add(mModel.loadLives(eventId, accountId, pageNo)
                .subscribe(new LivesSubscriber(this, mView)));
    }
}
