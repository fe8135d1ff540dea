/*
 * Holds one ad strategy's settings as public mutable fields, all filled by a single constructor
 * call. The fail list is the exception and is attached afterwards through its setter. When
 * time_type is 0, the constructor treats the refresh, bidding and load timings as seconds and
 * stores them as milliseconds. Any other time_type stores them unchanged.
 */
package com.velrilio.sdk.config;

import java.util.List;
import java.util.Map;

public class AdStrategyConfig {

    public int maxConcurrent;
    //广告策略ID
    public String strategyId;
    public int abFlag;
    //广告ID流量配比
    public int trafficWeight;
    //是否开启 广告位流量ABTest分组
    public boolean enableAbTest;
    public int loadTimeout;
    public int type;
    public int timeType;
    public int refreshInterval;
    public boolean autoLoad;
    //是否激活出价方式竞价
    public boolean bidSwitch;
    public int biddingTimeout;
    public List<String> trackUrls;
    public Map<String, String> dcOptions;
    //是否激活多轮出价
    public boolean enableConcurrency;
    // 多轮出价时最大的出价次数
    public int maxConcurrentCount = 8;
    // 是否通知SDK bid结果，默认true.
    public boolean notifyBidResult = true;

    public Map<String, Float> currencySetting;

    public boolean clientBiddingSwitch;
    public boolean strategyRealtimeRefresh;
    /**
     * The constructor does not set this field, so it stays null until setFailList is called.
     */
    public List<FailedItem> failList;

    /**
     * Assigns each argument to its matching field. The list and map arguments are stored as the
     * given references.
     */
    public AdStrategyConfig(int max_concurrent, String strategy_id, int ab_flag, int traffic_weight, boolean enable_ab_test, int load_timeout, int type, int time_type, int refresh_interval, boolean auto_load, boolean bid_switch, int bidding_timeout, List<String> track_url, Map<String, String> dc_options, boolean enable_concurrency, int max_concurrent_count, boolean notify_bid_result, boolean strategy_realtime_refresh, boolean client_bidding_switch, Map<String, Float> currency_setting) {
        this.maxConcurrent = max_concurrent;
        this.strategyId = strategy_id;
        this.abFlag = ab_flag;
        this.trafficWeight = traffic_weight;
        this.enableAbTest = enable_ab_test;
        this.loadTimeout = load_timeout;
        this.type = type;
        this.timeType = time_type;
        this.refreshInterval = refresh_interval;
        this.autoLoad = auto_load;
        this.bidSwitch = bid_switch;
        this.biddingTimeout = bidding_timeout;
        this.trackUrls = track_url;
        this.dcOptions = dc_options;
        this.enableConcurrency = enable_concurrency;
        this.maxConcurrentCount = max_concurrent_count;
        this.notifyBidResult = notify_bid_result;
        this.strategyRealtimeRefresh = strategy_realtime_refresh;
        this.clientBiddingSwitch = client_bidding_switch;
        this.currencySetting = currency_setting;

        // time_type为0时，将秒转换为毫秒
        if (time_type == 0) {
            // Overwrites three values assigned just above, and only those three. For example,
            // time_type 0 with refresh_interval 30, bidding_timeout 2 and load_timeout 5 gives
            // 30000, 2000 and 5000. The int product wraps for inputs above 2147483.
            this.refreshInterval = refresh_interval * 1000;
            this.biddingTimeout = bidding_timeout * 1000;
            this.loadTimeout = load_timeout * 1000;
        }
    }

    public List<FailedItem> getFailList() {
        return failList;
    }

    public void setFailList(List<FailedItem> failList) {
        this.failList = failList;
    }
}
