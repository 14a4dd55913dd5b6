// Stand-in for the maker's news SDK (infostream): one news item. The stand-in serves no news.
package com.smart.system.infostream.entity;

import android.view.View;

import java.util.List;

public interface IBaseNews {
    String getJjType();

    String getVideoThumbUrl();

    List<String> getImageUrlList();

    String getIconUrl();

    String getTitle();

    String getNewsAuthor();

    void handleNewsClick(View view);
}
