package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlatra.app.provider.ItemViewRenderer;
import com.lorlatra.app.provider.ViewProviderSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message rows drawn by the renderers of model/impl: an item that names its renderer
 * (ViewProviderSource) gets that one, any other item the first of the given renderer classes.
 * One renderer is made per class.
 */
public class MessageAdapter extends BaseAdapter {

    protected Context context;
    protected List items;
    protected List<Class<? extends ItemViewRenderer>> providers;
    private Map<Class<?>, ItemViewRenderer> renderers = new HashMap<>();

    public MessageAdapter(Context context, List items, List providers) {
        this.context = context;
        this.items = items;
        this.providers = providers;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The item at that index of the list, or null outside it.
     */
    @Override
    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return render(items.get(position), position, convertView);
    }

    protected View render(Object item, int position, View convertView) {
        Class<? extends ItemViewRenderer> cls = item instanceof ViewProviderSource
                ? ((ViewProviderSource) item).getViewProviderClass() : providers.get(0);
        ItemViewRenderer renderer = renderers.get(cls);
        if (renderer == null) {
            try {
                renderer = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            renderers.put(cls, renderer);
        }
        return renderer.getItemView(convertView, LayoutInflater.from(context), item, context, position);
    }
}
