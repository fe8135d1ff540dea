/*
 * Holds the state of the search detail screen: the origin and destination texts, the latest POI
 * search results, the chosen start and destination POIs, and one-shot events for finishing,
 * navigating, confirming and refreshing. query asks the repository for POIs and publishes them in
 * poiResults, and onConfirm falls back on that list when no destination was picked. Views observe
 * the LiveData fields through the getters, and the click handlers fire the SingleLiveEvents and
 * log an event ID with EventLogger.
 */
package com.prisavia.nav.module.search.detail;

import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;
import com.prisavia.nav.base.BaseViewModel;
import com.prisavia.nav.utils.SingleLiveEvent;

import java.util.List;

import data.DataRepository;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.SingleObserver;

import central.AppContext;

import app.config2.EventLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Keep;

import javax.inject.Inject;

// 搜索详情页面的 ViewModel，管理搜索输入、POI 查询结果和路线选择。
@Keep
public class SearchDetailViewModel extends BaseViewModel {

    // 退出搜索详情页事件
    public final SingleLiveEvent<?> finishEvent = new SingleLiveEvent<>();
    // 我的位置文本
    public final MutableLiveData<String> myPositionText = new MutableLiveData<>(
            AppContext.getContext().getString(R.string.my_position_text));
    // 目的地文本
    public final MutableLiveData<String> destinationText = new MutableLiveData<>();
    /**
     * Injected source of POI searches (searchPoi) and of saved POI choices (choosePoi).
     */
    public final DataRepository repository;
    // 当前搜索关键字
    public String keyword;
    // 当前进行中的搜索请求
    private Disposable searchDisposable;
    // POI 搜索结果列表
    public final MutableLiveData<List<PoiItemV2>> poiResults = new MutableLiveData<>();
    // 开启导航路线事件
    public final SingleLiveEvent<?> navigateEvent = new SingleLiveEvent<>();
    // 确认选择事件
    public final SingleLiveEvent<?> confirmEvent = new SingleLiveEvent<>();
    // 出发地 POI
    public final MutableLiveData<PoiItemV2> startPoi = new MutableLiveData<>();
    // 导航线路选中的目的地
    public final MutableLiveData<PoiItemV2> selectedPoi = new MutableLiveData<>();

    @Inject
    public SearchDetailViewModel(DataRepository repository) {
        this.repository = repository;
    }

    // 执行 POI 搜索，更新结果列表；关键字为空时清空结果
    public void query(Location location, String keyword, String cityCode, int page) {
        // The previous request is disposed first so an older, slower search cannot overwrite the
        // results for the newer keyword; the field stays null until onSubscribe stores the new
        // request.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        // An empty or null keyword publishes null, not an empty list, and leaves the stored
        // keyword unchanged.
        if (TextUtils.isEmpty(keyword)) {
            poiResults.setValue(null);
            return;
        }

        this.keyword = keyword;

        // Each result replaces the list rather than appending to it, so a later page hides the
        // earlier one; the callbacks below use setValue, which LiveData only allows on the main
        // thread.
        repository.searchPoi(location, cityCode, keyword, page)
                .subscribe(new SingleObserver<List<PoiItemV2>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error clears the list instead of leaving results from an earlier
                        // keyword on screen.
                        e.printStackTrace();
                        poiResults.setValue(null);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Stored so the next query can cancel it, and also handed to the base
                        // class through addDisposable.
                        searchDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull List<PoiItemV2> poiItems) {
                        // An empty list is published as null, like an empty keyword or an error,
                        // so observers only ever see null or a non-empty list.
                        if (poiItems.isEmpty()) {
                            poiResults.setValue(null);
                            return;
                        }
                        poiResults.setValue(poiItems);
                    }
                });
    }

    // 退出搜索详情页
    public void finish() {
        finishEvent.call();
    }

    // 返回导航线路选中的目的地
    public LiveData<PoiItemV2> getSelectedPoi() {
        return selectedPoi;
    }

    // 当前选择已确认
    public LiveData<?> getConfirmEvent() {
        return confirmEvent;
    }

    // 触发路线事件并上报埋点
    public void onRouteClick() {
        // Fires the one-shot navigate event first, then logs its event ID.
        navigateEvent.call();
        EventLogger.log("100206");
    }

    // 返回我的位置显示文本
    public MutableLiveData<String> getMyPositionText() {
        return myPositionText;
    }

    // 交换我的位置与目的地文本
    public void swapTexts() {
        // The old origin text is kept in temp before it is overwritten; with "My location" and
        // "Central Station", after the call the origin shows "Central Station" and the destination
        // shows "My location", and a null destination moves null into the origin.
        String temp = myPositionText.getValue();
        myPositionText.setValue(destinationText.getValue());
        destinationText.setValue(temp);
        EventLogger.log("100207");
    }

    // 刷新事件
    public final SingleLiveEvent<?> refreshEvent = new SingleLiveEvent<>();

    // 刷新事件 liveData
    public LiveData<?> getRefreshEvent() {
        return refreshEvent;
    }

    // 确认选择
    // 若用户未单独选中任一 POI，以搜索结果列表首项作为兜底选择
    public void onConfirm() {
        // Because poiResults is either null or non-empty, get(0) is only reached when at least one
        // item exists; if both values are null, confirmEvent still fires with no selection.
        if (selectedPoi.getValue() == null && poiResults.getValue() != null) {
            selectedPoi.setValue(poiResults.getValue().get(0));
        }
        confirmEvent.call();
        EventLogger.log("100209");
    }

    // 设置地图上选中的目的地
    public void setSelectedPoi(PoiItemV2 poi) {
        selectedPoi.setValue(poi);
    }

    // 返回当前搜索结果列表
    public LiveData<List<PoiItemV2>> getPoiResults() {
        return poiResults;
    }

    // 当前出发地 POI
    public LiveData<PoiItemV2> getStartPoi() {
        return startPoi;
    }

    // 设置出发地 POI
    public void setStartPoi(PoiItemV2 poi) {
        startPoi.setValue(poi);
    }

    // 触发本地数据刷新事件
    public void refresh() {
        refreshEvent.call();
    }

    // 保存 POI
    public void savePoi(PoiItemV2 poi) {
        // Only hands the POI to the repository; no LiveData in this class changes on save.
        repository.choosePoi(poi);
    }

    // 返回退出页面事件 LiveData
    public LiveData<?> getFinishEvent() {
        return finishEvent;
    }

    // 返回目的地文本 LiveData
    public MutableLiveData<String> getDestinationText() {
        return destinationText;
    }

    // 开启导航路线事件 LiveData
    public LiveData<?> getNavigateEvent() {
        return navigateEvent;
    }
}
