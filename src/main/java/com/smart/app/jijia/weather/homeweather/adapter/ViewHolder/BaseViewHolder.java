/*
 * Base holder for the home adapters. It keeps the current item and position, plus the adapter and
 * listener that BaseMultiItemAdapter sets before each full bind. Subclasses override
 * onBindViewHolder and the lifecycle hooks and call super first, so that item and position are up
 * to date. By default a click on the whole row is reported to the listener as a non-forced click,
 * and subclasses report exposure through notifyItemExposure.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.homeweather.adapter.BaseMultiItemAdapter;

import java.util.List;

import module.ItemListener;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected T item;
    protected int position;
    /**
     * Simple class name plus the hex identity hash, so log lines from different holders of the
     * same class can be told apart.
     */
    protected final String logTag = this.getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private Context context;
    private BaseMultiItemAdapter adapter;
    private int viewType;
    private ItemListener listener;

    /**
     * Becomes true in onViewRecycled and false again on the next bind or payload bind.
     */
    private boolean recycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);
        this.context = context;
        this.viewType = viewType;
        // Only one click listener is kept per view, so a subclass that sets its own listener on
        // itemView replaces this one.
        itemView.setOnClickListener(this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * Updates only item, position and the recycled flag; changing views for the payloads is left
     * to subclasses that override this.
     */
    public void bindPayloads(T item, int position, List<Object> payloads) {
        this.item = item;
        this.position = position;
        this.recycled = false;

        DebugLogUtil.debug(logTag, "onBindViewHolder have update value" + item + ", position:" + position);
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }


    public final T getItem() {
        return item;
    }

    protected final void notifyItemClick(boolean isForce) {
        if (listener != null) {
            // Nothing is sent when no listener was set; the item and position are the ones from
            // the last bind.
            listener.onItemClick(isForce, getItem(), position);
        }
    }

    protected final void notifyItemExposure() {
        if (listener != null) {
            listener.onItemExposure(getItem(), position);
        }
    }

    public void onBindViewHolder(T item, int position) {
        this.item = item;
        this.position = position;
        this.recycled = false;

        DebugLogUtil.debug(logTag, "onBindViewHolder " + item + ", position:" + position);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row itself are reported; other views that use this holder as their
        // listener are ignored here.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    public void onViewAttachedToWindow() {
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onViewDetachedFromWindow() {
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onViewRecycled() {
        DebugLogUtil.debug(logTag, "onViewRecycled " + item + ", position:" + position + ", itemViewType:" + viewType);
        this.recycled = true;
    }
}
