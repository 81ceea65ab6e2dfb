/*
 * Singleton cache for the signed-in user's token, profile and statistics. The token lives in
 * memory and in the default MMKV store, while the profile and statistics are JSON strings in the
 * "sp_yang" preferences file. Getters load from storage on first use, and clear wipes memory and
 * both stores.
 */
package com.norbetra.arsamall.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.user.UserStatisticsBean;
import com.norbetra.arsamall.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

/** 管理用户信息 */
public class UserManager
{

    private static UserManager userManager;
    private MMKV mmkv = MMKV.defaultMMKV();
    private UserBean bean;
    private String token;

    /**
     * Creates the single instance on first call and takes the lock only while the field is still
     * null.
     */
    public static UserManager getInstance()
    {
        if (userManager == null)
        {
            synchronized (UserManager.class)
            {
                if (userManager == null)
                {
                    userManager = new UserManager();
                }
            }
        }

        return userManager;
    }

    /** 获取用户的token */
    public String getUserToken()
    {
        // An empty in-memory token causes a reread from MMKV on each call, so after clear the
        // lookup reaches storage, which clear has also emptied.
        if (TextUtils.isEmpty(token))
        {
            if (mmkv != null)
            {
                token = mmkv.decodeString("token");
            }
        }
        return token;
    }

    /** 存储用户的token */
    public void saveUserToken(String token)
    {
        this.token = token;

        if (mmkv == null)
        {
            return;
        }

        mmkv.encode("token", token);
    }

    /** 是否登录 */
    public boolean isLogin()
    {
        // Login state depends only on a non-empty token; the stored profile is not checked.
        return !TextUtils.isEmpty(getUserToken());
    }

    /** 保存用户信息 */
    public void saveUser(UserBean bean)
    {
        this.bean = bean;
        if (bean == null)
        {
            return;
        }

        SPUtils.getInstance("sp_yang").put("user", GsonUtils.toJson(bean));
    }

    public UserBean getUser()
    {
        if (bean == null)
        {
            String user = SPUtils.getInstance("sp_yang").getString("user");
            if (TextUtils.isEmpty(user))
            {
                return null;
            }

            // The parsed profile stays cached, so storage is read once until saveUser or clear
            // replaces the field.
            bean = GsonUtils.fromJson(user, UserBean.class);
        }

        return bean;
    }

    /** 获取用户ID */
    public String getUserId()
    {
        // With no stored profile, this method and getUserAvatar return an empty string rather than
        // null.
        UserBean bean = getUser();
        if (bean != null)
        {
            return bean.getId();
        } else
        {
            return "";
        }
    }

    public String getUserAvatar()
    {
        UserBean bean = getUser();
        if (bean != null)
        {
            return bean.getAvatarUrl();
        } else
        {
            return "";
        }
    }

    public void saveUserStatistics(UserStatisticsBean bean)
    {
        if (bean == null)
        {
            return;
        }

        SPUtils.getInstance("sp_yang").put("user_statistics", GsonUtils.toJson(bean));
    }

    public UserStatisticsBean getUserStatistics()
    {
        // Unlike the profile, statistics are not cached and are parsed from storage on every call.
        String userStatistics = SPUtils.getInstance("sp_yang").getString("user_statistics");

        if (TextUtils.isEmpty(userStatistics))
        {
            return null;
        } else
        {
            return GsonUtils.fromJson(userStatistics, UserStatisticsBean.class);
        }
    }

    public void clear()
    {
        // MMKV's clear empties the whole default store, not only the token key, and SPUtils' clear
        // removes every key in sp_yang.
        bean = null;
        token = "";
        if (mmkv != null)
        {
            mmkv.clear();
        }
        SPUtils.getInstance("sp_yang").put("user", "");

        SPUtils.getInstance("sp_yang").clear();
    }

}
