/*
 * Keeps per-install launch statistics: distinct launch days, launches on the current day, days
 * since activation with the app version at activation, and the gap since the previous launch day.
 * recordLaunch loads the saved JSON when this instance has no bean yet, taking it from the
 * callback or else from the preferences key alive_days. It then updates the bean for today's
 * formatted date and writes it back unless the callback reports no change. Dates are compared as
 * strings formatted by DateUtils.DATE_FORMAT, so a new day starts when that string changes. The
 * getters read only the in-memory bean and return fixed defaults before recordLaunch has set it.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.AppInfoUtils;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.PreferenceStore;

import java.util.Date;

import applog.AppLog;

/**
 * 活跃天数模型
 */
public class AliveDaysModel {

    /**
     * Null until recordLaunch passes the permission check; after that, every later call updates
     * this same object in place.
     */
    @Nullable
    private AliveDayBean currentBean = null;

    /**
     * With a null callback, recordLaunch reads only from preferences and writes to them on every
     * call.
     */
    public interface AliveDaysCallback {
        /**
         * 返回完整的存储数据的 json字符串
         *
         * @return 当为 null或空字符串时，会从 SP缓存中去取
         */
        String getCachedJson();

        /**
         * 检查内容是否发生变化
         *
         * @param newJson 新生成的 json字符串
         * @return 当内容不变的时候，不调用缓存存入接口，内容已变化时将数据存入缓存中
         */
        boolean isUnchanged(String newJson);
    }

    /**
     * A bean built for a first launch keeps the field defaults of 1. activeAppVersionCode defaults
     * to 0, which recordLaunch treats as "not yet recorded".
     */
    @Keep
    public static class AliveDayBean {
        /**
         * 活跃天数
         */
        @Expose
        @SerializedName("aliveDays")
        public int aliveDays = 1;

        /**
         * 上次启动日期
         */
        @Expose
        @SerializedName("lastDate")
        public String lastDate;

        /**
         * 激活日期
         */
        @Expose
        @SerializedName("activeDate")
        public String activeDate;

        /**
         * 激活时App版本
         */
        @Expose
        @SerializedName("activeAppVersionCode")
        long activeAppVersionCode;

        /**
         * 激活天数
         */
        @Expose
        @SerializedName("activeDays")
        public int activeDays = 1;

        /**
         * 当天启动次数
         */
        @Expose
        @SerializedName("launchCountCurDay")
        public int launchCountCurDay = 1;

        /**
         * 静默天数
         */
        public int silentDays = 0;

        /**
         * Sets lastDate to today so that the first launch counts as the last launch day.
         */
        public AliveDayBean(String currentDate) {
            this.lastDate = currentDate;
        }

        /**
         * No-arg constructor that Gson can use, so field defaults apply to values missing from the
         * JSON.
         */
        public AliveDayBean() {
        }

        @Override
        public String toString() {
            return "{" +
                    "aliveDays[活跃天数]=" + aliveDays +
                    ", lastDate[上次启动日期]='" + lastDate + '\'' +
                    ", activeDate[激活日期]='" + activeDate + '\'' +
                    ", activeAppVersionCode[激活时App版本]='" + activeAppVersionCode + '\'' +
                    ", activeDays[激活天数]=" + activeDays +
                    ", launchCountCurDay[当天第几次启动]=" + launchCountCurDay +
                    ", silentDays[静默天数]=" + silentDays +
                    '}';
        }
    }

