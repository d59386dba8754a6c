/*
 * Extends ArrayList with addNewAll, which appends a clone of each EditModel from another list; an
 * element whose clone throws CloneNotSupportedException is logged and left out.
 */
package com.pelnemex.manage.org.imageutil;

import com.pelnemex.manage.org.imageutil.edit.model.EditModel;

import java.util.ArrayList;

public class CcArrayList<E> extends ArrayList<E> {

    public void addNewAll(CcArrayList<EditModel> list){
        for (EditModel model : list) {
            try {
                EditModel clone = (EditModel) model.clone();
                this.add((E) clone);
            }catch (CloneNotSupportedException e){
                e.printStackTrace();
            }

        }
    }
}
