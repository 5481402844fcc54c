/*
 * Holds one menu row's layout, icon and title so recycled rows skip lookups.
 */
package com.milanor.library.unifiedabout.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MenuItemViewHolder {
    LinearLayout layout;
    ImageView icon;
    TextView title;
}
