/*
 * Lets the user edit an ordered list of route points, with the start first, the end last and
 * waypoints between, and then hands that list to route planning. Intent extras seed the start and
 * end in the view model. The view model publishes the point list to the draggable row adapter and
 * search results to the lower list. Typing in a row queries the view model, and tapping a result
 * writes that POI into the row the adapter marks as selected. Adding a row is free a few times and
 * is then gated by a rewarded ad; confirming builds navigation points and launches planning, and
 * this screen finishes with OK when planning returns OK.
 */
package com.prisavia.nav.module.waypoi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.data.bean.NaviPoint;
import com.prisavia.nav.databinding.ActivityAddWayPoiBinding;
import com.prisavia.nav.dialog.AdRequestDialog;
import com.prisavia.nav.module.navigation.plan.NavigationPlanActivity;
import com.prisavia.nav.module.search.detail.SearchAdapter;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;
import com.prisavia.nav.sdk.prisavia.ad.RewardAdAdapter;
import com.prisavia.nav.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.oaid.ErrorInfo;
import dagger.hilt.android.AndroidEntryPoint;
import storage.PrefsFacade;

@AndroidEntryPoint
public class AddWayPoiActivity extends Hilt_AddWayPoiActivity<ActivityAddWayPoiBinding> {
    /**
     * Extra keys written by start and read by readIntentExtras, so both sides must use these same
     * constants.
     */
    public static final String MY_LOCATION_KEY = "my_location";
    public static final String CITY_KEY = "city";
    public static final String START_POI_KEY = "start_poi";
    public static final String END_POI_KEY = "end_poi";
    public static final String NAVIGATION_TYPE_KEY = "navigation_type";
    public static final String CITY_CODE_KEY = "key_city_code";
    /**
     * Every handler below reads this, so initData must have set it before any of them run.
     */
    public AddWayPoiViewModel viewModel;
    /**
     * Device location from the caller. It replaces any route point titled with the my-location
     * label and is passed to the search adapter and to every query.
     */
    public Location myLocation;
    public String city;
    public String keyword;
    /**
     * Search page sent with each query; a row that starts a new keyword search resets it to 1.
     */
    public int pageNumber = 1;
    /**
     * Row that last started a keyword search, or -1 until one has. Picking a result uses the
     * adapter's touch-based selection instead of this field.
     */
    public int selectedPosition = -1;
    public String cityCode;
    public ActivityResultLauncher<Intent> resultLauncher;
    public SearchAdapter searchAdapter;
    public int navigationType;
    public LinearLayoutManager layoutManager;
    public AddWayPoiAdapter wayPoiAdapter;

    @Override
    public void initData() {

        viewModel = getViewModelProvider().get(AddWayPoiViewModel.class);
        binding.setViewModel(viewModel);


    }

    public AdRequestDialog adDialog;

    /**
     * 显示激励广告请求对话框
     */
    public final void showAdRequestDialog() {
        // The dialog is created once and reused. The listener is set again on every call, so
        // confirming and letting the countdown run out both lead to the rewarded ad.
        if (adDialog == null) {
            adDialog = new AdRequestDialog(this);
        }
        adDialog.setListener(new AdRequestDialog.AdRequestCallback() {
            @Override
            public void onConfirm() {
                showRewardAd();
            }

            @Override
            public void onCountdownFinish() {
                showRewardAd();
            }
        }).setScene(2).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initViews because setupSearchList passes myLocation to the
        // search adapter. The launcher is registered inside onCreate because activity-result
        // registration has to happen before the activity is started.
        readIntentExtras();
        initViews();
        observeViewModel();
        registerResultLauncher();
    }

    public final void readIntentExtras() {
        myLocation = getIntent().getParcelableExtra(MY_LOCATION_KEY);
        city = getIntent().getStringExtra(CITY_KEY);
        PoiItemV2 startPoi = getIntent().getParcelableExtra(START_POI_KEY);
        PoiItemV2 endPoi = getIntent().getParcelableExtra(END_POI_KEY);
        viewModel.addRouteEndpoints(startPoi, endPoi);
        // Defaults to 0 when the caller sent no type, and is passed unchanged to planning.
        navigationType = getIntent().getIntExtra(NAVIGATION_TYPE_KEY, 0);
        cityCode = getIntent().getStringExtra(CITY_CODE_KEY);
    }

    /**
     * 显示激励广告
     */
    public final void showRewardAd() {
        // Each overridden outcome (failure, error or verified reward) inserts a blank waypoint, so
        // an ad that cannot be shown still lets the user add a row.
        PrisaviaAdHelper.showVideo(114, new RewardAdAdapter() {

            @Override
            public void onAdFailed(ErrorInfo errorInfo) {
                super.onAdFailed(errorInfo);
                viewModel.insertBlankWayPoint();
            }

            @Override
            public void onRewardVerified(@NonNull String congratulationsDes) {
                super.onRewardVerified(congratulationsDes);
                viewModel.insertBlankWayPoint();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                viewModel.insertBlankWayPoint();
            }
        });
    }

