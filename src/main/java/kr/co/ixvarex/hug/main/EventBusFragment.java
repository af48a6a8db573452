package kr.co.ixvarex.hug.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kr.co.ixvarex.hug.core.EventBus;

public class EventBusFragment extends Fragment {

    @Override
    public void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        EventBus.getBus().j(this);
    }

    @Override
    public void a0() {
        super.a0();
        EventBus.getBus().l(this);
    }
}
