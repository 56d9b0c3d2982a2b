package com.quatafen.gitishop.model;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONArray;
import com.quatafen.gitishop.bean.area.AreaResultEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.model.impl.INewAddressModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewAddressModelImpl implements INewAddressModel {
    @Override
    public void loadNewAddressData(final Context context, final MultipleObjectCallBack<AreaResultEntity> callback) {
        // Parsing the bundled asset runs off the calling thread. succeed is called on that worker
        // thread, not the main thread. The executor ends its thread once the task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<AreaResultEntity> list = JSONArray.parseArray(getJson("address.json",context),AreaResultEntity.class);
                callback.succeed(list,"");
            }
        });
        executor.shutdown();
    }

    /**
     * Reads a whole text asset. On IOException, whatever was read so far is returned, possibly "".
     */
    public static String getJson(String str, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Closing the reader closes the asset stream too.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(str)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped. This only works because JSON does not depend on
                // newlines.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
