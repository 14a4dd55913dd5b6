/*
 * Holds two region LiveData streams, one for scheduled push and one for launch notifications. They
 * are filled on the shared TaskExecutor when updatePush or updateLaunch is called, and the region
 * store writes into whichever stream it is given. updateRegistration forwards a push token, region
 * code and enable flag to the repository, but skips the call when the token or code is empty.
 */
package com.smart.app.jijia.weather.mine;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.weather.bean.AddedRegion;

import region.RegionStore;

import remote.RegionRepository;

import task.Task;
import task.TaskExecutor;

public class MineViewModel extends ViewModel {
    private final MutableLiveData<AddedRegion> pushRegion = new MutableLiveData<>();
    private final MutableLiveData<AddedRegion> launchRegion = new MutableLiveData<>();

    private final RegionRepository repository;
    private final RegionStore store;
    private final TaskExecutor executor;

    public MineViewModel() {
        repository = new RegionRepository();
        store = new RegionStore();
        // The executor is the shared instance, while the repository and store belong to this
        // ViewModel.
        executor = TaskExecutor.getInstance();
    }

    public LiveData<AddedRegion> getPushRegion() {
        return pushRegion;
    }

    public void updatePush() {
        executor.execute(new Task() {
            @Override
            protected void run() {
                // The store receives the MutableLiveData itself, so the result reaches observers
                // through pushRegion.
                store.fetchRegion(pushRegion);
            }
        });
    }

    public void updateLaunch() {
        executor.execute(new Task() {
            @Override
            protected void run() {
                // Same as updatePush but fills launchRegion, which MineFragment forwards to the
                // launch-notification helper.
                store.fetchRegion(launchRegion);
            }
        });
    }

    public LiveData<AddedRegion> getLaunchRegion() {
        return launchRegion;
    }

    public void updateRegistration(String token, String regionCode, boolean enable) {
        // An empty token or region code skips the repository call entirely, so the enable flag is
        // not sent at all.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(regionCode)) {
            return;
        }
        repository.updateRegistration(token, regionCode, enable);
    }
}
