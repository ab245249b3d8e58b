/*
 * Holds the saved-battery rows through a repository, plus plain fields that describe the current
 * tester connection. registerBleStateListener records a new connection and appends its address to
 * a list that only grows while this view model lives. getMacsAddresslist returns that same list,
 * not a copy, so callers see later additions.
 */
package com.telbenex.batterytool3.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telbenex.batterytool3.bean.NewBatteryBean;
import com.telbenex.batterytool3.db.NewBatteryRepository;
import com.telbenex.batterytool3.fragment.WriteandNotifyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved batteries (word_table), and the state of the tester connection the stand screen
 * hands over: its address and service, the addresses seen, and who receives its writes and
 * notifications.
 */
public class NewBatteryViewModel extends AndroidViewModel {
    private final NewBatteryRepository mRepository;
    /**
     * The list keeps insertion order and has no duplicates, because an address already present is
     * not added again.
     */
    private final List<String> macsAddresslist = new ArrayList<>();
    private String mac;
    private String serviceUuid;
    private WriteandNotifyCallBack writeandNotifyCallBack;
    private boolean disConnectByUser;

    public NewBatteryViewModel(@NonNull Application application) {
        super(application);
        mRepository = new NewBatteryRepository(application);
    }

    public LiveData<List<NewBatteryBean>> getAllWords() { return mRepository.getAllWords(); }

    public LiveData<NewBatteryBean> getFirstWord() { return mRepository.getFirstWord(); }

    public void insert(NewBatteryBean bean) { mRepository.insert(bean); }

    public void updateNewBatteryBean(NewBatteryBean bean) { mRepository.update(bean); }

    /** A new connection: its device and service, not disconnected by the user. */
    public void registerBleStateListener(String mac, String serviceUuid) {
        // The address and service are overwritten, not queued, so only the latest connection is
        // kept.
        this.mac = mac;
        this.serviceUuid = serviceUuid;
        disConnectByUser = false;
        // contains is a linear scan; a null mac is added once, like any other value.
        if (!macsAddresslist.contains(mac)) macsAddresslist.add(mac);
    }

    public List<String> getMacsAddresslist() { return macsAddresslist; }

    public void configWriteandNotifyinterface(WriteandNotifyCallBack callBack) { writeandNotifyCallBack = callBack; }

    public boolean isDisConnectByUser() { return disConnectByUser; }
}
