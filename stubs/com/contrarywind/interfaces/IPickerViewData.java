// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces): an option item that
// gives the text the picker shows for it; other items are shown by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
