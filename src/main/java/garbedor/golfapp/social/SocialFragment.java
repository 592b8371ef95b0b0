package garbedor.golfapp.social;

import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.api.beans.ClubInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Club social page: the stored ClubInfo's social address in a web view.
 */
public class SocialFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.social_fragment, container, false);
        WebView webView = (WebView) v.findViewById(R.id.social_webview);
        // Keeps the page's links inside the web view instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        ClubInfo clubInfo = RealmHelper.loadElement(ClubInfo.class);
        // The page comes from the ClubInfo kept by RealmHelper. Nothing is fetched from the CMS
        // here.
        webView.loadUrl(clubInfo.realmGet$social());
        return v;
    }
}
