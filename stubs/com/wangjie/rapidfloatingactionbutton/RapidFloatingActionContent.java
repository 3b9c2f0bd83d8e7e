/* Stand-in for RapidFloatingActionButton's menu content: the view its layout shows when expanded;
   see README. */
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class RapidFloatingActionContent extends LinearLayout {

    public RapidFloatingActionContent(Context context) {
        super(context);
    }
}
