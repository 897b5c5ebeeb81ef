// Stand-in for the map SDK's com.amap.api.services.weather.LocalWeatherLive: the weather text and temperature now.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private final String mWeather;
    private final String mTemperature;

    public LocalWeatherLive(String weather, String temperature) {
        mWeather = weather;
        mTemperature = temperature;
    }

    public String getWeather() {
        return mWeather;
    }

    public String getTemperature() {
        return mTemperature;
    }
}
