// Stand-in for the map SDK's com.amap.api.services.weather.WeatherSearch: holds the query and listener it is given.
// The app never starts a search, so no search call is offered.
package com.amap.api.services.weather;

import android.content.Context;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Context mContext;
    private OnWeatherSearchListener mListener;
    private WeatherSearchQuery mQuery;

    public WeatherSearch(Context context) {
        mContext = context;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    public WeatherSearchQuery getQuery() {
        return mQuery;
    }
}
