// Stand-in for the map SDK's com.amap.api.services.weather.LocalWeatherForecastResult (only passed as a parameter).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
