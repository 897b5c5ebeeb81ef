// Stand-in for the map SDK's com.amap.api.services.weather.WeatherSearchQuery: city and kind (1 live, 2 forecast).
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    private final String mCity;
    private final int mType;

    public WeatherSearchQuery(String city, int type) {
        mCity = city;
        mType = type;
    }

    public String getCity() {
        return mCity;
    }

    public int getType() {
        return mType;
    }
}
