/*
 * Pairs the rank race view contract with a RankRaceModel instance and declares no methods beyond
 * what BasePresenter provides.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.contract.RankRaceContact;
import com.cyveren.running.model.RankRaceModel;

public class RankRacePresenter extends BasePresenter<RankRaceContact.View> implements RankRaceContact.Presenter {

    private RankRaceContact.Model model = new RankRaceModel();
}
