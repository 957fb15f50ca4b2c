/*
 * Keeps the logged-in user's id, a user data object and a text type list in DataStoreUtils under
 * fixed keys, turning objects into JSON and back with Gson. Login state depends only on the stored
 * id being non-null and non-empty. clearAllUserData writes null under the user data and id keys
 * and leaves the text type list as stored.
 */
package com.ixnorel.pocketrubbing.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.bean.UserDataLocalData;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {
    /**
     * 判断是否是登录状态
     */
    public static boolean isLogined() {
        return !(UserUtil.getUserID() == null
                || UserUtil.getUserID().isEmpty());
    }

    public static void saveUserID(String userID) {
        DataStoreUtils.put("user_id", userID);
    }

    public static String getUserID() {
        return DataStoreUtils.getString("user_id");
    }

    /**
     * 保存到本地存储
     *
     * @param datalist 文本类型列表的 json
     */
    private static void saveTextTypeSP(String datalist) {
        DataStoreUtils.put("text_type_list", datalist);
    }

    private static String getTextTypeSP() {
        return DataStoreUtils.getString("text_type_list");
    }

    public static List<TextTypeBean.DataBean> getMainTextType() {
        List<TextTypeBean.DataBean> datalist = new ArrayList<>();
        String strJson = getTextTypeSP();
        // Nothing stored yields an empty list rather than null, so callers can iterate without a
        // check.
        if (strJson == null || strJson.isEmpty()) {
            return datalist;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds DataBean objects instead of
        // generic maps.
        datalist = gson.fromJson(strJson,
                new TypeToken<List<TextTypeBean.DataBean>>() {
                }.getType());
        return datalist;
    }

    /**
     * 保存到本地存储
     *
     * @param datalist 文本类型列表，为 null 时不保存
     */
    public static void setDataList(List<TextTypeBean.DataBean> datalist) {
        // A null list leaves the previously saved JSON in place.
        if (datalist == null) {
            return;
        }
        Gson gson = new Gson();
        String strJson = gson.toJson(datalist);
        saveTextTypeSP(strJson);
    }

    private static String getUserLocalBeanSP() {
        return DataStoreUtils.getString("user_local_data");
    }

    private static void saveUserLocalBeanSP(String userBean) {
        DataStoreUtils.put("user_local_data", userBean);
    }

    /**
     * 保存登入后的数据
     */
    public static void saveUserLocalBean(UserDataLocalData userBean) {
        if (userBean == null) {
            return;
        }
        Gson gson = new Gson();
        String strJson = gson.toJson(userBean);
        saveUserLocalBeanSP(strJson);
    }

    public static UserDataLocalData getUserLocalBean() {
        String strJson = getUserLocalBeanSP();
        // Without saved data this returns null, so callers must check before use.
        if (strJson == null || strJson.isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(strJson, UserDataLocalData.class);
    }

    public static void clearAllUserData(){
        saveUserLocalBeanSP(null);
        saveUserID(null);
    }
}
