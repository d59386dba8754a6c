/*
 * Holds the text of one row in MessageListDialog; the clicked row's model is passed back with its
 * position.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

/**
 * One row of MessageListDialog.
 */
public class ListItemModel {
    public String itemName;

    public ListItemModel(String itemName) {
        this.itemName = itemName;
    }
}
