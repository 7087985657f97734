package com.cyveren.running.utils;

import com.alibaba.fastjson.JSON;

/**
 * Objects to JSON text and back, with fastjson.
 */
public class FastJsonUtil {

    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static <T> T json2Bean(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
