/*
 * Map screen that locates the user, shows live keyword suggestions and city POI search results as
 * markers, and opens route planning. onCreate registers the location callback and both search
 * listeners, then inflates and binds the layout; init then sets up the map, the input handlers and
 * the suggestion list and starts the first location fix. Typing feeds requestSuggestion, whose
 * results fill suggestionList and its list view; a search action runs requestPoi, whose results
 * replace the search markers. The last successful fix sets the city for both searches and is
 * passed to route planning. Search markers live in markerList, apart from the single
 * locationMarker.
 */
package com.solrino.cpass.module.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.utils.BaiduMapHelper2;

import java.util.ArrayList;
import java.util.List;

public class MIMapActivity extends BaseActivity implements BaiduMapHelper2.LocationCallback{
	@BindView(R.id.mv_map) MapView mapMView;
	@BindView(R.id.iv_map_location) ImageView locationIView;
	@BindView(R.id.iv_map_route) ImageView routeIView;
	@BindView(R.id.et_map_keyword) EditText keywordEText;
	@BindView(R.id.lv_map_keywords) ListView suggestLView;
	private BaiduMap mBaiduMap;
	private Context context;
	/**
	 * Both search clients are created when the activity object is constructed, before onCreate,
	 * and are destroyed in onDestroy.
	 */
	SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
	/**
	 * Backing list shared with suggestAdapter; the suggestion listener refills it in place, so the
	 * adapter sees the change after notifyDataSetChanged.
	 */
	List<SuggestionResult.SuggestionInfo> suggestionList = new ArrayList<SuggestionResult.SuggestionInfo>();
	SuggestAdapter suggestAdapter;
	PoiSearch mPoiSearch = PoiSearch.newInstance();
	private BaiduMapHelper2 baiduMapHelper;
	/**
	 * Last successful location fix; while it is null, searches use a fixed default city and route
	 * planning gets no location.
	 */
	private BDLocation curBDLocation = null;
	/**
	 * Markers from POI searches and suggestion picks, all removed together by clearAllMarker.
	 */
	private List<Marker> markerList = new ArrayList<Marker>();
	/**
	 * The one marker for the current position; showMarker replaces it rather than adding more.
	 */
	Marker locationMarker = null;
	@Override
	protected void processExtraData() {

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		baiduMapHelper = new BaiduMapHelper2(this);
		baiduMapHelper.setLocationCallback(this);

		// The listeners are registered before the layout exists, which works because they only
		// touch views when results arrive, after binding.
		initPoiSearch();
		initSuggestionSearch();
		setContentView(R.layout.activity_mimap);
		// Must come before init, which reads the bound map view, edit text and list view.
		ButterKnife.bind(this);
		
		init();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// 开启图层定位
		mBaiduMap.setMyLocationEnabled(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The location layer is off while the activity is stopped and back on in onStart;
		// mBaiduMap is set during onCreate, which always runs first.
		mBaiduMap.setMyLocationEnabled(false);
	}
	
	@Override
	protected void onDestroy() {
		if (baiduMapHelper != null) {
			baiduMapHelper.release();
		}
		super.onDestroy();
		// All three releases share one try, so an exception in one skips the rest and is only
		// printed.
		try {
			mSuggestionSearch.destroy();
			mPoiSearch.destroy();

			mapMView.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapMView.onResume(); //在activity执行onResume时map执行mMapView.onResume ()，实现地图生命周期管理
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapMView.onPause(); //在activity执行onPause时map执行mMapView.onPause ()，实现地图生命周期管理
	}
	
	/**
	 * Map setup comes first because the location callback and marker helpers use mBaiduMap.
	 */
	public void init() {
		initBaiduMap();
		initEditText();
		initSuggestListView();
		// onReceiveLocation closes this dialog on both success and failure.
		showLoadingDialog("正在定位...");
		baiduMapHelper.startLocation();
	}
	
	/**
	 * Handles both the locate button, which repeats the startup fix with the same dialog, and the
	 * route button.
	 */
	@OnClick({R.id.iv_map_location, R.id.iv_map_route})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map_location:
			showLoadingDialog("正在定位...");
			baiduMapHelper.startLocation();
			break;
		case R.id.iv_map_route:
			Intent intent = new Intent(MIMapActivity.this, MIMRoutePlanActivity.class);
			// Without a fix, route planning starts with no BDLocation extra.
			if (curBDLocation != null) {
				intent.putExtra("BDLocation", curBDLocation);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private void initSuggestionSearch() {
		OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
			@Override
			public void onGetSuggestionResult(SuggestionResult res) {
				// 获取在线建议检索结果
				if (res == null || res.getAllSuggestions() == null) {
					// A null result or list leaves the current suggestions and the list's
					// visibility as they were.
					return;
				}
				List<SuggestionInfo> list = res.getAllSuggestions();
				for (SuggestionInfo info : list) {
					if (info != null) {
						L.i("123456", "city=" + info.city + ",district=" + info.district + 
								",key=" + info.key + ",latitude=" + (info.pt == null ? "" : info.pt.latitude) + 
								",longitude=" + (info.pt == null ? "" : info.pt.longitude) + ",uid=" + info.uid);
					}
				}
				
				if (list != null) {
					// Any non-null result, even an empty one, shows the list and replaces its
					// contents.
					suggestLView.setVisibility(View.VISIBLE);
					suggestionList.clear();
					suggestionList.addAll(list);
					suggestAdapter.notifyDataSetChanged();
				}
			}
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
	}
	
	private void initPoiSearch() {
		OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
			public void onGetPoiResult(PoiResult result) {
				// The dialog opened by the search action closes for every result, empty or not.
				cancelLoadingDialog();
	            if (result != null) {
					List<PoiInfo> list = result.getAllPoi();
					if (list != null) {
						// Old search markers are cleared only when a new list arrives; a null list
						// or result keeps them and shows a toast.
						clearAllMarker();
						// The map centers on the first POI that has a location, not always index
						// 0: with three results whose first lacks a location, markers go on the
						// second and third and the map moves to the second.
						boolean isFirst = true;
						int len = list.size();
						for (int i = 0; i < len; i++) {
							PoiInfo info = list.get(i);
							L.i("123456", "poi:city="+info.city+",address="+info.address+",location="+(info.location == null ? "" : info.location.longitude+","+info.location.latitude)+",name="+info.name+",type="+info.type);
							LatLng location = info.location;
							if (location != null) {
							    showMarker(false, location.latitude, location.longitude, info.name + "(" + info.address + ")");
							    if (isFirst) {
							    	moveToLatLngCenter(location.latitude, location.longitude);
							    	isFirst = false;
							    }
							}
						}
					}else {
	        			showShortToast("搜索不到");
	        		}
	            }else {
	            	showShortToast("搜索不到");
	            }
			}
			
			public void onGetPoiDetailResult(PoiDetailResult result) {
				L.e("123456", "PoiDetailResult="+result.toString());
			}
		};
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
	}
	
	private void initEditText() {
		keywordEText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the field hides the list; any other change, on every keystroke, sends a
				// new suggestion request.
				if (TextUtils.isEmpty(s)) {
					suggestLView.setVisibility(View.GONE);
				}else {
					requestSuggestion(s.toString());
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Tapping the field requests suggestions again for its current text, which brings the list
		// back after it was hidden.
		keywordEText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = keywordEText.getText().toString();
				if (!TextUtils.isEmpty(keyword)) {
					requestSuggestion(keyword);
				}
			}
		});
		
		keywordEText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Send, search and done actions and an Enter key event all count as submitting the
				// search.
				if (actionId == EditorInfo.IME_ACTION_SEND  
		        		|| actionId == EditorInfo.IME_ACTION_SEARCH
		        		|| actionId == EditorInfo.IME_ACTION_DONE
		        		|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
		            
					String keyword = keywordEText.getText().toString();
					if (!TextUtils.isEmpty(keyword)) {
						suggestLView.setVisibility(View.GONE);
						showLoadingDialog();
						requestPoi(keyword);
					}else {
						showShortToast("请输入搜索内容");
					}
					// The event counts as handled even for an empty keyword, after the prompt
					// toast.
					handled = true;
		        }  
		        return handled;
			}
		});
	}
	
	private void initSuggestListView() {
		suggestAdapter = new SuggestAdapter(this, suggestionList);
		suggestLView.setAdapter(suggestAdapter);
		suggestLView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes suggestionList directly, which matches because the adapter was
				// built on this same list.
				SuggestionInfo info = suggestionList.get(position);
				suggestLView.setVisibility(View.GONE);
				// A suggestion with no point only closes the list; no marker is placed and the map
				// does not move.
				if (info.pt != null) {
				    // Earlier search markers go first, so the picked suggestion shows alone beside
				    // the location marker.
				    clearAllMarker();
				    moveToLatLngCenter(info.pt.latitude, info.pt.longitude);
				    showMarker(false, info.pt.latitude, info.pt.longitude, info.key + "(" + info.district + ")");
				}
			}
		});
	}
	
	private void requestSuggestion(String keyword) {
		String city = null;
		if (curBDLocation != null) {
			city = curBDLocation.getCity();
			L.i("123456", "city="+city);
		}
		// Uses the city of the last fix, or a fixed default city when there is no fix or it has no
		// city name.
		mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(keyword).city(city == null ? "北屯" : city));
	}
	
	private void requestPoi(String keyword) {
		String city = null;
		if (curBDLocation != null) {
			city = curBDLocation.getCity();
			L.i("123456", "city="+city);
		}
		// Requests only the first page of results, with the same city rule as requestSuggestion.
		mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city == null ? "北屯" : city).keyword(keyword).pageNum(0));
	}
	
	private void showMarker(boolean isCurrent, double latitude, double longitude, String title) {
		LatLng point = new LatLng(latitude, longitude);
		// The current position gets a point icon; search results get a marker icon.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(isCurrent ? R.drawable.ic_map_location_point : R.drawable.ic_map_location_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).title(title).icon(bitmap);
        //在地图上添加Marker，并显示
        Marker mariker = (Marker)mBaiduMap.addOverlay(option);
        // At most one location marker exists: a new one removes the old, while other markers are
        // appended to markerList for clearAllMarker.
        if (isCurrent) {
        	if (locationMarker != null) {
        		locationMarker.remove();
        	}
        	locationMarker = mariker;
        }else {
        	markerList.add(mariker);
        }
	}
	
	private void clearAllMarker(){
		// Removes each marker from the map, then empties the list; locationMarker is not in the
		// list and stays.
		int len = markerList.size();
		for (int i = 0; i < len; i++) {
			markerList.get(i).remove();
		}
		markerList.clear();
	}
	
	private void moveToLatLngCenter(double latitude, double longitude){
		LatLng latLng = new LatLng(latitude, longitude);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
		// Only the center is animated; the zoom level is left unchanged.
		mBaiduMap.animateMapStatus(msu);
	}
	
	private void initBaiduMap(){
    	mBaiduMap = mapMView.getMap();
    	// Tapping any marker, location or search, opens an info window with its title; returning
    	// true marks the tap as handled.
    	mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				//创建InfoWindow展示的view
				TextView tv = new TextView(context);
				tv.setBackgroundResource(R.drawable.ic_map_popup);
				tv.setPadding(30, 20, 30, 20);
				tv.setText(marker.getTitle());
				tv.setTextColor(getResources().getColor(R.color.app_color));
				//定义用于显示该InfoWindow的坐标点
				LatLng latLng = marker.getPosition();
				//创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
				InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(tv), latLng, -35, new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
						mBaiduMap.hideInfoWindow();//影藏InfoWindow
					}
				});
				//显示InfoWindow
				mBaiduMap.showInfoWindow(infoWindow);
				return true;
			}
    	});
    	
    	mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
			public boolean onMapPoiClick(MapPoi poi) {
				// Returning false leaves taps on the base map's own POIs unhandled.
				return false;
			}
			public void onMapClick(LatLng point) {
				mBaiduMap.hideInfoWindow();//点击地图影藏InfoWindow
			}
		});
    	
    	mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }
	@Override
	public void onReceiveLocation(boolean success, String message, BDLocation location) {
		// On success, search markers are cleared and the map recenters on the new fix with a
		// location marker titled by its address; on failure only the dialog closes and the message
		// is shown, keeping the previous fix.
		if (success) {
			clearAllMarker();
			cancelLoadingDialog();
			showShortToast(message);
			curBDLocation = location;
			//地图位置移动到currentLatLng经纬度
			moveToLatLngCenter(curBDLocation.getLatitude(), curBDLocation.getLongitude());
			//在currentLatLng经纬度上放一个marker
			showMarker(true, curBDLocation.getLatitude(), curBDLocation.getLongitude(), curBDLocation.getAddrStr());
		}else {
			cancelLoadingDialog();
			showShortToast(message);
		}
	}
	
	/**
	 * Shows each suggestion's key as the main text, with its district in parentheses on a second
	 * line that is hidden when the district is empty.
	 */
	class SuggestAdapter extends CommonAdapter<SuggestionInfo>{
		public SuggestAdapter(Context context, List<SuggestionInfo> list) {
			super(context, list);
		}
		
		@Override
		public void convert(ViewHolder viewHolder, SuggestionInfo s) {
			viewHolder.setText(R.id.tv_item_text, s.key);
			if (!TextUtils.isEmpty(s.district)) {
				viewHolder.setText(R.id.tv_item_sub, "("+s.district+")").setVisibility(R.id.tv_item_sub, View.VISIBLE);
			}else {
				viewHolder.setText(R.id.tv_item_sub, "("+s.district+")").setVisibility(R.id.tv_item_sub, View.GONE);
			}
		}
		
		@Override
		public int getItemLayoutResId() {
			return R.layout.item_single_text_2;
		}
	}
}
