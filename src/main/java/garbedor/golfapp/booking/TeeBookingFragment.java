/*
 * Shows the tee booking page: the fragment inflates its layout, binds the web view with
 * ButterKnife and loads into it a URL taken from a string resource.
 */
package garbedor.golfapp.booking;

import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.delight.android.webview.AdvancedWebView;

/**
 * Tee Booking webview page
 */

public class TeeBookingFragment extends Fragment {
    @BindView(R.id.webview)
    AdvancedWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tee_booking_fragment, container, false);
        ButterKnife.bind(this, v);
        // Loading has to come after the bind call, because mWebView is only set once
        // ButterKnife.bind has run.
        mWebView.loadUrl(getString(R.string.teebooking_url));
        return v;
    }


}
