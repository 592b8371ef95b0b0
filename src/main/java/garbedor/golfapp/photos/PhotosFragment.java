/*
 * Shows the club gallery as a grid and routes it through PhotosPresenter. onCreateView wires the
 * grid and creates the presenter, onViewCreated asks it for the pictures, the presenter returns
 * them through displayPhotos, and a tap sends the grid position to photoClicked.
 */
package garbedor.golfapp.photos;

import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.GalleryPicture;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Gallery page: a grid of the club's pictures; a tap opens them full screen at that picture.
 */
public class PhotosFragment extends Fragment implements AdapterView.OnItemClickListener {

    private GridView mPhotosGridView;

    private PhotosPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photos_fragment, container, false);
        mPhotosGridView = (GridView) v.findViewById(R.id.photos_grid);
        mPhotosGridView.setOnItemClickListener(this);
        // Created before onViewCreated, which uses it right away.
        mPresenter = new PhotosPresenter(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.retrievePhotos();
    }

    public void displayPhotos(List<GalleryPicture> pictureList) {
        // Each call swaps in a new adapter, replacing every cell shown before.
        mPhotosGridView.setAdapter(new PhotosAdapter(pictureList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header, so position indexes the list given to displayPhotos directly:
        // the third cell gives 2.
        mPresenter.photoClicked(position);
    }

    /**
     * Gives one ImageView cell per GalleryPicture, loading its image URL through Picasso.
     */
    public static class PhotosAdapter extends BaseAdapter {

        private List<GalleryPicture> mPictureList;

        public PhotosAdapter(List<GalleryPicture> pictureList) {
            mPictureList = pictureList;
        }

        @Override
        public int getCount() {
            // The list passed in must not be null; an empty list shows an empty grid.
            return mPictureList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPictureList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The root of photos_grid_item must be an ImageView, or these casts fail; a recycled
            // cell is reused as is.
            ImageView view = (convertView != null) ? (ImageView) convertView : (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_grid_item, parent, false);
            // Cancels a load still running for a recycled cell so an earlier picture cannot land in it.
            Picasso.with(parent.getContext()).cancelRequest(view);
            // centerCrop fills the whole cell and crops the edges, unlike centerInside on the
            // full-screen pages.
            Picasso.with(parent.getContext()).load(mPictureList.get(position).realmGet$imageUrl())
                    .fit().centerCrop().noPlaceholder().into(view);
            return view;
        }
    }
}
