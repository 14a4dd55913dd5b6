/*
 * Keeps a mixed list of untyped items and passes each bind and view lifecycle callback on to
 * BaseViewHolder, which knows how to show its own item. setData replaces the whole list and
 * refreshes every row. removeItem lets a holder drop its own item, but only once setRecyclerView
 * has been called. Subclasses supply the holders through onCreateViewHolder.
 */
package com.smart.app.jijia.weather.homeweather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import module.ItemListener;

public abstract class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    /**
     * Items can be of different classes; an item's index here is its adapter position.
     */
    protected List<Object> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    private ItemListener listener;

    /**
     * Set only through setRecyclerView; while it is null, removeItem does nothing.
     */
    protected RecyclerView recyclerView;

    public BaseMultiItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // The adapter and listener are set before the holder's own bind, so holder code run during
        // the bind can already call getAdapter or notify the listener.
        holder.setAdapter(this);
        holder.setListener(listener);
        holder.onBindViewHolder(this.items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
    }

    @Override
    @NonNull
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * 从adapter中删除对应的item项
     *
     */
    public final void removeItem(@Nullable final Object item) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "removeItem item:" + item);
        if (item != null && recyclerView != null) {
            // indexOf uses equals, so the first equal item is found; -1 means it is no longer in
            // the list.
            final int index = items.indexOf(item);
            DebugLogUtil.debug("BaseMultiItemAdapter", "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView does not accept notify calls while it is computing a layout, so the
                // removal is retried after 200 ms; the retry looks the index up again, and if the
                // item is gone by then nothing happens.
                if (recyclerView.isComputingLayout()) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(item);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, the same one whose index was
                    // just found, so the notified index matches the removed row.
                    this.items.remove(item);
                    this.notifyItemRemoved(index);
                }
            }
        }
    }

    public void setData(@Nullable List data) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "setData  :" + CommonUtils.getListSize(data));
        items.clear();
        CommonUtils.addAll(items,data);
        // A full refresh rebinds all visible rows without item animations.
        notifyDataSetChanged();
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
