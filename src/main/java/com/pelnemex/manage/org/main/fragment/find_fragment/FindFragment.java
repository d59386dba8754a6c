/*
 * Drives a store-discovery screen: a map centred on the device location with numbered store
 * markers, and a two-column paged feed of shops and activities below it. Once the view is built
 * and the user is logged in, a one-shot location request runs, asking for the location permission
 * first if needed. Its result in onLocationChanged moves the camera and looks up a city code
 * through a weather-service search. It then starts three requests: store markers (getData), the
 * user's history cities, and the first feed page (findInfo). storeMarkers lets each new store
 * reply replace the old markers, and pageNum with isLoadingInfo keeps feed pages in order. Clicks
 * pass through an aspect before onClickBody acts on them, and a city chosen in the picker is fed
 * back into getData.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyb.aspectlibrary.AspectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.OpenActivityUtilKt;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter;
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel;
import com.pelnemex.manage.org.couponmark.CouponMarkMainActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_child.adapter.HomeChildDayGoodShopsAdapter;
import com.pelnemex.manage.org.main.fragment.home_child.model.ShopAndActivityModel;
import com.pelnemex.manage.org.main.fragment.home_child.view.StaggeredDividerItemDecoration;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.citypicker.CityPicker;
import com.pelnemex.manage.org.shopstore.citypicker.adapter.OnPickListener;
import com.pelnemex.manage.org.shopstore.citypicker.model.City;
import com.pelnemex.manage.org.shopstore.citypicker.model.HistoryCity;
import com.pelnemex.manage.org.shopstore.citypicker.model.HotCity;
import com.pelnemex.manage.org.shopstore.citypicker.model.LocatedCity;
import com.pelnemex.manage.org.shopstore.nearby.NearbyListActivity;
import com.pelnemex.manage.org.shopstore.shoppingrecords.ShoppingRecordsMainActivity;
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreUserSweepActivity;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends Fragment implements AMap.OnMapClickListener, AMap.OnMapLongClickListener,AMap.OnCameraChangeListener,View.OnClickListener,
        AMapLocationListener{
    /**
     * Join point description for onClick, built once in the static initializer and shared by every
     * click.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    RelativeLayout tm_map_layout;
    TextView tm_find_search;
    private AMap aMap;
    private MapView mapView;
    RecyclerView tm_new_home_child_day_flow_list;

    LinearLayout tm_find_layout;
    TextView tm_find_fragment_city;
    LinearLayout tm_find_location;
    Activity activity;
    /**
     * Shared by getData, which sends it as the request coordinates, and by the search click, which
     * passes it as an intent extra.
     */
    LatLng startLatLng;
    ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModelArrayList;
    SmartRefreshLayout tm_refresh;
    LinearLayout tm_records_of_consumption;
    LinearLayout tm_scan_code_shopping;
    LinearLayout tm_card_and_voucher_supermarket;
    LinearLayout tm_shopping_news;  //购物资讯
    LinearLayout tm_community_sharing; //社区分享
    String  storeTypeId ="";  //商家类型id
    String storeStatusId = ""; //商家状态id
    String screenTypeId = ""; //筛选类型id
    /**
     * Next feed page to request. It starts at 1 and advances only after a page arrives, so an
     * empty or failed request asks for the same page again.
     */
    int pageNum = 1;
    /**
     * Set while a findInfo request is in flight. Every outcome clears it, and calls made in the
     * meantime are dropped.
     */
    boolean isLoadingInfo = false;
    /**
     * Cleared in onViewCreated, so visibility changes before the view exists fetch nothing.
     */
    boolean isFirstVisible = true; //是否是第一次可见
    /**
     * City chosen in the picker. Until one is picked it is null, and getData sends an empty city
     * code.
     */
    City city;
    /**
     * Last location result, stored even when its error code is nonzero. findInfo reads its
     * coordinates, so paging waits until this is set.
     */
    AMapLocation aMapLocation;
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    String[] permissionsTakePhoto = new String[]{Manifest.permission.CAMERA};
    /**
     * Marker icons: the first ten stores get entries 1 to 10 in order, and every later store gets
     * entry 0.
     */
    private int[] icons = new int[]{
            R.mipmap.tm_fragment_shop_icon_0, R.mipmap.tm_fragment_shop_icon_1,
            R.mipmap.tm_fragment_shop_icon_2, R.mipmap.tm_fragment_shop_icon_3,
            R.mipmap.tm_fragment_shop_icon_4, R.mipmap.tm_fragment_shop_icon_5,
            R.mipmap.tm_fragment_shop_icon_6, R.mipmap.tm_fragment_shop_icon_7,
            R.mipmap.tm_fragment_shop_icon_8, R.mipmap.tm_fragment_shop_icon_9,
            R.mipmap.tm_fragment_shop_icon_10};
    /**
     * History list handed to the picker when it opens. getTheHistoryCity replaces the whole list
     * object rather than editing it.
     */
    List<HistoryCity> historyCities = new ArrayList<>();
    /**
     * Markers now on the map for the last store reply, kept so the next reply can remove them.
     */
    List<Marker> storeMarkers = new ArrayList<>();
    /**
     * Shown as the located city in the picker and sent as cityCode to the search screen.
     * getTheCity overwrites it after each fix.
     */
    LocatedCity locatedCity = new LocatedCity("湖州", "浙江", "101210201");
    ArrayList<ShopAndActivityModel> shopAndActivityModelArrayList;
    int locationCount = 0;

    static {
        initStaticParts();
    }

    //点击事件切面所需的连接点信息
    private static void initStaticParts() {
        // Describes onClick, taking one View named v and returning void, as a method-execution
        // join point of this class.
        Factory factory = new Factory("FindFragment.java", FindFragment.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.find_fragment.FindFragment",
                        "android.view.View", "v", "", "void"), 380);
    }

    /**
     * Builds the view, wires every click target, and sets up pull-up loading and the feed grid.
     * Then, only for a logged-in user, it starts the location flow that fills the map and the
     * feed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_find_fragment, container, false);
        // The same fragment can build its view more than once, so registration is guarded, because
        // EventBus rejects a second register of one subscriber. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mapView = view.findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        tm_map_layout = view.findViewById(R.id.tm_map_layout);
        tm_map_layout.setOnClickListener(this);
        tm_find_search =  view.findViewById(R.id.tm_find_search);
        tm_find_search.setOnClickListener(this);
        tm_find_layout =  view.findViewById(R.id.tm_find_layout);
        tm_find_layout.setFocusable(true);
        tm_find_layout.setFocusableInTouchMode(true);
        tm_find_fragment_city = view.findViewById(R.id.tm_find_fragment_city);
        tm_find_location = view.findViewById(R.id.tm_find_location);
        tm_records_of_consumption = view.findViewById(R.id.tm_records_of_consumption);
        tm_records_of_consumption.setOnClickListener(this);
        // The city label row uses its own listener class, which also routes through the click
        // aspect and opens the city picker.
        tm_find_location.setOnClickListener(new TmFindLocationClickListener(this));
        tm_shopping_news = view.findViewById(R.id.tm_shopping_news);
        tm_community_sharing = view.findViewById(R.id.tm_community_sharing);
        tm_shopping_news.setOnClickListener(this);
        tm_community_sharing.setOnClickListener(this);
        // Fixed starting coordinates, kept until onLocationChanged stores a real fix. getData and
        // the search click read these values before that.
        startLatLng = new LatLng(39.9, 116.38);
        tm_refresh = view.findViewById(R.id.tm_refresh);
        tm_new_home_child_day_flow_list = view.findViewById(R.id.tm_new_home_child_day_flow_list); //当天流水列表
        tm_scan_code_shopping = view.findViewById(R.id.tm_scan_code_shopping); //扫码购物
        tm_scan_code_shopping.setOnClickListener(this);
        tm_card_and_voucher_supermarket = view.findViewById(R.id.tm_card_and_voucher_supermarket); //卡券超市
        tm_card_and_voucher_supermarket.setOnClickListener(this);
        initRefreshHeadAndFooter();
        // Only pull-up loading is enabled, so onLoadmore is the path that runs. It fetches the
        // next feed page once a location result exists.
        setListViewBoth(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (aMapLocation != null) {
                    findInfo();
                }
                // Ends the footer animation after 300 ms whether or not a request was sent. The
                // list itself changes only when findInfo's reply arrives.
                tm_refresh.finishLoadmore(300);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                tm_refresh.finishLoadmore(300);
            }
        });
        tm_new_home_child_day_flow_list.setHasFixedSize(true);
        tm_new_home_child_day_flow_list.setItemAnimator(null);
        // Two columns, scrolling vertically, with cells of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tm_new_home_child_day_flow_list.setLayoutManager(staggeredGridLayoutManager);
        StaggeredDividerItemDecoration staggeredDividerItemDecoration =  new StaggeredDividerItemDecoration(
                 activity,0, 2);
        tm_new_home_child_day_flow_list.addItemDecoration(staggeredDividerItemDecoration);

        // Location, markers and feed all start from here. A logged-out user gets an empty map and
        // list.
        if (OpenActivityUtilKt.checkLoginOnly()){
            getTheNearbyGoodShops();
        }

        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        tm_new_home_child_day_flow_list.setNestedScrollingEnabled(false);
        return view;
    }

    /**
     * Starts the location request at once when fine location is granted; otherwise it asks for the
     * permission first. A denial only shows a toast, leaving the map and feed empty.
     */
    private void getTheNearbyGoodShops() {
        if (PermissionsUtil.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)){
            initLocation();
        }else {
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                   initLocation();
                }
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText( activity,"系统检测到未开启定位服务,请开启",Toast.LENGTH_SHORT).show();
                }
            }, permissions);
        }
    }
    /**
     * Each call creates a new client set for one high-accuracy fix with the latest-fix option on.
     * The result is delivered to onLocationChanged on this fragment.
     */
    private void initLocation() {
        AMapLocationClient mLocationClient = new AMapLocationClient(activity);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    /**
     * With a null listener the layout keeps its default refresh and load settings.
     */
    private void setListViewBoth(OnRefreshLoadmoreListener listener) {
        if (listener != null) {
            tm_refresh.setEnableRefresh(false);  //是否启用下拉刷新功能
            tm_refresh.setEnableLoadmore(true);  //是否启用上拉加载功能
            tm_refresh.setOnRefreshLoadmoreListener(listener);
        }
    }
    /**
     * The footer scales while loading, and the refresh colours come from the shared utility.
     */
    private void initRefreshHeadAndFooter() {
        CcClassicsFooter ccClassicsFooter =  new CcClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale);
        tm_refresh.setRefreshFooter(ccClassicsFooter);
        CommomUtil.getIns().setRefreshColor(activity, tm_refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Map view lifecycle calls are forwarded only while the view exists, since onDestroyView
        // sets it to null.
        if (mapView != null) {
            mapView.onResume();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
    @Override
    public void onDestroyView() {
        // Destroys the map before the view goes away, then drops the reference so the later
        // lifecycle calls skip it.
        mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirstVisible = false;
        init();
    }
    private void init() {
        // Fetches the map again when the view, and with it the map view, has been rebuilt.
        if (aMap == null || aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Markers of the previous map belong to its destroyed view.
            storeMarkers.clear();
        }
    }
    /**
     * Turns on the device-location layer with a faint fill around it and registers this fragment
     * for map clicks, long clicks and camera changes. It runs again on every successful fix.
     */
    private void setUpMap() {
       MyLocationStyle myLocationStyle = new MyLocationStyle();
       myLocationStyle.interval(1000);
       myLocationStyle.myLocationType(3);
       myLocationStyle.radiusFillColor(Color.argb(16,224,255,255));
       myLocationStyle.showMyLocation(true);
       aMap.setMyLocationStyle(myLocationStyle);
       aMap.setMyLocationEnabled(true);
       aMap.setOnMapClickListener(this);
       aMap.setOnMapLongClickListener(this);
       aMap.setOnCameraChangeListener(this);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for toasts, intents and requests. The cast throws if the host context is not an
        // Activity.
        activity = (Activity)context;
    }

    /**
     * Packs the type string and the store list into the fragment arguments, each under its own
     * key.
     */
    public static FindFragment newInstance(String type, ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModels){
        FindFragment findFragment = new FindFragment();
        Bundle args = new Bundle();
        args.putSerializable("storeInfoModelArrayList", storeInfoModels);
        args.putString("type",type);
        findFragment.setArguments(args);
        return findFragment;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstVisible && aMapLocation != null){
            findInfo();
        }
    }
    /**
     * The map callbacks registered in setUpMap are empty.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
    @Override
    public void onMapClick(LatLng latLng) {
    }
    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    /**
     * Every click goes to the AspectListener aspect with a closure wrapping onClickBody. The body
     * runs only if the aspect runs that closure.
     */
    @Override
    public void onClick(View v) {
        try {
            // A fresh join point on each click carries this fragment as both this and target, and
            // the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            //点击事件交给 AspectListener 切面处理，由切面回调 onClickBody
            AspectListener.aspectOf().onClickListener(
                    new FindFragmentAjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect or body throws, checked exceptions included, leaves unchanged.
            // The throw keyword only tells the compiler the method ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the fragment passed in. Ids not listed fall through
     * and do nothing.
     */
    static final void onClickBody(FindFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()){
            case R.id.tm_map_layout :
                // The map area only shows a toast.
                Toast.makeText(fragment.activity,"只是测试一下",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tm_find_search :
                // The search screen receives the current coordinates and the located city's code.
                // Until a fix and a city search have completed, both are still their starting
                // values.
                Intent intent = new Intent(fragment.activity, NearbyListActivity.class);
                intent.putExtra("startLatLng",fragment.startLatLng);
                intent.putExtra("cityCode",fragment.locatedCity.getCode());
                fragment.activity.startActivity(intent);
                break;
            case R.id.tm_records_of_consumption://消费记录
                Intent intent1 = new Intent(fragment.activity, ShoppingRecordsMainActivity.class);
                fragment.activity.startActivity(intent1);
                break;
            case R.id.tm_shopping_news: //购物资讯
            case R.id.tm_community_sharing: //社区分享
                Toast.makeText(fragment.getActivity(),"功能正在开发 敬请期待",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tm_scan_code_shopping: //扫码购物
                // The camera permission is checked before the scan screen opens.
                fragment.requestCamera1();
                break;
            case R.id.tm_card_and_voucher_supermarket: //卡券超市
               Intent intent2 = new Intent(fragment.activity, CouponMarkMainActivity.class);
               fragment.activity.startActivity(intent2);
                break;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable, checked or not,
     * escapes without a throws clause. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(UIRefreshMessageModel uiRefreshMessageModel) {
        if (uiRefreshMessageModel.getGenre().equals("5")) {
            getData();
        }
    }

    //根据城市信息,设置要展示的商家
    public void getData(){
        // Stays empty when no city has been picked, and then an empty cityCode is sent.
        String cityId ="";
        if (city != null){
            cityId = city.getCode();
        }
        // Needs a logged-in user and coordinates; otherwise nothing is sent and the markers stay
        // as they were.
        if(OpenActivityUtilKt.checkLoginOnly() && startLatLng != null){
            // All three filter ids are sent as held, and in this class they are always empty
            // strings. The reply is parsed as a list of store records.
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/discoverinfo").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),"latitude", startLatLng.latitude,"longitude", startLatLng.longitude,
                    "storeTypeId",storeTypeId,"storeStatusId",storeStatusId,"screenTypeId",screenTypeId,"cityCode",cityId).setMode(HttpUtils.Mode.List).setClass(ShopStoreModel.StoreInfoModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    // Clears the held list and the store markers.
                    clearStoreMarkers();
                    if (storeInfoModelArrayList != null && !storeInfoModelArrayList.isEmpty()){
                        storeInfoModelArrayList.clear();
                    }
                }

                @Override
                public void dealMessage(Message msg) {
                    // Old markers and the old list go first, so markers never pile up across
                    // replies.
                    clearStoreMarkers();
                    if (storeInfoModelArrayList != null && !storeInfoModelArrayList.isEmpty()){
                        storeInfoModelArrayList.clear();
                    }
                    storeInfoModelArrayList = (ArrayList<ShopStoreModel.StoreInfoModel>)msg.obj;
                    if (storeInfoModelArrayList.size() != 0) {
                        for (int i = 0; i < storeInfoModelArrayList.size(); i++) {
                            // Coordinates arrive as strings and are parsed as doubles. A
                            // non-numeric value throws and ends the loop, leaving the markers
                            // added so far.
                            LatLng latLng = new LatLng(Double.parseDouble(storeInfoModelArrayList.get(i).getLatitude()),
                                    Double.parseDouble(storeInfoModelArrayList.get(i).getLongitude()));
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            markerOptions.title(storeInfoModelArrayList.get(i).getStoreName()).snippet(storeInfoModelArrayList.get(i).getStoreAddress());
                            // For example, i = 0 uses icons[1] and i = 9 uses icons[10]; from i =
                            // 10 on, every store uses icons[0].
                            if (i < 10) {
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icons[i + 1])));
                            } else {
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icons[0])));
                            }
                            // Each marker is recorded so clearStoreMarkers can remove it on the
                            // next reply.
                            storeMarkers.add(aMap.addMarker(markerOptions));
                        }
                    }
                }
                @Override
                public void hasError() {
                }
            });
        }

    }
    /**
     * Removes each tracked marker from the map, skipping null entries, then empties the list. With
     * no markers it does nothing.
     */
    private void clearStoreMarkers() {
        for (Marker marker : storeMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        storeMarkers.clear();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Opens the picker with a fixed hot-city list, the current locatedCity and whatever history
     * list is held at that moment.
     */
    final void showCityPicker() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        hotCities.add(new HotCity("成都", "四川", "101270101"));
        hotCities.add(new HotCity("武汉", "湖北", "101200101"));
        hotCities.add(new HotCity("重庆", "重庆", "101040100"));
        hotCities.add(new HotCity("湖州", "浙江", "101210201"));
        // The host must be MainActivity; its get_HomeFragment_Store result is what the picker is
        // built from, and the cast throws for any other activity.
        CityPicker.from(((MainActivity)getActivity()).get_HomeFragment_Store())
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setHistoryCities(historyCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // city is set before uploadTheHistoryCity and getData, because both read
                        // it.
                        city = data;
                        tm_find_fragment_city.setText(data.getName());
                        uploadTheHistoryCity();
                        getData();
                    }
                    @Override
                    public void onCancel() {
                        Toast.makeText(getActivity(), "取消选择", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onLocate() {
                    }
                }).show();
    }
    /**
     * Needs city set. It saves the picked city for the user, and on success it reloads the history
     * list so the next picker opening includes it. Errors and empty replies are ignored.
     */
    private void uploadTheHistoryCity(){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)  + "store/savehotcity").setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),"name",city.getName(),
                "province",city.getProvince(),"code",city.getCode()).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                getTheHistoryCity();
            }
            @Override
            public void hasError() {

            }
            @Override
            public void hasNoData() {

            }
        });
    }
    /**
     * Fetches the user's history cities and swaps in the whole list. A picker already open keeps
     * the list it was given.
     */
    private void getTheHistoryCity(){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)  + "store/queryhotcity").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId()).setMode(HttpUtils.Mode.List).setClass(HistoryCity.class).post(new HttpHandler() {
            @Override
            public void hasNoData() {
                // Replaces the list with this single default entry.
                historyCities = new ArrayList<>();
                historyCities.add(new HistoryCity("湖州","浙江","101210201"));
            }
            @Override
            public void dealMessage(Message msg) {
                // The reply list is cast to HistoryCity items, the type named in setClass.
                historyCities = (List<HistoryCity>)msg.obj;
            }
            @Override
            public void hasError() {

            }
        });

    }

    //根据城市名查询城市信息,并换算出城市id
    private void getTheCity(String location){
        // Looks up at most one match for the city name in simplified Chinese. On success the first
        // match becomes locatedCity; on error the previous value stays.
        HeWeather.getSearch(activity, location, "", 1, Lang.CHINESE_SIMPLIFIED, new HeWeather.OnResultSearchBeansListener() {
            @Override
            public void onSuccess(Search search) {
                if(search.getBasic() != null){
                    // The code is the match's cid with its first two characters removed.
                    locatedCity = new LocatedCity( ((Basic) search.getBasic().get(0)).getLocation(),
                            ((Basic) search.getBasic().get(0)).getAdmin_area(),((Basic) search.getBasic().get(0)).getCid().substring(2));
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(aMapLocation != null) {
            // Stored before the error check, so even a failed result lets onLoadmore and
            // visibility changes call findInfo with its coordinates.
            this.aMapLocation = aMapLocation;
            if (aMapLocation.getErrorCode() == 0) {
                locationCount++;
                startLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The fix is also written to Paper under the key startLatLng.
                Paper.book().write("startLatLng", startLatLng);
                // Zoom 18 with no tilt or rotation, centred on the fix.
                final CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(startLatLng, 18, 0, 0));
                aMap.moveCamera(mCameraUpdate);
                tm_find_fragment_city.setText(aMapLocation.getCity());
                // The city search replies later, so locatedCity changes only after this method has
                // returned.
                getTheCity(aMapLocation.getCity());
                setUpMap();
                if (OpenActivityUtilKt.checkLogin()) {
                    getData();
                    getTheHistoryCity();
                    findInfo();
                }
            } else {
                Toast.makeText(getActivity(), "定位失败,请开启GPS定位", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads one page of five items at pageNum for the last location and appends it. Calls made
     * while a request is in flight are dropped by isLoadingInfo.
     */
    private void findInfo(){
        if (isLoadingInfo) {
            return;
        }
        isLoadingInfo = true;

        new HttpUtils().setUrl(URLUtil.getBaseHost(8050) + "discover/findInfo").setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),"longitude",aMapLocation.getLongitude(),"latitude",aMapLocation.getLatitude()
                ,"pageSize","5","pageNumber",pageNum).setClass(ShopAndActivityModel.class).setMode(HttpUtils.Mode.List).post(new HttpHandler() {
            @Override
            public void hasNoData() {
                isLoadingInfo = false;
                // An empty page leaves pageNum unchanged, so the next load asks for the same page
                // again.
                Toast.makeText(activity,"已经到底了",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void dealMessage(Message msg) {
                // The first page becomes the list, and later pages are appended. For example,
                // pages 1 and 2 of five items each give ten items.
                if (shopAndActivityModelArrayList == null){
                    shopAndActivityModelArrayList =  (ArrayList<ShopAndActivityModel>)msg.obj;
                }else{
                    ArrayList<ShopAndActivityModel> orderRecords = (ArrayList<ShopAndActivityModel>)msg.obj;
                    shopAndActivityModelArrayList.addAll(orderRecords);
                }
                // A new adapter is set over the whole list on every page, so the grid binds again
                // from the start.
                tm_new_home_child_day_flow_list.setAdapter(new HomeChildDayGoodShopsAdapter(activity,shopAndActivityModelArrayList));
                pageNum++;
                isLoadingInfo = false;

            }

            @Override
            public void hasError() {
                // Errors also leave pageNum as it is.
                isLoadingInfo = false;
            }
        });

    }
    /**
     * Opens the scan screen at once when the camera is already allowed. Otherwise it requests the
     * camera and then, if needed, storage write access, so storage is checked only on that path.
     * Either denial shows the same camera toast.
     */
    private void requestCamera1(){
        // 去扫码购物页面
        if (PermissionsUtil.hasPermission(activity,Manifest.permission.CAMERA)) {
            startActivity(new Intent(activity, ShopStoreUserSweepActivity.class));
        } else {
            PermissionsUtil.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    if(PermissionsUtil.hasPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        startActivity(new Intent(activity, ShopStoreUserSweepActivity.class));
                    }else {
                        PermissionsUtil.requestPermission(activity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                startActivity(new Intent(activity, ShopStoreUserSweepActivity.class));
                            }
                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                Toast.makeText( activity,"用户拒绝了访问摄像头的申请",Toast.LENGTH_SHORT).show();
                            }

                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText( activity,"用户拒绝了访问摄像头的申请",Toast.LENGTH_SHORT).show();
                }

            }, permissionsTakePhoto);

        }
    }
}
