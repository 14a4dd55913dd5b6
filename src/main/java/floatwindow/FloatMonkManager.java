/*
 * Lazily created singleton that starts and stops FloatMonkService through whatever Context the
 * caller passes in.
 */
package floatwindow;

import android.content.Context;
import android.content.Intent;

import com.smart.system.advertisement.window.FloatMonkService;

public class FloatMonkManager {

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * built lazily and once, under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {

        private static final FloatMonkManager instance = new FloatMonkManager();
    }

    private FloatMonkListener listener;

    public static FloatMonkManager getInstance() {
        return InstanceHolder.instance;
    }

    private FloatMonkManager(){

    }

    public void startFloatMonk(Context context){
        Intent intent = new Intent(context, FloatMonkService.class);
        context.startService(intent);
    }

    public void setListener(FloatMonkListener listener){
        this.listener = listener;
    }

    public void stopFloatMonk(Context context){
        Intent intent = new Intent(context, FloatMonkService.class);
        context.stopService(intent);
    }

}
