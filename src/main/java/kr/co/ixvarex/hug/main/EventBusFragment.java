/*
 * Registers each fragment instance on the shared bus for its whole lifetime, so subscriber methods
 * declared in subclasses get posted events.
 */
package kr.co.ixvarex.hug.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.co.ixvarex.hug.core.EventBus;

public class EventBusFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate pairs with unregistering in onDestroy, so the bus never
        // holds a destroyed fragment.
        EventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getBus().unregister(this);
    }
}
