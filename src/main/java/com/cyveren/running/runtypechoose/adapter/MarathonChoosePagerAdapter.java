package com.cyveren.running.runtypechoose.adapter;

import com.cyveren.running.runtypechoose.widget.MarathonNotifyCellView;

import java.util.List;

/**
 * Pages over ready-made event reminder cards, one view a page.
 */
public class MarathonChoosePagerAdapter extends CellViewsPagerAdapter {

    public MarathonChoosePagerAdapter(List<MarathonNotifyCellView> views) {
        super(views);
    }
}
