/*
 * Walks the user through a three-level pick of province, city and district, with one new instance
 * of this activity for each level. The first instance parses province_data.xml from the assets.
 * Each deeper instance receives the whole parsed list, its level type and the chosen indexes
 * through intent extras. The district pick returns the joined names and the zip code with
 * RESULT_OK. Every parent instance then forwards that result and finishes, so the chain unwinds
 * back to the original caller.
 */
package com.cyveren.running.myprofile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.parser.AreaXmlParser;
import com.cyveren.running.common.entity.ProvinceModel;
import com.cyveren.running.myprofile.adapter.AreaListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 选择省地市页面
 */
public class ChooseAreaListActivity extends WithCommonBarActivity implements AdapterView.OnItemClickListener{

    public static final int CHOOSE_AREA_REQUEST = 1;

    public static final int PROVINCE_TYPE = 1;
    public static final int CITY_TYPE = 2;
    public static final int AREA_TYPE = 3;

    private static final String KEY_SELECT_POSITION = "select_position";
    private static final String KEY_DATA_LIST = "data_list";
    private static final String KEY_TYPE = "TYPE";

    /**
     * Level of the list shown, one of PROVINCE_TYPE, CITY_TYPE or AREA_TYPE. It is -1 only until
     * onCreate sets it.
     */
    private int type = -1;
    private List<ProvinceModel> mProvinceList;
    /**
     * Chosen indexes per level, as [province, city, district]. Only the first two are read. The
     * district index comes straight from the clicked row.
     */
    private int[] mSelectPosition = new int[]{0, 0, 0};
    private AreaListAdapter adapter;

    @Bind(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area_list);
        setToolbarTitle(getString(R.string.address));
        ButterKnife.bind(this);

        initLayout();

        adapter = new AreaListAdapter(null,this);
        listView.setAdapter(adapter);

        // With extras, the level and data are read from them. Without extras, the province list is
        // parsed from the assets.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)  {
            loadBundleData(bundle);
        } else {
            type = PROVINCE_TYPE;
            loadData();
        }
    }

    @Override
    protected void initLayout() {
        listView.setHeaderDividersEnabled(true);
        View headerView = new View(this);
        // An empty 20px-high header row adds space above the list. It shifts row positions by one,
        // so onItemClick indexes with the row id instead of the position.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 20);
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView);

        listView.setOnItemClickListener(this);
    }

    // 加载上一个页面传递过来的bundle的数据
    private void loadBundleData(Bundle bundle) {
        type = bundle.getInt(KEY_TYPE, PROVINCE_TYPE);
        mProvinceList = (List<ProvinceModel>) bundle.getSerializable(KEY_DATA_LIST);
        mSelectPosition = bundle.getIntArray(KEY_SELECT_POSITION);

        // A city level lists the cities of the chosen province. A district level lists the
        // districts of the chosen city in that province.
        if(type==CITY_TYPE && mProvinceList!=null){
            adapter.setAreas(mProvinceList.get(mSelectPosition[0]).getCityList());
            adapter.notifyDataSetChanged();
        }else if(type==AREA_TYPE && mProvinceList!=null){
            adapter.setAreas(mProvinceList.get(mSelectPosition[0]).getCityList().get(mSelectPosition[1]).getDistrictList());
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(){
        // If opening or parsing fails, the error is only printed, mProvinceList stays null and the
        // adapter is given null.
        try {
            InputStream inputStream = getAssets().open("province_data.xml");

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AreaXmlParser handler = new AreaXmlParser();
            parser.parse(inputStream, handler);
            inputStream.close();
            mProvinceList = handler.getProvinceList();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        adapter.setAreas(mProvinceList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A deeper level finished with a pick, so its data is passed up unchanged and this level
        // closes. Each level in the chain does the same until the first caller gets the result. A
        // cancelled child leaves this level open.
        if( requestCode == CHOOSE_AREA_REQUEST) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                ChooseAreaListActivity.this.finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row reports a negative id. A header click is ignored.
        if(id<0) return;

        Bundle bundle = new Bundle();
        if(type == PROVINCE_TYPE){// 省列表，点击跳转到下一页
            // The row id is used as the list index, so this relies on the adapter giving ids equal
            // to indexes. The same index array and the whole province list are handed to the next
            // level.
            mSelectPosition[0] = (int) id;
            bundle.putIntArray(KEY_SELECT_POSITION, mSelectPosition);
            bundle.putSerializable(KEY_DATA_LIST, (Serializable) mProvinceList);
            bundle.putInt(KEY_TYPE, CITY_TYPE);

            Intent intent = new Intent(ChooseAreaListActivity.this,ChooseAreaListActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOOSE_AREA_REQUEST);
        }else if(type ==CITY_TYPE ){// 市列表，点击跳转到下一页
            mSelectPosition[1] = (int) id;
            bundle.putIntArray(KEY_SELECT_POSITION, mSelectPosition);
            bundle.putSerializable(KEY_DATA_LIST, (Serializable) mProvinceList);
            bundle.putInt(KEY_TYPE, AREA_TYPE);

            Intent intent = new Intent(ChooseAreaListActivity.this,ChooseAreaListActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOOSE_AREA_REQUEST);
        }else if(type ==AREA_TYPE ){// 区列表，选完之后设置地址
            Intent intent = new Intent();

            // Example: a province chosen at index 2, a city at 5 and district row id 3 give data
            // "<province 2> <city 5> <district 3>" joined by single spaces, and zipCode from that
            // district.
            String provinceStr = mProvinceList.get(mSelectPosition[0]).getName();
            String cityStr = mProvinceList.get(mSelectPosition[0]).getCityList().get(mSelectPosition[1]).getName();
            String districtStr = mProvinceList.get(mSelectPosition[0]).getCityList().get(mSelectPosition[1]).getDistrictList().get((int)id).getName();
            String zipCodeStr = mProvinceList.get(mSelectPosition[0]).getCityList().get(mSelectPosition[1]).getDistrictList().get((int)id).getZipcode();

            intent.putExtra("data", provinceStr +" "+ cityStr + " " + districtStr);
            intent.putExtra("zipCode", zipCodeStr);
            setResult(RESULT_OK, intent);
            ChooseAreaListActivity.this.finish();
        }
    }
}
