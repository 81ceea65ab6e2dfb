/*
 * Builds the payloads that the engine classes hand to their services. Every builder gathers
 * key/value pairs into a TreeMap, which iterates in ascending key order. Each builder also stamps
 * the map with a "timestamp" from YangUtils.getEast2Time() and a "nonce": a random UUID with its
 * four dashes removed, which leaves 32 hex characters. The result is either returned as the map
 * itself or serialized by GsonUtils into a JSON RequestBody of MEDIA_TYPE. A separate helper wraps
 * files as multipart parts.
 */
package com.norbetra.arsamall.http;

import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReqBodyWrapper {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * 获取请求body
     *
     * @param postParams
     * @return
     */
    public static RequestBody getReqBody(PostParam... postParams) {
        TreeMap<String, Object> treeMap = new TreeMap<>();

        long timestamp = YangUtils.getEast2Time();
        UUID uuid = UUID.randomUUID();

        treeMap.put("timestamp", timestamp);
        treeMap.put("nonce", uuid.toString().replace("-", ""));

        if (postParams != null && postParams.length > 0) {
            for (PostParam postParam : postParams) {
                // Null values are skipped here, so this builder needs no removeNullValue pass. A
                // null element in the array would throw at postParam.value. Because timestamp and
                // nonce are put first, a param keyed "timestamp" or "nonce" replaces them. For
                // duplicate keys, the later param wins.
                if (postParam.value != null) {
                    treeMap.put(postParam.key, postParam.value);
                }
            }
        }

        String json = GsonUtils.toJson(treeMap);
        return RequestBody.create(MEDIA_TYPE, json);
    }


    /**
     * 获取请求map
     *
     * @param postParams
     * @return
     */
    public static TreeMap<String, Object> getTreeMapBody(PostParam... postParams) {
        TreeMap<String, Object> treeMap = new TreeMap<>();

        long timestamp = YangUtils.getEast2Time();
        UUID uuid = UUID.randomUUID();

        treeMap.put("timestamp", timestamp);
        treeMap.put("nonce", uuid.toString().replace("-", ""));

        if (postParams != null && postParams.length > 0) {
            for (PostParam postParam : postParams) {
                if (postParam.value != null) {
                    treeMap.put(postParam.key, postParam.value);
                }
            }
        }
        YangUtils.removeNullValue(treeMap);

        return treeMap;
    }

    /**
     * A non-null argument is mutated in place and the same instance is returned. Because timestamp
     * and nonce are put after the caller's entries, they overwrite any values the caller stored
     * under those keys.
     */
    public static TreeMap<String, Object> getTreeMapBody(TreeMap<String, Object> treeMap) {
        if (treeMap == null) {
            treeMap = new TreeMap<>();
        }

        long timestamp = YangUtils.getEast2Time();
        UUID uuid = UUID.randomUUID();

        treeMap.put("timestamp", timestamp);
        treeMap.put("nonce", uuid.toString().replace("-", ""));

        YangUtils.removeNullValue(treeMap);

        return treeMap;
    }

    /**
     * 获取请求body
     *
     * @param treeMap
     * @return
     */
    public static RequestBody getReqBody(TreeMap<String, Object> treeMap) {
        // It follows the same in-place rules as the map overload of getTreeMapBody. It is the only
        // builder here that also logs the final JSON through Logger.json.
        if (treeMap == null) {
            treeMap = new TreeMap<>();
        }

        long timestamp = YangUtils.getEast2Time();
        UUID uuid = UUID.randomUUID();

        treeMap.put("timestamp", timestamp);
        treeMap.put("nonce", uuid.toString().replace("-", ""));

        YangUtils.removeNullValue(treeMap);

        String json = GsonUtils.toJson(treeMap);
        Logger.json(json);
        return RequestBody.create(MEDIA_TYPE, json);
    }

    /**
     * Produces one part per file, each under form field "file" with the multipart/form-data type
     * taken from MultipartBody.FORM. An empty list yields an empty list, and a null list throws at
     * files.size().
     */
    public static List<MultipartBody.Part> uploadImgBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            parts.add(part);
        }
        return parts;
    }
}
