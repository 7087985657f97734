// Stand-in for MagicIndicator's IPagerTitleView: a tab title that is told when its page is selected,
// left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 to 1 while the pager moves away from this title's page. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 to 1 while the pager moves onto this title's page. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
