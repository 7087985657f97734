// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Receives the bounds of every title, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
