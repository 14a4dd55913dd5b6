/*
 * Copies the news item and an optional slow-play flag out of an Intent once, at construction, so
 * later code reads them through getters.
 */
package com.smart.system.infostream.ui.horiVideo;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.smart.system.infostream.entity.InfoStreamNewsBean;

public class FullScreenVideoIntentParams {

    public static final String EXTRA_KEY_NEWS_BEAN = "newsBean";
    public static final String EXTRA_KEY_SLOW_PLAY = "slow_play";

    private InfoStreamNewsBean mNewsBean;
    private Boolean mSlowPlay = null;

    public FullScreenVideoIntentParams(@NonNull Intent intent) {
        // A missing extra yields null here, and an extra of another Serializable type makes the
        // cast throw.
        mNewsBean = (InfoStreamNewsBean) intent.getSerializableExtra(EXTRA_KEY_NEWS_BEAN);
        // Stays null when the extra is absent.
        if (intent.hasExtra(EXTRA_KEY_SLOW_PLAY)) {
            mSlowPlay = intent.getBooleanExtra(EXTRA_KEY_SLOW_PLAY, false);
        }
    }

    public InfoStreamNewsBean getNewsBean() {
        return mNewsBean;
    }

    /**
     * This is a three-state value: null means no preference was passed, so callers must check for
     * null before unboxing it.
     */
    public Boolean getSlowPlay() {
        return mSlowPlay;
    }

}
