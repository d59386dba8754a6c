/*
 * Callback that receives the chosen InkuCreator together with its int position.
 */
package com.pelnemex.manage.org.shopstore.inku.interfaces;

import com.pelnemex.manage.org.shopstore.inku.model.InkuCreator;

public interface InkuCreatorClickListener {
    public void chooseTheCreator(InkuCreator inkuCreator,int position);
}
