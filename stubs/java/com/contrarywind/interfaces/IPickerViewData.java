// Stand-in for Android-PickerView's wheel library (com.contrarywind): an option item that gives its
// own text for the picker's columns (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
