package com.prisavia.nav.module.navigation;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;
import com.prisavia.nav.base.BaseViewModel;

import app.core.Logger2;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * The model of the navigation screen. The route and travel view were set on the shared AMapNavi
 * by the plan screen; it starts GPS guidance along that route and stops it when the screen closes.
 */
@HiltViewModel
public class NavigationViewModel extends BaseViewModel {
    public static final String TAG = "NavigationViewModel";

    /**
     * Stays null if getInstance throws. onCleared then has nothing to stop.
     */
    public AMapNavi navi;

    @Inject
    public NavigationViewModel(@ApplicationContext Context context) {
        try {
            navi = AMapNavi.getInstance(context);
            // Guidance starts once per model. onCleared ends it when the screen is finished for
            // good, not on rotation.
            navi.startNavi(NaviType.GPS);
        } catch (AMapException e) {
            Logger2.errorWithThrowable(TAG, "初始化导航组件失败", e);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (navi != null) {
            navi.stopNavi();
        }
    }
}
