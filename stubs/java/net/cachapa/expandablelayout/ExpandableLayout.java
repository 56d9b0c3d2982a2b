// Stand-in for the ExpandableLayout library's view: a FrameLayout that shows (expanded) or hides (collapsed) its
// content. It starts collapsed; the change is immediate, whatever the animate flag says.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The el_expanded attribute is ignored; the library reads it to start expanded.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand(boolean animate) {
        setVisibility(VISIBLE);
    }

    public void collapse(boolean animate) {
        setVisibility(GONE);
    }
}
