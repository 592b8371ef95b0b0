/*
 * Shows gallery pictures one per page, full screen. onCreate hides the status bar, reads the
 * picture list and start index from the intent and hands the list to FullScreenPhotoAdapter. The
 * adapter makes an ImageView per page and has Picasso load the picture's image URL into it; pages
 * that leave the pager lose their pending load and their view.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.GalleryPicture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-screen pager over the gallery pictures of the PIC_LIST extra, opened at the INDEX extra.
 */
public class PhotoFullScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_fullscreen_activity);

        // The caller must put the list under PIC_LIST; the adapter calls size() on it.
        List<GalleryPicture> pictureList = getIntent().getParcelableArrayListExtra(Constant.PIC_LIST);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new FullScreenPhotoAdapter(pictureList));
        // Set after the adapter, so the index has pages to land on; ViewPager clamps an index past
        // the end, e.g. 9 with 5 pictures opens the last one.
        pager.setCurrentItem(getIntent().getIntExtra(Constant.INDEX, 0));
    }

    public static class FullScreenPhotoAdapter extends PagerAdapter {

        private List<GalleryPicture> mPictureList;

        public FullScreenPhotoAdapter(List<GalleryPicture> pictureList) {
            mPictureList = pictureList;
        }

        @Override
        public int getCount() {
            return mPictureList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // fit scales to the measured view size, centerInside keeps the whole picture visible,
            // and noPlaceholder leaves the page blank until it loads.
            Picasso.with(container.getContext()).load(mPictureList.get(position).realmGet$imageUrl())
                    .fit().centerInside().noPlaceholder().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Cancels a load still in flight so it cannot write into a view that is being removed.
            Picasso.with(container.getContext()).cancelRequest((ImageView) object);
            container.removeView((View) object);
        }
    }
}
