package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlatra.app.R;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager of image URLs. Its page count equals the list size.
 */
public class SpecialHousePageImageAdapter extends RecyclingPagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> imageUrls;
    private OnImageClickListener listener;

    public SpecialHousePageImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }


    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_pager_system_msg, null);
            holder.imageView = (ImageView) view.findViewById(R.id.main_page_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView imageView = holder.imageView;

        // The position is checked against the list size before the URL lookup.
        if (position < this.imageUrls.size()) {

            if (this.imageUrls.size() == 0) {
                imageView.setImageResource(R.drawable.default_banner);
            } else {
                // Stored paths are resolved to full URLs before Picasso loads them.
                String url = FileUrlHelper.getFileUrl(context, this.imageUrls.get(position));
                Picasso.with(context).load(url).noPlaceholder().noFade().into(imageView);
            }
        }
        // The listener is set again on every bind so that recycled pages report their current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return view;

    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public interface OnImageClickListener {
        void onItemClick(int position);

    }
}
