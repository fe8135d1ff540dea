/*
 * Holds the browser screen's title and page-load progress as LiveData for data binding. Both
 * setters use setValue, so they must be called on the main thread.
 */
package com.prisavia.nav.module.browser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.ActivityTracker;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

@HiltViewModel
public class BrowserViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    @Inject
    public BrowserViewModel() {
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setProgress(int progress) {
        this.progress.setValue(progress);
    }

    /**
     * Finishes whichever activity ActivityTracker reports as the top one, which is not necessarily
     * this browser.
     */
    public void finishActivity() {
        ActivityTracker.getTopActivity().finish();
    }
}
