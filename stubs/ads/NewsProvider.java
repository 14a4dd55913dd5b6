// Stand-in for the news feed of the maker's news SDK (infostream), which is not rebuilt here: it
// has no news and answers each request later on the main thread with null.
package ads;

import android.os.Handler;
import android.os.Looper;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.infostream.entity.IBaseNews;

public class NewsProvider {
    private static final NewsProvider instance = new NewsProvider();

    public static NewsProvider getInstance() {
        return instance;
    }

    public void requestNews(FnRunnable<IBaseNews> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.call(null));
    }
}
