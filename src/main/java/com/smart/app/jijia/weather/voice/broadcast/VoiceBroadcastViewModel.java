/*
 * Holds the voice page's state across configuration changes: the loaded region and whether speech
 * is playing. loadRegion runs the repository query on the shared TaskExecutor and gives it
 * selectedRegion to fill, and the activity observes both values.
 */
package com.smart.app.jijia.weather.voice.broadcast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.weather.bean.AddedRegion;

import remote.RegionRepository;

import task.Task;
import task.TaskExecutor;

public class VoiceBroadcastViewModel extends ViewModel {

    private final MutableLiveData<Boolean> playingState = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<AddedRegion> selectedRegion = new MutableLiveData<>();
    private final TaskExecutor taskExecutor = TaskExecutor.getInstance();
    private final RegionRepository regionRepository = new RegionRepository();

    public LiveData<Boolean> getPlayingState() {
        return playingState;
    }

    public void loadRegion(String cityCode) {
        taskExecutor.execute(new Task() {
            @Override
            protected void run() {
                regionRepository.queryRegion(cityCode, selectedRegion);
            }
        });
    }

    public LiveData<AddedRegion> getSelectedRegion() {
        return selectedRegion;
    }

    /**
     * postValue lets speech callbacks on any thread set the flag; when several posts land before
     * the main thread runs, only the last is delivered.
     */
    public void setPlaying(boolean isPlaying) {
        playingState.postValue(isPlaying);
    }
}
