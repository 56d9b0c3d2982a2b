// Stand-in for Baidu's PoiSearch: Baidu's servers can't be had, so it searches the small place list in /poi.json
// (stubs/resources) for the keyword in a place's name or address, within the option's city, and delivers the
// requested page to the listener on the main thread (getAllPoi() null when nothing matched).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        for (PoiInfo info : load()) {
            if (sameCity(info.getCity(), option.city)
                    && (info.getName().contains(keyword) || info.getAddress().contains(keyword))) {
                found.add(info);
            }
        }
        int from = Math.max(0, option.pageNum - 1) * option.pageCapacity;
        List<PoiInfo> page = from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))) : null;
        final PoiResult result = new PoiResult(page);
        final OnGetPoiSearchResultListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
    }

    /** "杭州" and "杭州市" name the same city. */
    private static boolean sameCity(String a, String b) {
        return a != null && b != null && a.replaceAll("市$", "").equals(b.trim().replaceAll("市$", ""));
    }

    private static List<PoiInfo> load() {
        List<PoiInfo> list = new ArrayList<>();
        // The file is read and parsed again at each search on the caller's thread, where a broken
        // file throws, and a missing one gives no places; only the result is posted to the main
        // thread, whereas Baidu's searchInCity returns once the search has started.
        try (InputStream in = PoiSearch.class.getResourceAsStream("/poi.json")) {
            if (in == null) {
                return list;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.setName(o.getString("name"));
                info.setAddress(o.getString("address"));
                info.setProvince(o.getString("province"));
                info.setCity(o.getString("city"));
                info.setArea(o.getString("area"));
                info.setLocation(new LatLng(o.getDouble("lat"), o.getDouble("lng")));
                list.add(info);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("poi.json unreadable", e);
        }
        return list;
    }
}
