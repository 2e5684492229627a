package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for the base adapter library's ItemViewDelegate (the library is not served by the
 * registry), written from the app's calls: one kind of row of a MultiItemTypeAdapter, its layout,
 * which items it takes, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
