/*
 * Holds the dress and ultraviolet indices, each a title and a description, as Gson reads them.
 * Both this class and its nested one are Serializable because NowWeather, which is passed as an
 * intent extra, contains them.
 */
package com.smart.app.jijia.weather.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 生活指数: 穿衣、紫外线
 */
public class LifeCondition implements Serializable {
    @Expose @SerializedName("dress") private LifeConditionContent dress;
    @Expose @SerializedName("ultraviolet") private LifeConditionContent ultraviolet;

    public LifeConditionContent getDress() {
        return dress;
    }

    public LifeConditionContent getUltraviolet() {
        return ultraviolet;
    }

    public static class LifeConditionContent implements Serializable {
        @Expose @SerializedName("title") private String title;
        @Expose @SerializedName("desc") private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