    public final void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onNavigationResult(result));
    }

    private void onNavigationResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        // Only RESULT_OK matters here: it is passed back to whoever started this screen and the
        // screen closes. Any other result leaves the screen open for further edits.
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void observeViewModel() {
        // Each stream maps to one handler: finish, search results, the point list for the rows,
        // confirm (launch planning) and the add-button request (checked against the add limit).
        viewModel.getFinishEvent().observe(this, this::onFinishRequested);
        viewModel.getSearchResults().observe(this, this::updateSearchResults);
        viewModel.getRoutePoints().observe(this, this::showWayPois);
        viewModel.getConfirmEvent().observe(this, this::launchNavigation);
        viewModel.getAddPointEvent().observe(this, this::handleAddLimit);
    }

    private void onFinishRequested(Object unit) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps its window from outliving the activity, and unregistering
        // releases the result callback.
        if (adDialog != null) {
            adDialog.dismiss();
        }
        if (resultLauncher != null) {
            resultLauncher.unregister();
        }
    }

    private void updateSearchResults(List<PoiItemV2> poiItems) {
        // The current keyword is passed along with the results.
        searchAdapter.submitResults(poiItems, keyword);
    }

    private void showWayPois(List<PoiItemV2> poiItems) {
        // Replaces the adapter's list as a whole, which rebinds every row.
        wayPoiAdapter.setItems(poiItems);
    }

    private void launchNavigation(Object unit) {
        // Route order is the adapter's list: index 0 is the start, the last index is the end, and
        // everything between is a waypoint. For example, [A, null, B, C] gives start A, waypoints
        // [B] and end C. A null or untitled middle row is skipped, while a null start or end stops
        // here with a toast.
        List<PoiItemV2> poiItems = wayPoiAdapter.getItems();
        if (poiItems == null) {
            return;
        }
        PoiItemV2 startPoi = poiItems.get(0);
        if (startPoi == null) {
            ToastUtil.showToast("请输入起点后再重试", ToastUtil.LENGTH_SHORT);
            return;
        }
        // 当选择我的位置的时候
        NaviPoint startNaviPoint = null;
        // A title equal to the my-location label means the device location is used, with the fixed
        // id "myLocation" instead of a POI id. Any other point takes its id, coordinates and title
        // from the POI.
        if (Objects.equals(startPoi.getTitle(), "我的位置")) {
            startNaviPoint = new NaviPoint("myLocation", myLocation.getLatitude(), myLocation.getLongitude(), "我的位置");
        } else {
            startNaviPoint = new NaviPoint(startPoi.getPoiId(), startPoi.getLatLonPoint().getLatitude(),
                    startPoi.getLatLonPoint().getLongitude(), startPoi.getTitle());
        }
        // In a one-row list, index 0 is also the last index, so start and end are the same item.
        PoiItemV2 endPoi = poiItems.get(poiItems.size() - 1);
        if (endPoi == null) {
            ToastUtil.showToast("请输入终点后再重试", ToastUtil.LENGTH_SHORT);
            return;
        }

        NaviPoint endNaviPoint = null;
        if (Objects.equals(endPoi.getTitle(), "我的位置")) {
            // 当选择我的位置的时候

            endNaviPoint = new NaviPoint("myLocation", myLocation.getLatitude(), myLocation.getLongitude(), "我的位置");
        } else {
            endNaviPoint = new NaviPoint(endPoi.getPoiId(), endPoi.getLatLonPoint().getLatitude(),
                    endPoi.getLatLonPoint().getLongitude(), endPoi.getTitle());
        }


        ArrayList<NaviPoint> wayPoints = new ArrayList<>();
        // The bounds leave out the first and last items, so a two-item list produces no waypoints.
        for (int i = 1; i < poiItems.size() - 1; i++) {
            PoiItemV2 wayPoi = poiItems.get(i);
            if (wayPoi == null || TextUtils.isEmpty(wayPoi.getTitle())) {
                continue;
            }
            if (Objects.equals(wayPoi.getTitle(), "我的位置")) {
                // 当选择我的位置的时候
                wayPoints.add(new NaviPoint("myLocation", myLocation.getLatitude(), myLocation.getLongitude(), "我的位置"));
            } else {
                wayPoints.add(new NaviPoint(wayPoi.getPoiId(), wayPoi.getLatLonPoint().getLatitude(),
                        wayPoi.getLatLonPoint().getLongitude(), wayPoi.getTitle()));
            }
        }
        // Planning receives the start, end, navigation type, city code and waypoint list, and its
        // result comes back through onNavigationResult.
        Intent intent = new Intent(this, NavigationPlanActivity.class);
        intent.putExtra("key_start_poi", startNaviPoint);
        intent.putExtra("key_end_poi", endNaviPoint);
        intent.putExtra("key_navi_type", navigationType);
        intent.putExtra("key_city_code", cityCode);
        intent.putExtra("key_from_code", 1001);
        intent.putParcelableArrayListExtra("key_way_poi_list", wayPoints);
        resultLauncher.launch(intent);
    }

    public final void initViews() {
        adjustTopMargin(binding.resultContainer);
        setupSearchList();
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // Rows can only be dragged vertically. Each move swaps two items in the adapter and pushes
        // the new order to the view model, so both hold the same sequence.
        wayPoiAdapter = new AddWayPoiAdapter();
        binding.rvWayPoi.setLayoutManager(new LinearLayoutManager(this));
        wayPoiAdapter.setHasStableIds(true);
        binding.rvWayPoi.setAdapter(wayPoiAdapter);
        // With no item animator, the full rebinds after each swap or list update run without
        // change animations.
        binding.rvWayPoi.setItemAnimator(null);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                // A dragged row only has to travel a tenth of its height to be counted as over a
                // neighbour and swap.
                return 0.1f;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Swipe flags are 0, so swiping is off and onSwiped has nothing to do.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Positions are read from the holders at drag time. Returning true tells the
                // helper that the move was applied.
                wayPoiAdapter.swapItems(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
                viewModel.setRoutePoints(wayPoiAdapter.getItems());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        itemTouchHelper.attachToRecyclerView(binding.rvWayPoi);
        wayPoiAdapter.setOnWayPoiActionListener(new AddWayPoiAdapter.OnWayPoiActionListener() {
            @Override
            public void onKeywordSearch(String keyword, int position) {
                // A new keyword restarts paging at 1.
                pageNumber = 1;
                AddWayPoiActivity.this.keyword = keyword;
                viewModel.query(myLocation, AddWayPoiActivity.this.keyword, city, pageNumber);
                selectedPosition = position;
            }

            @Override
            public void onItemRemove(int position) {
                viewModel.removeRoutePoint(position);
            }

            @Override
            public void onEndpointClick(int position) {
                // Passes null as the POI for the tapped start or end position.
                viewModel.updatePoint(position, null);
            }
        });
    }

    public final void setupSearchList() {
        searchAdapter = new SearchAdapter();
        // Reads myLocation, so readIntentExtras must already have run.
        searchAdapter.setLocation(myLocation);
        layoutManager = new LinearLayoutManager(this);
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setAdapter(searchAdapter);
        searchAdapter.setListener(this::onPoiSelected);
    }

    /**
     * A picked result fills the row the adapter marks as selected, which is set on touch and is -1
     * if no row was touched. The query then repeats with the result's title as the keyword on the
     * current page.
     */
    private void onPoiSelected(PoiItemV2 poiItem) {
        keyword = poiItem.getTitle();
        viewModel.selectPoi(poiItem);
        viewModel.updatePoint(wayPoiAdapter.getSelectedPosition(), poiItem);
        viewModel.query(myLocation, keyword, city, pageNumber);
    }

    /**
     * 处理添加按钮点击
     */
    private void handleAddLimit(Object unit) {
        // The stored counter allows a free insert while it is 0 to 3, so four adds go through
        // before the ad dialog appears, and each free add increments it. For example, a stored 3
        // inserts a row and stores 4, and the next tap shows the dialog.
        int clickNum = PrefsFacade.getInstance().getInt("key_add_way_poi_num", 0);
        if (clickNum <= 3) {
            viewModel.insertBlankWayPoint();
            PrefsFacade.getInstance().putInt("key_add_way_poi_num", clickNum + 1);
        } else {
            showAdRequestDialog();
        }
    }

    @Override
    public void configImmersionBar(@NonNull ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Entry point for this screen; the extras it writes are the ones readIntentExtras reads back.
     */
    public static void start(
            Context context,
            Location myLocation,
            String city,
            PoiItemV2 startPoi,
            PoiItemV2 endPoi,
            int navigationType,
            String cityCode
    ) {
        Intent intent = new Intent(context, AddWayPoiActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MY_LOCATION_KEY, myLocation);
        intent.putExtra(CITY_KEY, city);
        intent.putExtra(START_POI_KEY, startPoi);
        intent.putExtra(END_POI_KEY, endPoi);
        intent.putExtra(NAVIGATION_TYPE_KEY, navigationType);
        intent.putExtra(CITY_CODE_KEY, cityCode);
        context.startActivity(intent);
    }
}
