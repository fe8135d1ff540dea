package com.prisavia.nav.module.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.prisavia.nav.base.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/** The main screen: which of its tabs (home map, mine) is shown. */
@HiltViewModel
public class MainViewModel extends BaseViewModel {
    public static final int TAB_HOME = 0;
    public static final int TAB_MINE = 1;

    public final Gson gson;

    /**
     * Starts on the home tab, so the map is the first page shown.
     */
    public final MutableLiveData<Integer> currentTab = new MutableLiveData<>(TAB_HOME);

    @Inject
    public MainViewModel(Gson gson) {
        this.gson = gson;
    }

    public LiveData<Integer> getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int tab) {
        // No range check is made here. Values come from tab positions, 0 or 1.
        currentTab.setValue(tab);
    }
}
