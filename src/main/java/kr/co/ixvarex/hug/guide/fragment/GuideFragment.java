package kr.co.ixvarex.hug.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kr.co.ixvarex.hug.Constants;
import kr.co.ixvarex.hug.MainActivity;
import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.main.EventBusFragment;
import kr.co.ixvarex.hug.core.PrefsManager;

public class GuideFragment extends EventBusFragment implements View.OnClickListener {

    private static final String ARG_IMAGE_RES = "imageRes";

    private int imageRes;

    /**
     * The image resource is set through a setter, not read in the constructor. onViewCreated
     * reads it when binding the view.
     */
    public static GuideFragment newInstance(int imageRes) {
        GuideFragment fragment = new GuideFragment();
        fragment.setImageRes(imageRes);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        // Also kept in the arguments, which Android hands to the fragment it makes again after a
        // rotation or a process restore.
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RES, imageRes);
        setArguments(args);
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;

        // Close and skip both open MainActivity and call finish() on getActivity(). Only skip also stores
        // PREF_KEY_GUIDE_SKIP as true.
        if(v.getId() == R.id.iv_guide_close) {
            intent = new Intent(getActivity(), MainActivity.class);
        } else if(v.getId() == R.id.iv_skip) {
            PrefsManager mgr = PrefsManager.getInstance(getContext(), Constants.PREFS_NAME);
            mgr.putBoolean(Constants.PREF_KEY_GUIDE_SKIP, true);

            intent = new Intent(getActivity(), MainActivity.class);
        } else {
            // Clicks on any other view are ignored, with no navigation.
            return;
        }

        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = (ImageView)view.findViewById(R.id.iv_guide_img);
        if (getArguments() != null) {
            imageRes = getArguments().getInt(ARG_IMAGE_RES);
        }
        // imageRes must already hold a drawable resource id. It stays 0 when setImageRes was never
        // called.
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageRes));

        // Both buttons route to onClick above, which dispatches on the view id.
        view.findViewById(R.id.iv_guide_close).setOnClickListener(this);
        view.findViewById(R.id.iv_skip).setOnClickListener(this);
    }
}
