// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): how a header or
// footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves along with the content. */
    Translate,
    /** Stays fixed behind the content, which uncovers it. */
    FixedBehind
}
