package com.prisavia.nav.module.navigation;

import android.content.Context;

import com.prisavia.nav.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * The model of the navigation screen. The route and travel view were set on the shared AMapNavi
 * by the plan screen, so it holds nothing of its own.
 */
@HiltViewModel
public class NavigationViewModel extends BaseViewModel {

    @Inject
    public NavigationViewModel(@ApplicationContext Context context) {
    }
}