    /**
     * 存储启动记录
     *
     * @param context          上下文
     * @param isFirstLaunch    为 true 时，同一天内的启动次数加一
     * @param aliveDaysCallback 自定义结果
     */
    public void recordLaunch(Context context, boolean isFirstLaunch, AliveDaysCallback aliveDaysCallback) {
        // When isAllowed is false, nothing is read, counted or saved, and currentBean keeps its
        // previous value.
        if (!CommonUtils.isAllowed(context)) {
            return;
        }
        Date currentTime = new Date();
        final String currentDate = DateUtils.DATE_FORMAT.get().format(currentTime);

        boolean isFirst = false;
        // Stored JSON is read only on the first allowed call for this instance; later calls work
        // on the cached bean.
        if (this.currentBean == null) {
            String jsonRead = null;
            if (aliveDaysCallback != null) {
                jsonRead = aliveDaysCallback.getCachedJson();
            }
            if (TextUtils.isEmpty(jsonRead)) {
                jsonRead = PreferenceStore.getInstance().getString(context, "alive_days", null);
            }
            AppLog.logFormat("AliveDaysModel", "check curDate：%s jsonRead:%s", currentDate, jsonRead);
            AliveDayBean bean = JsonUtils.fromJson(jsonRead, AliveDayBean.class);
            // When fromJson returns null (no stored JSON or unparseable JSON), the call is treated
            // as the first launch and every counter stays at 1.
            if (bean == null) {
                bean = new AliveDayBean(currentDate);
                isFirst = true;
            }
            this.currentBean = bean;
        }
        AppLog.logFormat("AliveDaysModel", "check isFirst：%s", isFirst);

        final AliveDayBean aliveBean = this.currentBean;

        // On the first launch no counters change, so launchCountCurDay stays 1 even if
        // isFirstLaunch is true.
        if (!isFirst) {
            // Example: lastDate is yesterday and aliveDays is 5. aliveDays becomes 6,
            // launchCountCurDay resets to 1, lastDate becomes today, and silentDays takes the
            // daysBetween result (0 if the stored date cannot be parsed).
            if (!currentDate.equals(aliveBean.lastDate)) {
                //新的一天开始了
                Date lastDate = DateUtils.parse(DateUtils.DATE_FORMAT.get(), aliveBean.lastDate);
                aliveBean.silentDays = lastDate != null ? DateUtils.daysBetween(lastDate, currentTime) : 0;
                aliveBean.lastDate = currentDate;
                aliveBean.aliveDays++;
                aliveBean.launchCountCurDay = 1;
            } else {
                // Same-day calls with isFirstLaunch false leave the counters unchanged.
                if (isFirstLaunch) {
                    aliveBean.launchCountCurDay++;
                }
            }
        }

        //记录日期
        if (TextUtils.isEmpty(aliveBean.activeDate) || aliveBean.activeAppVersionCode == 0L) {
            // Activation is recorded when activeDate is empty or the version code is still 0. If
            // aliveDays is already above 1, earlier days were counted before activation was
            // recorded, so the marker "not_recorded" and version -1 are stored instead of today's
            // values.
            if (aliveBean.aliveDays > 1) {
                //老用户（之前存在aliveDays，但没有存 activeDate）
                aliveBean.activeDate = "not_recorded";
                aliveBean.activeAppVersionCode = -1;
            } else {
                //新用户激活
                aliveBean.activeDate = currentDate;
                aliveBean.activeAppVersionCode = AppInfoUtils.getVersionCode(context);
            }
        }

        // activeDays is recomputed from activeDate on every call rather than incremented. A
        // daysBetween result of 3 gives 4. A negative result gives ACTIVATE_DAYS_BUG, and an
        // unparseable date gives ACTIVATE_DATE_PARSE_ERROR.
        if ("not_recorded".equals(aliveBean.activeDate)) {
            aliveBean.activeDays = ACTIVATE_NOT_RECORDED;
        } else if (currentDate.equals(aliveBean.activeDate)) {
            aliveBean.activeDays = 1;
        } else {
            Date firstInstallTimeDate = DateUtils.parse(DateUtils.DATE_FORMAT.get(), aliveBean.activeDate);
            AppLog.logFormat("AliveDaysModel", "check 激活日期不是今天 activeDate:%s", firstInstallTimeDate);
            if (firstInstallTimeDate != null) {
                int diffDays = DateUtils.daysBetween(firstInstallTimeDate, currentTime);
                AppLog.logFormat("AliveDaysModel", "check 激活日期不是今天 diff:%d", diffDays);
                if (diffDays >= 0) {
                    aliveBean.activeDays = diffDays + 1;
                } else {
                    aliveBean.activeDays = ACTIVATE_DAYS_BUG;
                }
            } else {
                aliveBean.activeDays = ACTIVATE_DATE_PARSE_ERROR;
            }
        }

        // The whole bean is serialized after every allowed call; the write is skipped only when a
        // callback exists and its isUnchanged returns true.
        String jsonWrite = JsonUtils.toJson(aliveBean);
        AppLog.logFormat("AliveDaysModel", "check jsonWrite :%s", jsonWrite);
        //当内容不变时，无需重复存储（为解决某些持久化速度较慢的情况）
        if (aliveDaysCallback == null || !aliveDaysCallback.isUnchanged(jsonWrite)) {
            //将更新好的bean存进sp去
            PreferenceStore.getInstance().putString(context, "alive_days", jsonWrite);
        }

        AppLog.logFormat("AliveDaysModel", "check :%s", aliveBean);
    }

    /**
     * 激活天数统计bug
     */
    public static final int ACTIVATE_DAYS_BUG = -1;
    /**
     * 激活天数统计时解析error
     */
    public static final int ACTIVATE_DATE_PARSE_ERROR = -2;
    /**
     * 老用户激活，没有记录激活时间
     */
    public static final int ACTIVATE_NOT_RECORDED = -4;
    /**
     * 激活天数没有初始化，这种是bug状态
     */
    public static final int ACTIVATE_INIT = -3;


    /**
     * 获取激活天数
     *
     * @return 当前天数, 若统计有个, 即返回负数:
     * <br>{@link #ACTIVATE_DAYS_BUG} 激活天数统计bug
     * <br>{@link #ACTIVATE_DATE_PARSE_ERROR} 激活天数统计时解析error
     * <br>{@link #ACTIVATE_NOT_RECORDED} 老用户激活，没有记录激活时间
     * <br>{@link #ACTIVATE_INIT}在没有调用
     * {@link #recordLaunch(Context, boolean, AliveDaysCallback)}前调用该函数会返回该错误
     */
    public int getActiveDays() {
        // Never loads stored data, so a fresh instance returns ACTIVATE_INIT even when a record is
        // saved.
        if (currentBean != null) {
            return currentBean.activeDays;
        }
        return ACTIVATE_INIT;
    }

    /**
     * 获取激活时App版本号，老用户为-1
     */
    public long getActiveAppVersionCode() {
        if (currentBean != null) {
            return currentBean.activeAppVersionCode;
        }
        // 0 is the same value recordLaunch treats as "activation not yet recorded".
        return 0L;
    }

    /**
     * 获取存活天数
     *
     * @return 存活天数
     */
    public int getAliveDays() {
        if (currentBean != null) {
            return currentBean.aliveDays;
        }
        // 0 signals that nothing has been recorded yet, since a bean always starts counting at 1.
        return 0;
    }

    /**
     * 当前已经启动第几次
     *
     * @return 当前第几次启动
     */
    public int getLaunchCountCurDay() {
        if (currentBean != null) {
            return currentBean.launchCountCurDay;
        }
        // Defaults to 1, the same as a fresh bean, so this value alone does not distinguish "no
        // record yet" from "first launch".
        return 1;
    }
}
