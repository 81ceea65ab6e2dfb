/*
 * Static helpers used across the app's screens: formatting of phone numbers, prices, counts,
 * distances, durations and relative times, clickable keyword spans, cleanup of empty map entries,
 * character filtering, and launchers for the login, shop, video, web-page and chat screens. The
 * relative-time helpers share static SimpleDateFormat fields and the private getDate and
 * getWeeOfToday helpers. Each chat launcher checks login first, then puts the peer's name, avatar
 * and a JSON extra into the RongIM user cache before it opens a private conversation. opWebViewAct
 * appends getLocalLanguage to the page address, so the stored language setting picks which
 * localized page loads. All fields and methods are static.
 */
package com.norbetra.arsamall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.PhoneAreaAdapter;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.PreVideoActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;
import com.norbetra.arsamall.ui.activity.user.setting.WebProtocolActivity;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class YangUtils {

    // SimpleDateFormat非线程安全，建议在需要的地方 new 出来
    private static SimpleDateFormat LONG_SDF_DEFAULT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

    /**
     * The year comes first in this pattern, followed by a one-character separator; getDate depends
     * on that layout when it cuts off the year.
     */
    private static SimpleDateFormat LONG_SDF_DEFAULT2 = new SimpleDateFormat("yyyy年MM.dd", Locale.getDefault());
    /**
     * Used only by getTimeFormat, which passes it an epoch-milliseconds value.
     */
    private static SimpleDateFormat LONG_SDF_DEFAULT3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The pattern always gives two decimals and at least one integer digit without grouping, so
     * 0.5 becomes "0.50" and 1234.567 becomes "1234.57". It is public and shared by formatPrice.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    /**
     * Splits an 11-digit number into 3-4-4 groups by adding a space after indexes 2 and 6, so
     * "13812345678" becomes "138 1234 5678". Any other length, or an empty or null input, gives an
     * empty string.
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) return "";
        StringBuilder sb = new StringBuilder();
        char[] chars = phone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            if (i == 2 || i == 6) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    public static void removeNullValue(Map map) {
        Iterator it = map.keySet().iterator();        //1.使用迭代器
        while (it.hasNext()) {
            Object key = it.next();                   //2.得到key
            Object value = map.get(key);            //3.得到value
            // Removal has to go through the iterator, because calling map.remove inside the loop
            // would throw ConcurrentModificationException.
            remove(value, it);                        //4.删除指定的key-value
        }
    }

    @SuppressWarnings("rawtypes")
    private static void remove(Object value, Iterator it) {
        if (value instanceof String) {
            String text = (String) value;
            if (TextUtils.isEmpty(text)) {
                it.remove();
            }
        } else if (value instanceof Collection) {
            Collection collection = (Collection) value;
            if (collection.isEmpty()) {
                it.remove();
            }
        } else if (value instanceof Map) {
            Map map = (Map) value;
            if (map.isEmpty()) {
                it.remove();
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length <= 0) {
                it.remove();
            }
        } else if(value == null) {
            it.remove();
        }
    }


    @SuppressLint("DefaultLocale")
    public static String formatLongToTimeStr(int courseType, Long millis) {
        // Unit sizes in milliseconds. A day is 86,400,000, which still fits in an int.
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // millis is unboxed here, so a null argument throws NullPointerException.
        long day = millis / dd;
        long hour = (millis - day * dd) / hh;
        long minute = (millis - day * dd - hour * hh) / mi;
        long second = (millis - day * dd - hour * hh - minute * mi) / ss;

        String strMinute = minute < 10 ? "" + minute : "" + minute;
        String strSecond = second < 10 ? "" + second : "" + second;

        // Course types 11 and 5 show total hours, counting whole days as hours, plus the minutes:
        // 3,725,000 ms gives "1小时2分" and 90,000,000 ms gives "25小时0分". Other types show only
        // minutes and seconds, so the hour is left out: 3,725,000 ms gives "2分5秒".
        if (courseType == 11 || courseType == 5) {
            return millis / hh +
                    "小时" +
                    strMinute +
                    "分";
        }else{
            return strMinute +
                    "分" +
                    strSecond +
                    "秒";
        }
    }

    /**
     * The input is a distance in meters. Below 1000 the fraction is cut off, so "850.7" gives
     * "约850m". From 1000 up, the value is divided by 1000 and rounded half-up to two places, so
     * "1234" gives "约1.23km". Text that is not a number throws NumberFormatException.
     */
    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        } else {
            float d = Float.parseFloat(distance);
            return "约" + (d < 1000 ? (int) d + "m" : new BigDecimal(d / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km");
        }
    }

    /**
     * Checks run in order: a future time gives the full %tc date; under 1 s gives "刚刚"; under 1
     * min gives seconds; under 1 h gives minutes; up to and including 3 h gives whole hours, so 90
     * minutes gives "1小时前". Older times compare with local midnight: today gives "今天HH:mm", the
     * day before gives "昨天HH:mm", and anything earlier goes through getDate with the long pattern.
     */
    public static String getFriendlyTimeSpanByNow(long time) {
        long now = System.currentTimeMillis();
        long span = now - time;
        if (span < 0)
            return String.format("%tc", time);
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60000L) {
            return String.format(Locale.getDefault(), "%d秒前", span / 1000L);
        } else if (span < 3600000L) {
            return String.format(Locale.getDefault(), "%d分钟前", span / 60000L);
        } else if (span <= 3 * 3600000L) {
            return String.format(Locale.getDefault(), "%d小时前", span / 3600000L);
        }
        // 获取当天00:00
        long wee = getWeeOfToday();
        // A time yesterday that is still within 3 hours never gets here, because the hour branch
        // above returns first.
        return time >= wee ? String.format("今天%tR", time) : time >= wee - 86400000L ? String.format("昨天%tR", time) :
                getDate(LONG_SDF_DEFAULT, time);

    }

    /**
     * Same rules as getFriendlyTimeSpanByNow, but dates older than yesterday use the short
     * "yyyy年MM.dd" pattern. In the current year that shows as "MM.dd".
     */
    public static String getFriendlyTimeSpanByNow2(long time) {
        long now = System.currentTimeMillis();
        long span = now - time;
        if (span < 0)
            return String.format("%tc", time);
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60000L) {
            return String.format(Locale.getDefault(), "%d秒前", span / 1000L);
        } else if (span < 3600000L) {
            return String.format(Locale.getDefault(), "%d分钟前", span / 60000L);
        } else if (span <= 3 * 3600000L) {
            return String.format(Locale.getDefault(), "%d小时前", span / 3600000L);
        }
        // 获取当天00:00
        long wee = getWeeOfToday();
        return time >= wee ? String.format("今天%tR", time) : time >= wee - 86400000L ? String.format("昨天%tR", time) :
                getDate(LONG_SDF_DEFAULT2, time);

    }

    public static String getTimeFormat(String timestamp){
        // The argument must be epoch milliseconds written as decimal digits. An empty or null
        // value gives an empty string, and other non-numeric text throws NumberFormatException.
        return  TextUtils.isEmpty(timestamp) ? "" : LONG_SDF_DEFAULT3.format(Long.parseLong(timestamp));
    }

    /**
     * Returns the start of today (00:00:00.000) in the device's default time zone, measured in
     * epoch milliseconds.
     */
    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    // 与当前同一年时省略年份
    private static String getDate(SimpleDateFormat sdf, long time) {
        // The first four characters of the formatted text are the year. If they match the current
        // year, substring(5) removes the year and its one-character separator, so "2024年03月05日
        // 14:20" becomes "03月05日 14:20".
        String nowYear = sdf.format(new Date()).substring(0, 4);
        String date = sdf.format(time);
        return TextUtils.equals(nowYear, date.substring(0, 4)) ? date.substring(5) : date;
    }

    /**
     * Marks every non-overlapping occurrence of keyWord in content as a clickable span in a fixed
     * color. The search resumes just after each match, so "aa" in "aaa" is marked only once, at
     * index 0. keyWord must be non-empty, since an empty match would leave start where it was.
     */
    public static SpannableString generateSp(String content, String keyWord, View.OnClickListener listener) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf(keyWord, start);
            if (index > -1) {
                start = index + keyWord.length();
                sp.setSpan(new QMUITouchableSpan(Color.parseColor("#218BFE"), Color.parseColor("#218BFE"), 0, Color.parseColor("#33000000")) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Rapid repeat taps are dropped before they reach the listener. listener
                        // must be non-null here.
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        listener.onClick(widget);
                    }
                }, index, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     * Same as the version above, but the caller gives the text color as a string that
     * Color.parseColor accepts. An unparseable color throws IllegalArgumentException before any
     * span is set.
     */
    public static SpannableString generateSp(String content, String keyWord, String color, View.OnClickListener listener) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf(keyWord, start);
            if (index > -1) {
                start = index + keyWord.length();
                sp.setSpan(new QMUITouchableSpan(Color.parseColor(color), Color.parseColor(color), 0, Color.parseColor("#33000000")) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        listener.onClick(widget);
                    }
                }, index, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     * Lets the caller set both the text color and the pressed background color. This is the only
     * overload that accepts a null listener: a tap then does nothing.
     */
    public static SpannableString generateSp(String content, String keyWord, String color, String pressColor, View.OnClickListener listener) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf(keyWord, start);
            if (index > -1) {
                start = index + keyWord.length();
                sp.setSpan(new QMUITouchableSpan(Color.parseColor(color), Color.parseColor(color), 0, Color.parseColor(pressColor)) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        if (listener == null) {
                            return;
                        }
                        listener.onClick(widget);
                    }
                }, index, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     * Runs two separate passes, each with its own keyword and listener. start is reset between
     * passes so that the second keyword is searched from the beginning. If the two keywords
     * overlap, both spans are attached to that text.
     */
    public static SpannableString generateSp(String content, String keyWord, View.OnClickListener listener, String keyWord2, View.OnClickListener listener2) {
        SpannableString sp = new SpannableString(content);
        int start = 0;
        while (true) {
            int index = content.indexOf(keyWord, start);
            if (index > -1) {
                start = index + keyWord.length();
                sp.setSpan(new QMUITouchableSpan(Color.parseColor("#218BFE"), Color.parseColor("#218BFE"), 0, Color.parseColor("#33000000")) {

                    @Override
                    public void onSpanClick(View widget) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        listener.onClick(widget);
                    }
                }, index, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        start = 0;
        while (true) {
            int index = content.indexOf(keyWord2, start);
            if (index > -1) {
                start = index + keyWord2.length();
                sp.setSpan(new QMUITouchableSpan(Color.parseColor("#218BFE"), Color.parseColor("#218BFE"), 0, Color.parseColor("#33000000")) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        listener2.onClick(widget);
                    }
                }, index, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;
    }

    /**
     *  获取手机区号
     * @param context
     * @param anchor
     * @param countriesBeanList     区号列表
     * @param listener              监听获取到的区号
     */
    public static void getPhoneAreaCodeWindow(Context context, View anchor, List<CountriesBean> countriesBeanList, AdapterView.OnItemClickListener listener) {
        PhoneAreaAdapter phoneAreaAdapter = new PhoneAreaAdapter(context, countriesBeanList);
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAdapter(phoneAreaAdapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs first, with the original position, and then the popup
                // is dismissed. Callers therefore do not need to close it themselves.
                listener.onItemClick(parent, view, position, id);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setWidth(QMUIDisplayHelper.dp2px(context, 198));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
    }

    public static long getEast2Time() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+2:00"));
        return cal.getTimeInMillis();
    }

    /**
     * Reads the "language" key from the SharedPreferences file of the same name. It returns "en"
     * when nothing has been saved.
     */
    public static String getLocalLanguage() {
        SPUtils spUtils = SPUtils.getInstance("language");
        return spUtils.getString("language", "en");
    }
    /**
     * On Android N and later, returns the first entry of the system locale list. Earlier versions
     * fall back to the JVM default locale.
     */
    public static Locale getLocal() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static void loginHx(String username, String password) {
    }

    /**
     * A user who is not logged in goes to LoginActivity, and nothing else happens. A null
     * argument, or a service entry with no IM id, ends the call, and the empty id also shows a
     * busy toast.
     */
    public static void startChatAct(Context context, ServiceBean data) {
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if(data == null){
            return;
        }

        if (TextUtils.isEmpty(data.getImId())) {
            ToastUtils.show(context.getString(R.string.customer_service_is_busy));
            return;
        }

        UserInfo userInfo = new UserInfo(data.getImId(), data.getNickName(), Uri.parse(data.getAvatarUrl()));
        // The user extra is JSON holding userId and userType. Here userType is "1", and the shop
        // variants use "2".
        Map<String, String> map = new HashMap<>();
        map.put("userId", data.getId());
        map.put("userType", "1");
        userInfo.setExtra(GsonUtils.toJson(map));
        Bundle bundle = new Bundle();
        // customId is passed as a conversation extra, so the chat screen can tell which service
        // account the user picked.
        bundle.putString("customId", data.getId());
        // The cache is filled before the conversation opens so that the chat screen can show this
        // peer's name and avatar right away.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, data.getImId(), data.getNickName(), bundle);
    }

    /**
     * Opens a chat with a shop account, using its shop name and logo as the display identity.
     * Unlike the service variant, this one does not check for an empty IM id.
     */
    public static void startChatAct(Context context, ShopInfoBean data) {
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if(data == null){
            return;
        }

        UserInfo userInfo = new UserInfo(data.getImId(), data.getShopName(), Uri.parse(data.getLogoUrl()));
        Map<String, String> map = new HashMap<>();
        map.put("userId", data.getId());
        map.put("userType", "2");
        userInfo.setExtra(GsonUtils.toJson(map));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, data.getImId(), data.getShopName(), null);
    }

    /**
     * The display name is the first and last name joined with no space. userType is "2" when the
     * user has a merchant id and "1" when they do not.
     */
    public static void startChatAct(Context context, UserBean user) {
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if(user == null){
            return;
        }

        UserInfo userInfo = new UserInfo(user.getImId(), user.getFirstName()+user.getLastName(), Uri.parse(user.getAvatarUrl()));
        Map<String, String> map = new HashMap<>();
        map.put("userId", user.getId());
        map.put("userType", TextUtils.isEmpty(user.getMerchantId()) ? "1" : "2");
        userInfo.setExtra(GsonUtils.toJson(map));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, user.getImId(), user.getFirstName()+user.getLastName(), null);
    }

    /**
     * Works like the shop chat, but a null goods message also ends the call. The goods parcel and
     * the object, type, parent and order values travel in the conversation bundle for the chat
     * screen to read.
     */
    public static void startChatAct(Context context, ShopInfoBean data, CustomImMessage goods, String objId, String parentId, String type, String orderFlag){
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if(data == null){
            return;
        }

        if(goods == null){
            return;
        }

        UserInfo userInfo = new UserInfo(data.getImId(), data.getShopName(), Uri.parse(data.getLogoUrl()));
        Map<String, String> map = new HashMap<>();
        map.put("userId", data.getId());
        map.put("userType", "2");
        userInfo.setExtra(GsonUtils.toJson(map));
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods", goods);
        bundle.putString("objId", objId);
        bundle.putString("type", type);
        bundle.putString("parentId", parentId);
        bundle.putString("orderFlag", orderFlag);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, data.getImId(), data.getShopName(), bundle);
    }

    /**
     * Returns count consecutive dates as "yyyy-MM-dd", starting today. Calendar is lenient, so a day
     * number past the month's end rolls into the next month. For example, day 31 in a 30-day month
     * becomes the 1st of the next month.
     */
    public static List<String> getTimeList(int count){
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // The starting year and month are captured once, before the loop, so each day past the
        // month end is counted from the starting month.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int j = 0; j < count; j++) {
            // Because day+j only grows, the first overflow happens once and every later day also
            // overflows. For example, starting on the 29th of a 30-day month with count 4, the
            // calendar resets to the start month with days 31 and 32, which gives the 29th, the
            // 30th and then the 1st and 2nd of the next month.
            if(maxDay - (day+j) < 0){
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month-1);
                cal.set(Calendar.DAY_OF_MONTH, day+j);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, day+j);
            }
            list.add(sdf.format(cal.getTime()));
        }
        return list;
    }

    /**
     *
     * @param context
     * @param type  1 用户协议 2 隐私政策 3 采购 4 交易 5 关于我们 6 支付 7 商家协议 8 物流专线
     */
    public static void opWebViewAct(Context context, int type) {
        // A type outside 1–8 leaves url empty and title null. The page address then holds only the
        // language code, and no title extra is sent.
        String url = "", title = null;
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                title = context.getString(R.string.user_agreement);
                url = "https://api.shop.example/wap/agreement/";
                break;
            case 2:
                title = context.getString(R.string.privacy_policy);
                url = "https://api.shop.example/wap/privacy/";
                break;
            case 3:
                title = context.getString(R.string.home_function1);
                url = "https://api.shop.example/wap/procurement/";
                break;
            case 4:
                title = context.getString(R.string.home_function2);
                url = "https://api.shop.example/wap/transaction/";
                break;
            case 5:
                title = context.getString(R.string.about_us);
                url = "https://api.shop.example/wap/introduction/";
                break;
            case 6:
                title = context.getString(R.string.payment);
                url = "https://api.shop.example/wap/payment/";
                break;
            case 7:
                title = context.getString(R.string.sell_goods_agreement_keyword);
                url = "https://api.shop.example/wap/merchant/";
                break;
            case 8:
                title = context.getString(R.string.shipway_type_1);
                url = "https://api.shop.example/wap/logistics/dedicated/";
                break;
        }
        // The stored language code is appended to every address, so each page is requested in the
        // app's chosen language.
        url += getLocalLanguage();
        Logger.d(getLocalLanguage());
        if (title != null) {
            bundle.putString("title", title);
        }
        bundle.putString("url", url);
        ActivityUtils.startActivity(bundle,WebProtocolActivity.class);
    }

    /**
     * An empty or null price gives "R 0.00". Otherwise the value is parsed and given two decimals,
     * so "12.5" becomes "R 12.50". Non-numeric text throws NumberFormatException.
     */
    public static String formatPrice(String price) {
        return TextUtils.isEmpty(price) ? "R 0.00" : "R " + decimalFormat.format(Double.parseDouble(price));
    }

    /**
     * String转String
     *
     * @param time    时间，格式为yyyy-MM-dd HH:mm:ss
     * @param format  时间格式
     * @return 格式化时间
     */
    public  static String getString2String(String time, String format) {
        String ret = null;
        try {
            // The input is parsed with the fixed "yyyy-MM-dd HH:mm:ss" pattern and then
            // re-formatted with the caller's pattern. Any exception, including a failed parse,
            // makes the method return null.
            ret = new SimpleDateFormat(format, Locale.getDefault()).format(TimeUtils.string2Date(time, "yyyy-MM-dd HH:mm:ss").getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Only values strictly above 10000 are shortened to units of ten thousand with a "w" suffix.
     * "20000" gives 2.0, which becomes "2w", and "123456" gives "12.3456w". "10000" and anything
     * smaller come back unchanged as the original text.
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        } else {
            double number = Double.parseDouble(count);
            if (number > 10000) {
                return removeLast0(String.valueOf(number / 10000d)) + "w";
            } else {
                return count;
            }
        }
    }

    /**
     * Drops trailing zeros and then a trailing dot, so "2.0" becomes "2" and "12.50" becomes
     * "12.5". If every character is stripped, as with "000", charAt(-1) throws and the catch
     * returns an empty string.
     */
    private static String removeLast0(String value) {
        if (value == null || value.length() == 0) {
            return "0";
        }
        try {
            while (value.charAt(value.length() - 1) == '0') {
                value = value.substring(0, value.length() - 1);
            }
            return value.charAt(value.length() - 1) == '.' ? value.substring(0, value.length() - 1) : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty id returns first, so it does not count as a click for the fast-click guard. The
     * shop screen receives the id under the key "id".
     */
    public static void goShopAct(String shopId) {
        if (TextUtils.isEmpty(shopId)) {
            return;
        }

        if (ViewClickUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", shopId);
        ActivityUtils.startActivity(bundle, ShopActivity.class);
    }

    /**
     * Each id is followed by a comma, including the last one, so ["a", "b"] gives "a,b,". A null
     * or empty list gives an empty string.
     */
    public static String listToString(ArrayList<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return  "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String id : ids) {
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            return stringBuilder.toString();
        }
    }

    /**
     * The course is passed as a Parcelable under the key "video", and a null course opens nothing.
     */
    public static void goPreVideoAct(CourseBean course) {
        if(course == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("video", course);
        ActivityUtils.startActivity(bundle, PreVideoActivity.class);
    }

    public static String filterEmoji(String source) {
        if (source == null) {
            return "";
        }
        // Matches surrogate pairs in U+1F000–U+1F7FF, plus the single BMP range U+2600–U+27FF, and
        // removes each match. The pattern is compiled again on every call.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            source = emojiMatcher.replaceAll("");
            return source;
        }
        return source;
    }

    /**
     * Returns true if any character falls in U+4E00–U+9FA5. str must be non-null, because
     * Pattern.matcher throws NullPointerException on null.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any ASCII letter or any character in the same CJK range. Digits, spaces and
     * punctuation alone give false.
     */
    public static boolean isContainChineseOrEn(String str) {
        Pattern p = Pattern.compile("[a-zA-Z\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
