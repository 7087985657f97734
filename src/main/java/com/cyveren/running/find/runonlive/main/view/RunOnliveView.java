package com.cyveren.running.find.runonlive.main.view;

import com.cyveren.running.find.runonlive.main.provider.OnliveDataProvider;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

/**
 * A screen showing a race followed live: it provides the race to its pages and is told when the
 * race's info has loaded.
 */
public interface RunOnliveView extends OnliveDataProvider {
    void loadEventInfoSuccess(OnliveMarathonEntity entity);

    void loadEventInfoFailed(String msg);
}
