package com.lorlatra.app.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Contract of item View Provider.
 */
public interface ItemViewRenderer {

    /**
     * The same convertView recycling contract as Adapter.getView applies here; position is the
     * item's index.
     */
    View getItemView(View convertView, LayoutInflater inflater, Object data, Context context, int position);

}
