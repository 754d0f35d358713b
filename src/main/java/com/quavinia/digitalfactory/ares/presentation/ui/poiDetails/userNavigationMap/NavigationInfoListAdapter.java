/*
 * Shows the navigation path segments as list rows, dimming every row except the selected one. The
 * segment list is supplied at construction and kept by reference; getCount and getItem read it
 * instead of the ArrayAdapter's own storage, and getView reuses rows through a ViewHolder attached
 * as the row's tag.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.PathSegment;

import com.quavinia.digitalfactory.ares.presentation.R;

import java.util.ArrayList;

/**
 * The adapter displaying the path segments of a navigation.
 */
public class NavigationInfoListAdapter extends ArrayAdapter<PathSegment> {

    /**
     * Caches a row's child views so recycled rows skip findViewById; it is stored as the row's tag
     * and read back in getView.
     */
    public static class ViewHolder {
        TextView directionName;
        ImageView directionImage;
        ConstraintLayout navigationContent;
    }

    private static final String TAG = "NavigationInfoList";

    private Context context;
    private ArrayList<PathSegment> pathSegmentList;
    /**
     * -1 means no selection; any other value is the position of the highlighted row.
     */
    private int selectedItem = -1;

    /**
     * Initializes the adapter with the path segment list
     *
     * @param context  the view context
     * @param layoutId the id of the item layout
     * @param list     the list of items to display
     */
    public NavigationInfoListAdapter(Context context, int layoutId, ArrayList<PathSegment> list) {
        // The superclass gets no items, so count and item lookups must go through the overrides
        // below, which read pathSegmentList.
        super(context, layoutId);
        this.context = context;
        this.pathSegmentList = list;
    }

    /**
     * Only stores the position; rows show the change the next time getView binds them.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    @Override
    public int getCount() {
        return pathSegmentList.size();
    }

    /**
     * Binds the item at the given position, highlighting the selected one
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_navigation_info, null);

            holder = new ViewHolder();
            holder.directionName = convertView.findViewById(R.id.direction_label);
            holder.directionImage = convertView.findViewById(R.id.direction_image);
            holder.navigationContent = convertView.findViewById(R.id.navigation_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: with selectedItem 2, row 2 gets alpha 1.0 and every other row 0.4; with -1 all
        // rows get 0.4, since no position equals -1. If getItem throws for a position outside the
        // list, the catch returns the row without restyling it.
        try {
            getItem(position);
            holder.directionImage.setColorFilter(ContextCompat.getColor(context, R.color.black),
                    PorterDuff.Mode.MULTIPLY);
            if (selectedItem != -1 && selectedItem == position) {
                holder.navigationContent.setAlpha(1.0f);
            } else {
                holder.navigationContent.setAlpha(0.4f);
            }
        } catch (Exception err) {
            return convertView;
        }
        return convertView;
    }

    @Override
    public PathSegment getItem(int position) {
        return pathSegmentList.get(position);
    }

}
