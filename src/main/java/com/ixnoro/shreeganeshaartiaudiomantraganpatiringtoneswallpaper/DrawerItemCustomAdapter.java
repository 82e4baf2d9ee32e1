/*
 * Binds an array of DataModel items to drawer list rows, each row showing the item's icon resource
 * and name.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context context;
    int layoutResId;
    DataModel items[] = null;

    public DrawerItemCustomAdapter(Context context, int layoutResId, DataModel[] items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView;
        // A fresh row is inflated on every call instead of reusing convertView. Passing parent
        // with false takes layout params from the parent without attaching the row.
        rowView= inflater.inflate(layoutResId, parent, false);

        ImageView imageViewIcon = (ImageView) rowView.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) rowView.findViewById(R.id.textViewName);


        // The same array was handed to the superclass, so the positions the list asks for stay
        // within its bounds.
        DataModel item  = items[position];

        imageViewIcon.setImageResource(item.icon);
        textViewName.setText(item.name);

        return rowView;
    }
}
