/*
 * Lets the user search places by keyword inside a city, see them ordered by distance from a given
 * point, and hand the chosen one back to the caller. The city and reference coordinates arrive as
 * "City", "Latitude" and "Longitude" intent extras. Tapping search puts the typed text into the
 * prepared PoiCitySearchOption and starts an asynchronous Baidu search. The result listener
 * rebuilds mPoiInfos, sorts it and refreshes the adapter. Tapping an item returns it as the "Poi"
 * extra with RESULT_OK. mPoiInfos is shared with the adapter, so it is cleared and refilled in
 * place and never replaced.
 */
package com.quatafen.gitishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.PoiInfoDistance;
import com.quatafen.gitishop.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *  地址搜索Activity
 */
public class PoiSearchActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.edt_shops_search)
    EditText mEditText;


    private PoiSearch mPoiSearch;  //百度请求检索requets请求工厂类
    /**
     * The adapter displays this same list object, so all updates change it in place.
     */
    private List<PoiInfoDistance> mPoiInfos; //扩展了BeanD请求到的实体类，新增了距离
    private PoiSearchAdapter mAdapter;
    private double latitude,longitude; //经纬度，设计经纬度主要是记录当前位置的经纬度
    private PoiCitySearchOption mPoiCitySearchOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        ButterKnife.bind(this);
        mEditText.setHint("搜索地区");
        mPoiInfos = new ArrayList<>(); //实体类初始化
        mAdapter = new PoiSearchAdapter(R.layout.adapter_pio_search_item, mPoiInfos); //adapter初始化
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // If the extras are absent both default to 0, and distances are then measured from
        // latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("Latitude",0);
        longitude = getIntent().getDoubleExtra("Longitude",0);
        OnGetPoiSearchResultListener poiSearchResultListener = new OnGetPoiSearchResultListener() {


            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                //获取POI检索结果
                mPoiInfos.clear();
                //检索结果不为空时
                if (poiResult.getAllPoi() != null) {
                    //遍历检索结果
                    for (PoiInfo info : poiResult.getAllPoi()) {
                        // Each result is copied into a PoiInfoDistance so that it can carry the
                        // distance computed below.
                        PoiInfoDistance newPoiInfo = new PoiInfoDistance();
                        newPoiInfo.setAddress(info.getAddress());
                        newPoiInfo.setCity(info.getCity());
                        newPoiInfo.setArea(info.getArea());
                        newPoiInfo.setAddress(info.getAddress());
                        newPoiInfo.setProvince(info.getProvince());
                        newPoiInfo.setLocation(info.getLocation());
                        newPoiInfo.setName(info.getName());
                        // Distance from the reference point passed in by the caller, not from a
                        // fresh location fix.
                        double distance = DistanceUtil.getDistance(info.getLocation(), new LatLng(latitude, longitude)); //计算距离
                        newPoiInfo.setDis(distance);
                        mPoiInfos.add(newPoiInfo);
                    }
                } else {
                    // The list was cleared above, so with no results the adapter shows this empty
                    // layout inside mLinearLayout.
                    mAdapter.setEmptyView(R.layout.search_poi_empty_layout, mLinearLayout);//请求结果为空
                }
                // Ascending order: results at 1200 and 300 end up as 300 first, then 1200.
                Collections.sort(mPoiInfos, new DistanceComparator()); //集合按照我们设定的条件进行排序
                // Needed because the list was changed directly rather than through adapter
                // methods.
                mAdapter.notifyDataSetChanged();
                CommonUtils.hideInputMethod(PoiSearchActivity.this);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch = PoiSearch.newInstance(); //请求工厂类初始化
        mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener);
        //城市内检索
        mPoiCitySearchOption = new PoiCitySearchOption();
        // Empty placeholder; the real keyword is set on each search click in onViewClicked.
        mPoiCitySearchOption.keyword("");//检索内容
        mPoiCitySearchOption.city(getIntent().getStringExtra("City"));//检索城市
        // Asks for up to 100 places in one page, so the list shows at most that many.
        mPoiCitySearchOption.pageCapacity(100);//检索数据量
        mPoiCitySearchOption.pageNum(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps directly to mPoiInfos because the adapter shows that list in
                // the same order.
                PoiInfoDistance item = mPoiInfos.get(position);
                Intent intent = new Intent();
                // putExtra accepts this object only because PoiInfoDistance is Serializable or
                // Parcelable; the caller reads it under "Poi".
                intent.putExtra("Poi", item);//将我们扩展的实体类传入上一级Activity
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     *  以城市为范围，按输入内容进行检索
     * */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The same option object is reused, so city, page size and page number keep their onCreate
        // values and only the keyword changes.
        mPoiCitySearchOption.keyword(mEditText.getText().toString());//检索内容
        // Returns at once; results arrive later in onGetPoiResult.
        mPoiSearch.searchInCity(mPoiCitySearchOption);
    }

    /**
     * adapter自定义，这里为了设置我们对于数据的适配而定义的adapter
     * */
    class PoiSearchAdapter extends BaseQuickAdapter<PoiInfoDistance, BaseViewHolder> {
        PoiSearchAdapter(int layoutResId, List<PoiInfoDistance> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfoDistance item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setText(R.id.tv_distance, CommonUtils.distanceFormat(item.getDis()));
        }
    }

    /**
     * Also bound to the toolbar's back icon. It hides the keyboard if it is open, then finishes
     * without setResult, so the caller receives RESULT_CANCELED.
     */
    @Override
    @OnClick(R.id.iv_toolbar_left)
    public void onBackPressed() {
        if (CommonUtils.isKeyboardShown(this)) {
            CommonUtils.hideInputMethod(this);
        }
        finish();
    }

    /**
     *  该方法用于将请求的数据按照与我们目前位置的距离远近进行排序
     * */
    class DistanceComparator implements Comparator<PoiInfoDistance> {

        @Override
        public int compare(PoiInfoDistance o1, PoiInfoDistance o2) {
            // Double.compare gives an ascending order that stays consistent even for NaN values.
            return Double.compare(o1.getDis(), o2.getDis());
        }
    }
}
