package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.GallaryListModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Banner pager over the gallery models. The page count equals the list size.
 */
public class ImageAdapter extends RecyclingPagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private int[] imageResIds = new int[]{R.drawable.test, R.drawable.index_bg, R.drawable.test, R.drawable.index_bg};
    private List<GallaryListModel> models;
    private int imageHeight = 570;
    private OnImageClickListener listener;
    private GallaryListModel selectedModel;

    public ImageAdapter(Context context, List<GallaryListModel> models) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }


    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_pager_system_msg, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.main_page_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageView imageView = holder.imageView;
        selectedModel = models.get(position);
        if (position < models.size()) {
            GallaryListModel model = models.get(position);
            // Page 0 always shows the bundled default banner and ignores its model's image.
            if (position == 0) {
                imageView.setImageResource(R.drawable.default_banner);
            } else {
                // Model image paths are turned into full URLs before Picasso loads them.
                String url = FileUrlHelper.getFileUrl(context, model.getImg());
                Picasso.with(context).load(url).noPlaceholder().noFade().into(imageView);
            }
        }
        // The listener is set again on every bind because recycled views would otherwise report
        // the position of their earlier page.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;

    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public interface OnImageClickListener {
        void onItemClick(int position);

    }
}
