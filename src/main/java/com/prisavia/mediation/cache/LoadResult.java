/*
 * Holds the outcome of loading one ad config. ofSuccess marks it successful with the loaded
 * AdContract, and ofFailure marks it failed with an ErrorInfo. Both keep the config, so callers
 * can match a result to its config. The field the other factory sets, ad or error, stays null.
 */
package com.prisavia.mediation.cache;

import com.prisavia.mediation.core.ad.AdContract;

import app.oaid.ErrorInfo;

import app.ad2.AdConfig;

public class LoadResult {

    /**
     * The fields are public and mutable, so code holding a result can change what the factories
     * set.
     */
    public AdConfig data;
    public AdContract ad;
    public boolean success;
    public ErrorInfo error;

    public static LoadResult ofSuccess(AdConfig data, AdContract ad) {
        LoadResult result = new LoadResult();
        result.success = true;
        result.ad = ad;
        result.data = data;
        return result;
    }

    public static LoadResult ofFailure(AdConfig data, ErrorInfo error) {
        LoadResult result = new LoadResult();
        result.success = false;
        result.error = error;
        result.data = data;
        return result;
    }

    public AdConfig getData() {
        return data;
    }

    public AdContract getAd() {
        return ad;
    }

    public boolean isSuccess() {
        return success;
    }

    public ErrorInfo getError() {
        return error;
    }
}
