/*
 * Feeds a list of menu rows, each an icon and a title taken from parallel arrays of resource ids
 * at the same position. getView inflates a row from layoutId the first time and caches its child
 * views in a MenuItemViewHolder stored as the row's tag. On recycled rows it reads that holder
 * back, then binds the icon, the title and a fade-in animation.
 */
package com.milanor.library.unifiedabout.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milanor.library.unifiedabout.AnimRes;
import com.milanor.library.unifiedabout.IdRes;

public class MenuListAdapter extends BaseAdapter {

    /**
     * Indexed by the same position as titles, so it must be at least as long; getCount looks only
     * at titles.length.
     */
    private int[] icons;
    private int[] titles;
    private Context context;
    private int layoutId;
    private int storedValue;

    public MenuListAdapter(Context context, int layoutId, int[] icons, int[] titles, int storedValue) {
        this.icons = icons;
        this.titles = titles;
        this.context = context;
        this.layoutId = layoutId;
        this.storedValue = storedValue;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns the title's string resource id as the row id.
        return titles[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        MenuItemViewHolder holder;

        // Reuse the row's child views through a view holder.
        if (convertView == null) {
            // context must be an Activity here, since the layout inflater is taken from it.
            rowView = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            holder = new MenuItemViewHolder();
            holder.layout = (LinearLayout) rowView.findViewById(IdRes.listviewmenu);
            holder.icon = (ImageView) rowView.findViewById(IdRes.listviewmenu_icon);
            holder.title = (TextView) rowView.findViewById(IdRes.listviewmenu_title);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (MenuItemViewHolder) rowView.getTag();
        }
        
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(context.getString(titles[position]));

        // The animation restarts each time a row is bound, including recycled rows during
        // scrolling.
        rowView.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.karn_fadein));

        return rowView;
    }

}
