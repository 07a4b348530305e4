package com.torlelia.sdk.statistics;

/**
 * The statistics ids the server gave for this app at init.
 */
public class StatisticsConfig {

    public static String reyunId;

    public static String toutiaoId;

    public static String toutiaoName;
}
