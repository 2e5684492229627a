/*
 * Generic callback for an item click, receiving the clicked item typed as T.
 */
package com.zalvetra.listener;

public interface OnSubjectClickListener<T> {
    void onItemClick(T item);
}
