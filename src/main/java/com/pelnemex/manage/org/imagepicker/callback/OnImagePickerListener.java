/*
 * Abstract picker callback: subclasses must handle success and failure, and onClose does nothing
 * unless overridden.
 */
package com.pelnemex.manage.org.imagepicker.callback;

import com.pelnemex.manage.org.imagepicker.model.PickerResult;

public abstract class OnImagePickerListener {
	
	public abstract void onSuccess(PickerResult pickerResult);
	
	public abstract void onFail(PickerResult pickerResult);
	
	public void onClose(){};

}
