/*
 * Stand-in for ExpandableLayout (cachapa, net.cachapa.expandablelayout): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is shown when expanded and hidden (the layout takes no space) when
 * collapsed. It starts collapsed. The change is immediate, not animated.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean mExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        mExpanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        mExpanded = false;
        setVisibility(GONE);
    }
}
