package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.view.SquareImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Image grid with an optional trailing "add" tile. It holds at most maxCount images, 9 by default.
 */
public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ImageModel> images;
    private boolean selectionMode = false;
    private int maxCount = 9;
    private Context context;

    public ImageGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    /**
     * The add tile is counted only outside selection mode and below the maximum. With max 9: 3
     * images give 4, 9 images give 9, and null images give 1, or 0 in selection mode.
     */
    @Override
    public int getCount() {

        int extraCount = this.selectionMode ? 0 : 1;

        if (images != null) {
            if (images.size() >= maxCount) {
                extraCount = images.size();
            } else {
                extraCount += images.size();
            }
        }

        return extraCount;
    }

    @Override
    public Object getItem(int position) {
        // The add tile and positions beyond the images return null.
        if (images != null && position < images.size()) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImages(List<ImageModel> models) {
        this.images = models;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean isSelectionMode) {
        this.selectionMode = isSelectionMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View contentView = convertView;
        ViewHolder holder = null;
        // The add tile shows only while there are fewer images than the maximum.
        boolean canUpdateImages = this.images == null || this.images.size() < this.maxCount;

        if (position == this.getCount() - 1 && !selectionMode && canUpdateImages) {
            // a recycled "add" view (tag is not a ViewHolder) is reused as is
            if (contentView == null
                    || contentView.getTag() instanceof ViewHolder) {
                contentView = inflater.inflate(R.layout.image_add_grid_layout, container, false);
                // The tag "" marks an add-tile view, so the image branch inflates a new view
                // instead of reusing it.
                contentView.setTag("");
            }
        } else {
            if (contentView != null
                    && contentView.getTag() instanceof ViewHolder) {
                if (contentView.getTag() instanceof ViewHolder) {
                    holder = (ViewHolder) contentView.getTag();
                }
            } else {
                contentView = inflater.inflate(R.layout.image_grid_layout, container, false);
                holder = new ViewHolder();
                holder.previewView = (SquareImageView) contentView.findViewById(R.id.img_house_preview);
                holder.maskView = (SquareImageView) contentView.findViewById(R.id.img_mask);
                holder.markView = (ImageView) contentView.findViewById(R.id.img_select_mark);
                holder.logoContainer = (RelativeLayout) contentView.findViewById(R.id.layout_logo_container);
                contentView.setTag(holder);
            }

            // The mark is made visible here, but the checked test below decides its final
            // visibility.
            if (selectionMode) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.markView.setVisibility(View.VISIBLE);
            } else {
                holder.maskView.setVisibility(View.GONE);
                holder.markView.setVisibility(View.GONE);
            }

            // Rows other than the add tile must be real images, so images is non-null here.
            ImageModel model = images.get(position);

            // Uploaded images load from a server URL; others load from the local file path.
            if (model.getImg() != null) {
                String url = FileUrlHelper.getFileUrl(context, model.getImg());
                Picasso.with(context).load(url).noFade().noPlaceholder().fit().centerCrop().into(holder.previewView);
            } else {
                Picasso.with(context).load("file:///" + model.getLocalfile()).noFade().noPlaceholder().fit().centerCrop().into(holder.previewView);
            }

            if (selectionMode) {
                if (model.getChecked() != null && model.getChecked()) {
                    holder.markView.setVisibility(View.VISIBLE);
                } else {
                    holder.markView.setVisibility(View.GONE);
                }
            } else {
                // The logo shows only when the upload value is above zero, and only outside
                // selection mode.
                if (model.getUpload() != null && model.getUpload() > 0) {
                    holder.logoContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.logoContainer.setVisibility(View.GONE);
                }
            }

        }
        return contentView;
    }

    public class ViewHolder {
        public SquareImageView previewView;
        public SquareImageView maskView;
        public ImageView markView;
        public RelativeLayout logoContainer;
    }
}
