package com.cyveren.running.runtypechoose.adapter;

import com.cyveren.running.runtypechoose.widget.RunningTypeCellView;

import java.util.List;

/**
 * Pages over ready-made run-type cards, one view a page.
 */
public class RunTypeChoosePagerAdapter extends CellViewsPagerAdapter {

    public RunTypeChoosePagerAdapter(List<RunningTypeCellView> views) {
        super(views);
    }
}
