// Stand-in for the map SDK's com.amap.api.services.weather.LocalWeatherLiveResult.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive mLive;

    public LocalWeatherLiveResult(LocalWeatherLive live) {
        mLive = live;
    }

    public LocalWeatherLive getLiveResult() {
        return mLive;
    }
}
