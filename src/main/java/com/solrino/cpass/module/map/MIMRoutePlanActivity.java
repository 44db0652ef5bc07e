/*
 * Keeps two place fields, a travel-mode bar and a Baidu map in step. Typing in either field sends
 * a suggestion request, and the reply fills one list and adapter shared by both fields. Picking an
 * entry stores its point in startLatLng or endLatLng. searchRoute turns each field into a
 * PlanNode, by point when one is held and by name in city otherwise, and starts the search for the
 * selected mode. Every route callback passes through found and showRoute, which redraw the map,
 * fill stepList and stepPointList in parallel, and switch from the edit panel to the step pager.
 */
package com.solrino.cpass.module.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.solrino.core.adapter.CommonAdapter;
import com.solrino.core.adapter.ViewHolder;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.widget.SegmentBar;
import com.solrino.cpass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning from the map screen. Start (the current location from the "BDLocation" extra, when
 * given) and end are typed with place suggestions; the travel mode (bus, car, on foot) comes from
 * the segment bar. The route is drawn on the map and its steps are paged below it.
 */
public class MIMRoutePlanActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    /**
     * Segment indices of methodSBar. searchRoute switches on them, and any index other than 1 or 2
     * runs a transit search.
     */
    private static final int METHOD_TRANSIT = 0;
    private static final int METHOD_DRIVING = 1;
    private static final int METHOD_WALKING = 2;
    /**
     * Used for suggestions, name searches and the transit search until onCreate replaces it with
     * the location's city, when that city is non-empty.
     */
    private static final String DEFAULT_CITY = "北屯";

    @BindView(R.id.map) MapView mMapView;
    @BindView(R.id.tv_map_edit) TextView editTView;
    @BindView(R.id.ll_map_editcontent) View editcontentView;
    @BindView(R.id.et_map_start) AutoCompleteTextView startEText;
    @BindView(R.id.et_map_end) AutoCompleteTextView endEText;
    @BindView(R.id.rl_map_step) View stepView;
    @BindView(R.id.vp_map_pager) ViewPager viewPager;
    @BindView(R.id.ll_map_point) LinearLayout pointView;
    @BindView(R.id.sb_method) SegmentBar methodSBar;

    private BaiduMap mBaiduMap;
    private String city = DEFAULT_CITY;
    /** Points of the picked suggestion or of the current location; null while a name is typed. */
    private LatLng startLatLng, endLatLng;
    /**
     * The field that sent the latest suggestion request; the shared reply drops down only under
     * it, and only if it still has focus.
     */
    private AutoCompleteTextView suggestTarget;
    SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
    RoutePlanSearch mRoutePlanSearch = RoutePlanSearch.newInstance();
    /**
     * Backs suggestAdapter for both fields, so a reply for one field replaces what the other
     * showed. Item positions index straight into it because the adapter's filter never drops
     * entries.
     */
    List<SuggestionInfo> suggestionList = new ArrayList<>();
    SuggestAdapter suggestAdapter;
    /**
     * Parallel lists filled by showRoute: entry i of stepList is step i's instruction and entry i
     * of stepPointList is its first way point, so pager page i can move the map to its step.
     */
    List<String> stepList = new ArrayList<>();
    List<LatLng> stepPointList = new ArrayList<>();
    String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mimroute_plan);
        ButterKnife.bind(this);
        mBaiduMap = mMapView.getMap();
        // The activity answers route results itself, while suggestions go to
        // onGetSuggestionResult; both listeners are set before any request can be sent.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
        mSuggestionSearch.setOnGetSuggestionResultListener(this::onGetSuggestionResult);

        // When the caller passes a location, its point is held so searchRoute plans from the exact
        // position; the text "我的位置" (my location) is only a label.
        BDLocation location = getIntent().getParcelableExtra("BDLocation");
        if (location != null) {
            if (!TextUtils.isEmpty(location.getCity())) city = location.getCity();
            startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            startEText.setText("我的位置");
            mBaiduMap.addOverlay(new MarkerOptions().position(startLatLng).title(location.getAddrStr())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location_point)));
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(startLatLng));
        }
        suggestAdapter = new SuggestAdapter(this, suggestionList);
        initPlaceText(startEText, true);
        initPlaceText(endEText, false);
        // Changing mode re-plans at once only while a route is shown; with the edit panel open,
        // the new mode waits for the search tap.
        methodSBar.setOnSegmentSelectedListener(index -> {
            if (editcontentView.getVisibility() != View.VISIBLE) searchRoute();
        });
        // Moves the highlighted dot and centres the map on the step's first way point, looked up
        // by the same index in stepPointList.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(stepPointList.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mSuggestionSearch.destroy();
        mRoutePlanSearch.destroy();
        mMapView.onDestroy();
        super.onDestroy();
    }

    /** Search while the places are edited; "edit" once a route is shown. */
    @OnClick(R.id.tv_map_edit)
    public void onClick(View v) {
        if (editcontentView.getVisibility() == View.VISIBLE) {
            searchRoute();
        } else {
            // Back to editing: the step pager is hidden but the held points are kept, so the next
            // tap re-plans the same places unless a field is retyped.
            editcontentView.setVisibility(View.VISIBLE);
            stepView.setVisibility(View.GONE);
            editTView.setText("搜索");
        }
    }

    /**
     * Typing drops the field's point and asks for suggestions; picking one sets the point.
     */
    private void initPlaceText(final AutoCompleteTextView editText, final boolean isStart) {
        editText.setAdapter(suggestAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips text set by picking a suggestion, since the item-click listener sets the
                // point right after, and text set while the field lacks focus; only typing clears
                // the held point.
                if (editText.isPerformingCompletion() || !editText.hasFocus()) return;
                // Once the user edits the "my location" text, the start is searched by name.
                if (isStart) startLatLng = null;
                else endLatLng = null;
                // Cleared text sends no request, and the old suggestions stay in the list until
                // the next reply.
                if (!TextUtils.isEmpty(s)) {
                    suggestTarget = editText;
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(city));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // If the picked entry has no pt, the point stays null and planNode falls back to the text,
        // which completion has set to the entry's key.
        editText.setOnItemClickListener((parent, view, position, id) -> {
            SuggestionInfo info = suggestionList.get(position);
            if (isStart) startLatLng = info.pt;
            else endLatLng = info.pt;
        });
    }

    /**
     * A null reply or a null entry list leaves the shared list empty, so no drop-down opens. The
     * drop-down opens only under the field that asked, and only if that field still has focus.
     */
    public void onGetSuggestionResult(SuggestionResult res) {
        suggestionList.clear();
        if (res != null && res.getAllSuggestions() != null) {
            suggestionList.addAll(res.getAllSuggestions());
        }
        suggestAdapter.notifyDataSetChanged();
        if (suggestTarget != null && suggestTarget.hasFocus() && !suggestionList.isEmpty()) {
            suggestTarget.showDropDown();
        }
    }

    /** A typed name without a picked point is searched by name in the city. */
    private PlanNode planNode(AutoCompleteTextView editText, LatLng latLng) {
        if (latLng != null) return PlanNode.withLocation(latLng);
        return PlanNode.withCityNameAndPlaceName(city, editText.getText().toString().trim());
    }

    private void searchRoute() {
        // Each field needs a held point or non-blank text. A start field holding only spaces and
        // no point stops here with the "enter a start" toast, and nothing is searched.
        if (startLatLng == null && TextUtils.isEmpty(startEText.getText().toString().trim())) {
            showShortToast("请输入起点");
            return;
        }
        if (endLatLng == null && TextUtils.isEmpty(endEText.getText().toString().trim())) {
            showShortToast("请输入终点");
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editcontentView.getWindowToken(), 0);
        startEText.dismissDropDown();
        endEText.dismissDropDown();
        // Nodes are built before the dialog and the search call, from whatever points and text the
        // fields hold at this moment.
        PlanNode from = planNode(startEText, startLatLng), to = planNode(endEText, endLatLng);
        showLoadingDialog("正在规划路线...");
        switch (methodSBar.getSelectedIndex()) {
            case METHOD_DRIVING:
                mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                break;
            case METHOD_WALKING:
                mRoutePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
                break;
            default:
                mRoutePlanSearch.transitSearch(new TransitRoutePlanOption().from(from).city(city).to(to));
                break;
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        List<String> texts = new ArrayList<>();
        // found checks result for null, so the ternary only keeps getRouteLines from running on
        // null. Only the first route line is shown, and its instructions are gathered in step
        // order to match the way points showRoute takes from the same steps.
        if (found(result, result == null ? null : result.getRouteLines())) {
            TransitRouteLine line = result.getRouteLines().get(0);
            for (TransitRouteLine.TransitStep step : line.getAllStep()) texts.add(step.getInstructions());
            showRoute(line, texts);
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        List<String> texts = new ArrayList<>();
        if (found(result, result == null ? null : result.getRouteLines())) {
            DrivingRouteLine line = result.getRouteLines().get(0);
            for (DrivingRouteLine.DrivingStep step : line.getAllStep()) texts.add(step.getInstructions());
            showRoute(line, texts);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        List<String> texts = new ArrayList<>();
        if (found(result, result == null ? null : result.getRouteLines())) {
            WalkingRouteLine line = result.getRouteLines().get(0);
            for (WalkingRouteLine.WalkingStep step : line.getAllStep()) texts.add(step.getInstructions());
            showRoute(line, texts);
        }
    }

    /**
     * Closes the loading dialog on every reply, so each search started by searchRoute ends it. A
     * reply counts only with NO_ERROR and at least one line; otherwise the "no results" toast
     * shows and the screen stays as it was.
     */
    private boolean found(SearchResult result, List<?> lines) {
        cancelLoadingDialog();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || lines == null || lines.isEmpty()) {
            showShortToast("抱歉，未找到结果");
            return false;
        }
        return true;
    }

    /**
     * Draws the route as one line with start and end markers, and pages its steps (texts holds the
     * steps' instructions in order).
     */
    private void showRoute(RouteLine<?> line, List<String> texts) {
        List<LatLng> points = new ArrayList<>();
        stepPointList.clear();
        // Each step adds its first way point to stepPointList and appends its way points to
        // points, skipping one equal to the last kept. Steps [A,B] and [B,C] give points [A,B,C]
        // and step points [A,B].
        for (int i = 0; i < line.getAllStep().size(); i++) {
            List<LatLng> wayPoints = line.getAllStep().get(i).getWayPoints();
            stepPointList.add(wayPoints.get(0));
            for (LatLng p : wayPoints) {
                if (points.isEmpty() || !p.equals(points.get(points.size() - 1))) points.add(p);
            }
        }
        // Removes the previous route and the location marker from onCreate before the new overlays
        // go on.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new PolylineOptions().points(points).width(8)
                .color(getResources().getColor(R.color.app_color)));
        mBaiduMap.addOverlay(new MarkerOptions().position(points.get(0)).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location_point)));
        mBaiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location_marker)));
        // Centres on the midpoint of the two ends without changing zoom; ends at latitude 30.0 and
        // 30.2 centre at 30.1.
        LatLng first = points.get(0), last = points.get(points.size() - 1);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((first.latitude + last.latitude) / 2, (first.longitude + last.longitude) / 2)));

        // Distance is divided by 1000 and duration by 60, and minutes round to nearest with a
        // floor of 1. So 12345 and 90 read 12.3 km, about 2 minutes, and a duration of 20 reads 1
        // minute.
        summary = String.format("全程%.1f公里，约%d分钟", line.getDistance() / 1000.0,
                Math.max(1, Math.round(line.getDuration() / 60f)));
        stepList.clear();
        stepList.addAll(texts);
        // Dots are added in page order, so child i is page i's dot; selectPoint casts every child
        // to ImageView. Margins are raw pixels.
        pointView.removeAllViews();
        for (int i = 0; i < stepList.size(); i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 6, 0);
            pointView.addView(dot, params);
        }
        // A new adapter makes the pager rebuild its pages from page 0, so selectPoint(0) marks the
        // first dot to match.
        viewPager.setAdapter(new StepAdapter());
        selectPoint(0);
        editcontentView.setVisibility(View.GONE);
        stepView.setVisibility(View.VISIBLE);
        editTView.setText("编辑");
    }

    /**
     * Gives the dot at position the selected shape and every other dot the plain one; a position
     * past the last dot leaves them all plain.
     */
    private void selectPoint(int position) {
        for (int i = 0; i < pointView.getChildCount(); i++) {
            ((ImageView) pointView.getChildAt(i)).setImageResource(i == position ? R.drawable.shape_dot_select : R.drawable.shape_dot);
        }
    }

    /**
     * Each page is a new TextView reading the summary, then "2/5" and the instruction for the
     * second of five steps. The view itself is the page key that isViewFromObject compares and
     * destroyItem removes.
     */
    class StepAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return stepList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView textView = new TextView(container.getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(30, 0, 30, 0);
            textView.setTextColor(getResources().getColor(R.color.common_gray_deep));
            textView.setText(summary + "\n" + (position + 1) + "/" + stepList.size() + "  " + stepList.get(position));
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Suggestion rows: every answer is shown as it comes (no filtering by the typed prefix). */
    class SuggestAdapter extends CommonAdapter<SuggestionInfo> implements Filterable {
        public SuggestAdapter(Context context, List<SuggestionInfo> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutResId() {
            return R.layout.item_single_text_2;
        }

        @Override
        public void convert(ViewHolder viewHolder, SuggestionInfo s) {
            viewHolder.setText(R.id.tv_item_text, s.key);
            viewHolder.setText(R.id.tv_item_sub, "(" + s.district + ")")
                    .setVisibility(R.id.tv_item_sub, TextUtils.isEmpty(s.district) ? View.GONE : View.VISIBLE);
        }

        @Override
        public Filter getFilter() {
            // Typing runs this filter, but it only reports the list size and refreshes, so entries
            // come only from onGetSuggestionResult and positions match suggestionList.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.count = list.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // The picked entry's key is the text written into the field.
                    return ((SuggestionInfo) resultValue).key;
                }
            };
        }
    }
}
