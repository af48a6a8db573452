/*
 * Full-screen image viewer. onCreate loads the URL from the EXTRA_IMAGE_URL intent extra into
 * iv_image with Glide and sets iv_close to finish the activity. Zoom handling is attached to the
 * image view only in the listener's success callback, once the drawable is ready, so a failed load
 * gets none.
 */
package kr.co.ixvarex.hug.photoview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

import kr.co.ixvarex.hug.Constants;
import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.main.BaseActivity;

public class PhotoViewActivity extends BaseActivity {

    private ImageView imageView, closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        imageView = (ImageView)findViewById(R.id.iv_image);
        // Glide.with(this) ties the request to this activity's lifecycle; the builder is kept in a
        // variable so the listener can be added before the load starts.
        DrawableTypeRequest<String> requestBuilder = Glide.with(this)
                .load(getIntent().getStringExtra(Constants.EXTRA_IMAGE_URL));

        // The listener is registered before into(imageView) is called below.
        requestBuilder.listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // attach zoom handling once the image has loaded
                new PhotoViewAttacher(imageView);
                // Returning false means the listener has not consumed the resource, so Glide still
                // sets the drawable on imageView.
                return false;
            }
        });

        // Calling into starts the load with the listener already registered, so onResourceReady
        // fires for this request.
        requestBuilder.into(imageView);

        closeButton = (ImageView)findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
