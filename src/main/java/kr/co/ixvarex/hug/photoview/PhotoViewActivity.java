package kr.co.ixvarex.hug.photoview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import d.a.a.e_2;
import d.a.a.p.d_2;
import d.a.a.p.h.j;

import kr.co.ixvarex.hug.Constants;
import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.main.MainActivity2;

public class PhotoViewActivity extends MainActivity2 {

    private ImageView imageView, closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        imageView = (ImageView)findViewById(R.id.iv_image);
        // The URL comes from the EXTRA_IMAGE_URL extra. getStringExtra yields null when the
        // starting intent did not include it.
        d.a.a.a requestBuilder = e_2.r(this)
                .t(getIntent().getStringExtra(Constants.EXTRA_IMAGE_URL));

        // The listener is registered before j(imageView) is called below.
        requestBuilder.B(new d_2<String, d.a.a.l.k.f.b_2>() {

            @Override
            public boolean b(Exception e, String model, j<d.a.a.l.k.f.b_2> target, boolean isFirstResource) {
                // Both callbacks return false. Only the success path does extra work, so a failed
                // load adds nothing here.
                return false;
            }

            @Override
            public boolean a(d.a.a.l.k.f.b_2 resource, String model, j<d.a.a.l.k.f.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // attach zoom handling once the image has loaded
                new h.a.a.a.d_2(imageView);
                return false;
            }
        });

        requestBuilder.j(imageView);

        closeButton = (ImageView)findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes this activity and returns to whatever started it.
                finish();
            }
        });
    }
}
