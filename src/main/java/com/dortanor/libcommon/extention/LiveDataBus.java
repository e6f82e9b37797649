/*
 * Keeps one shared map from key to a LiveData whose observers skip whatever value it held when
 * they subscribed. Channels are created on first lookup and never removed.
 */
package com.dortanor.libcommon.extention;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Events between screens, one LiveData a key. An observer gets only the values set after it
 * starts observing, not the last value of an earlier event.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * The channel of the key; its values are of the type the key's senders post.
     */
    @SuppressWarnings("rawtypes")
    public synchronized MutableLiveData with(String key) {
        // The method is synchronized, so two first lookups of the same key get the same channel.
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return liveData;
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls; each observer compares it with the count at the moment it
         * subscribed.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Example: after three sets, start is 3; the held value replayed on subscribe still
            // sees 3 and is dropped, while the next set makes 4 and is delivered.
            int start = version;
            super.observe(owner, value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
