/*
 * Turns raw weather values into display text: AQI numbers into quality labels, and PM2.5 numbers
 * into a suitability word plus the number. The JSON parser fills a HomeWeatherEntity from the
 * realtime and aqi objects of a weather payload.
 */
package com.cyveren.running.run.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherUtil {

  /**
   * 根据aqi的范围，获取aqi描述信息
   */
  public static String getPmQuality(String aqi) {
    if (TextUtils.isEmpty(aqi)) {
      // Null or empty input gets the best label, the same as a value of 50 or below.
      aqi = "优";
    } else {
      try {
        int aqiInt = Integer.parseInt(aqi);
        // The bands include their upper bound: up to 50, 51-100, 101-150, 151-200, 201-300, and
        // above 300; negatives fall into the first. For example, 120 maps to the third label.
        if (aqiInt <= 50) {
          aqi = "优";
        } else if (aqiInt > 50 && aqiInt <= 100) {
          aqi = "良";
        } else if (aqiInt > 100 && aqiInt <= 150) {
          aqi = "轻度污染";
        } else if (aqiInt > 150 && aqiInt <= 200) {
          aqi = "中度污染";
        } else if (aqiInt > 200 && aqiInt <= 300) {
          aqi = "重度污染";
        } else if (aqiInt > 300) {
          aqi = "严重污染";
        }
      } catch (NumberFormatException e) {
        // Non-numeric text is logged and returned unchanged as the label.
        e.printStackTrace();
      }
    }
    return aqi;
  }

  /**
   * 根据pm2.5的值，返回pm2.5描述信息
   */
  public static String getPmSport(String pm) {
    if (TextUtils.isEmpty(pm)) {
      // Null becomes an empty string, so this method never returns null.
      pm = "";
    } else {
      try {
        int pmInt = Integer.parseInt(pm);
        // The word is prefixed and the number kept: "80" gives the second word, a space and 80,
        // and anything over 100 gets the third word.
        if (pmInt <= 50) {
          pm = "舒适 " + pm;
        } else if (pmInt > 50 && pmInt <= 100) {
          pm = "适宜 " + pm;
        } else {
          pm = "不适宜 " + pm;
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return pm;
  }

  /**
   * 解析小米json格式的天气数据
   */
  public static HomeWeatherEntity parseWeatherFromXiaoMi(String string) {
    HomeWeatherEntity weatherEntity = new HomeWeatherEntity();
    try {
      // Malformed JSON or a missing key stops parsing at that point; the entity keeps the fields
      // set so far and is still returned, never null.
      JSONObject rootObject = new JSONObject(string);
      JSONObject realTimeObject = rootObject.getJSONObject("realtime");
      weatherEntity.setWet(realTimeObject.getString("SD"));
      weatherEntity.setTemp(realTimeObject.getString("temp") + "℃");
      weatherEntity.setDesc(realTimeObject.getString("weather"));
      // The wind text is the WD and WS strings joined with no separator; the temperature above
      // gets a Celsius sign appended.
      weatherEntity.setWind(realTimeObject.getString("WD") + realTimeObject.getString("WS"));
      JSONObject aqiObject = rootObject.getJSONObject("aqi");
      weatherEntity.setPm2_5(aqiObject.getString("pm25"));
      weatherEntity.setAqi(aqiObject.getString("aqi"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return weatherEntity;
  }
}
