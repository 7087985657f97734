/*
 * Builds a bottom-anchored dialog with three NumberPicker wheels, backed by the province list
 * parsed from the asset province_data.xml. The province wheel's value indexes mProvinces, the city
 * wheel indexes that province's city list, and the district wheel indexes that city's district
 * list. Changing an upper wheel refills the wheels below it at index 0. initValue holds province,
 * city and district names that choose the starting indexes. The OK button dismisses the dialog and
 * passes the three selected names to the listener.
 */
package com.cyveren.running.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cyveren.running.common.entity.BaseAreaModel;
import com.cyveren.running.common.entity.CityModel;
import com.cyveren.running.common.entity.DistrictModel;
import com.cyveren.running.common.entity.ProvinceModel;
import com.cyveren.running.common.parser.AreaXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Bottom dialog with three linked wheels (province, city, district) read from the area file
 * assets/province_data.xml. It opens at the given province / city / district names when they are
 * found; confirm reports the three names.
 */
public class AreaPickerDialog extends Dialog {
    /**
     * Stays empty if reading or parsing the asset fails; the wheels then show one blank entry.
     */
    private List<ProvinceModel> mProvinces = new ArrayList<>();
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mDistrictPicker;

    public AreaPickerDialog(Context context, final OnAreaSelectedListener listener, String[] initValue) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            InputStream inputStream = context.getAssets().open("province_data.xml");
            AreaXmlParser handler = new AreaXmlParser();
            // SAX parse with AreaXmlParser as the handler; the province list is taken from it
            // after parsing finishes.
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, handler);
            inputStream.close();
            mProvinces = handler.getProvinceList();
        } catch (Exception e) {
            // The failure is only printed, and the dialog still opens with empty wheels.
            e.printStackTrace();
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        mProvincePicker = wheel(context, wheels);
        mCityPicker = wheel(context, wheels);
        mDistrictPicker = wheel(context, wheels);
        root.addView(wheels);
        // Order matters: provinces are filled first, then showCities fills the city and district
        // wheels, and only then is the district value set.
        fill(mProvincePicker, mProvinces);
        // A missing or unknown name falls back to index 0 at each level.
        int province = indexOf(mProvinces, initValue, 0);
        mProvincePicker.setValue(province);
        showCities(province, indexOf(cities(province), initValue, 1));
        mDistrictPicker.setValue(indexOf(districts(province, mCityPicker.getValue()), initValue, 2));
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province always starts at its first city and first district.
                showCities(newVal, 0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // fill also resets the district wheel to 0.
                fill(mDistrictPicker, districts(mProvincePicker.getValue(), newVal));
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog closes in every case; with no listener or no provinces nothing is
                // reported.
                if (listener == null || mProvinces.isEmpty()) {
                    return;
                }
                int p = mProvincePicker.getValue();
                List<CityModel> cityList = cities(p);
                List<DistrictModel> districtList = districts(p, mCityPicker.getValue());
                // An empty city or district list is reported as an empty string.
                listener.onAreaSelected(mProvinces.get(p).getName(),
                        cityList.isEmpty() ? "" : cityList.get(mCityPicker.getValue()).getName(),
                        districtList.isEmpty() ? "" : districtList.get(mDistrictPicker.getValue()).getName());
            }
        });
        root.addView(ok);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private List<CityModel> cities(int province) {
        // An out-of-range index gives an empty list instead of throwing, as when mProvinces is
        // empty and the wheel sits at 0.
        return province < mProvinces.size() ? mProvinces.get(province).getCityList() : new ArrayList<CityModel>();
    }

    private List<DistrictModel> districts(int province, int city) {
        List<CityModel> cityList = cities(province);
        return city < cityList.size() ? cityList.get(city).getDistrictList() : new ArrayList<DistrictModel>();
    }

    private void showCities(int province, int city) {
        fill(mCityPicker, cities(province));
        mCityPicker.setValue(city);
        fill(mDistrictPicker, districts(province, city));
    }

    /**
     * Returns the position of the first area whose name equals names[level] (0 province, 1 city, 2
     * district), or 0 when names is null, too short or has no match.
     */
    private static int indexOf(List<? extends BaseAreaModel> areas, String[] names, int level) {
        if (names != null && names.length > level) {
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).getName() != null && areas.get(i).getName().equals(names[level])) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // The wheels stop at their ends instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 splits the row into three equal columns.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<? extends BaseAreaModel> areas) {
        // Always at least one entry, so an empty level shows a single blank row; the blank
        // names[0] is overwritten when areas exist.
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getName();
        }
        // The old names are cleared before the range changes, because NumberPicker indexes its
        // displayed array by value; growing from 5 to 30 entries with the 5-name array still set
        // could read past its end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill starts the wheel at its first entry.
        picker.setValue(0);
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(String province, String city, String area);
    }
}
