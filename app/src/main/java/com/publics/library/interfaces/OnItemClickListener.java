/*
 * Callback for a tapped list item, given its position and the item.
 */
package com.publics.library.interfaces;

public interface OnItemClickListener {
    void onItemClick1(int position, Object entity);
}
