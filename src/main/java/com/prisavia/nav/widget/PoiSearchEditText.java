/*
 * EditText that, after every text change, builds an AMap PoiSearchV2 query from the whole current
 * text and creates a searcher for it with a result listener attached. Each constructor registers
 * the watcher once, so every instance carries one watcher however it is created.
 */
package com.prisavia.nav.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

public class PoiSearchEditText extends AppCompatEditText {

    public static final String TAG = "PoiSearchEditText";

    public PoiSearchEditText(@NonNull Context context) {
        super(context);
        setupTextWatcher();
    }

    public PoiSearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public PoiSearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    /**
     * Final, so the constructors that call it can't reach a subclass override before the subclass
     * is set up; calling it again adds a second watcher.
     */
    public final void setupTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                new StringBuilder().append("afterTextChanged() called with: s = [").append(s).append("]");
                // The whole current text is the keyword, and the type and city arguments are
                // passed as empty strings.
                PoiSearchV2.Query query = new PoiSearchV2.Query(s.toString(), "","");
                query.setCityLimit(true);//设置只在单城市内搜索
                query.setDistanceSort(true);//设置按距离排序
                try {
                    // Built with the view's context, so the searcher holds a reference to it.
                    PoiSearchV2 searcher =  new PoiSearchV2(getContext(), query);
                    searcher
                            .setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                                @Override
                                public void onPoiSearched(PoiResultV2 result, int rCode) {
                                    result.getPois();
                                }

                                @Override
                                public void onPoiItemSearched(PoiItemV2 item, int rCode) {

                                }
                            });
                } catch (AMapException e) {
                    // The checked AMapException is rethrown unchecked from inside
                    // afterTextChanged, so it comes out through the text change that triggered it.
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
