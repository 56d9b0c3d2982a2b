/*
 * Copies a bean by writing it to JSON with fastjson and parsing the text back as the object's own
 * runtime class.
 */
package com.quatafen.gitishop.utils;

import com.alibaba.fastjson.JSON;

/**
 * Deep copies of beans, through a JSON round trip, so the copy shares no lists with the original.
 */
public class CloneUtils {

    public static Object deepClone(Object obj) {
        if (obj == null) {
            return null;
        }
        // Only what fastjson writes and reads survives the copy.
        return JSON.parseObject(JSON.toJSONString(obj), obj.getClass());
    }
}
