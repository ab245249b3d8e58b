/*
 * Serves two screens from one table, split by a fixed batteryid. Both lists are fetched once in
 * the constructor and reused, insert stores a bean exactly as given, and each delete-all method
 * clears the rows of one id.
 */
package com.telbenex.batterytool3.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batterytool3.bean.StartTestBean;
import com.telbenex.batterytool3.db.StartTestRepository;

import java.util.List;

/**
 * Cranking (start) and waveform test results. Both live in the StartTest table and are told apart
 * by the fixed batteryid each screen saves them under.
 */
public class StartTestDeleteViewModel extends AndroidViewModel {
    static final int START_ID = 1000001;
    static final int WAVE_ID = 1000002;
    private final StartTestRepository mRepository;
    private final LiveData<List<StartTestBean>> allStartBean;
    private final LiveData<List<StartTestBean>> allWaveBean;

    public StartTestDeleteViewModel(@NonNull Application application) {
        super(application);
        mRepository = new StartTestRepository(application);
        // Because these are fetched once, observers that register at any time share the same two
        // LiveData objects.
        allStartBean = mRepository.getAll(START_ID);
        allWaveBean = mRepository.getAll(WAVE_ID);
    }

    public LiveData<List<StartTestBean>> getAllStartBean() { return allStartBean; }

    public LiveData<List<StartTestBean>> getAllWaveBean() { return allWaveBean; }

    /**
     * The bean must already carry START_ID or WAVE_ID as its batteryid to appear in either list;
     * insert does not set it.
     */
    public void insert(StartTestBean bean) { mRepository.insert(bean); }

    public void delete(StartTestBean bean) { mRepository.delete(bean); }

    // The rows are saved under the fixed ids, not under the battery the caller passes, so these
    // delete what the start and waveform screens show.
    public void deleteAll(int batteryid) { mRepository.deleteAll(START_ID); }

    public void deleteWaveAll(int batteryid) { mRepository.deleteAll(WAVE_ID); }
}
