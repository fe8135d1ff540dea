package com.velrilio.sdk.config;

/** One entry of an ad strategy's list of failed ad sources. */
public class FailedItem {
}
