/*
 * TextView that renders weather codes as glyphs of an icon font loaded from assets. Every
 * constructor runs init, which loads the font once into a static field shared by all instances.
 * setWeatherIcon replaces the text with the glyph for a code.
 */
package garbedor.golfapp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class WeatherIcon extends TextView {

    /**
     * Static, so the asset is read on the first construction only; later instances reuse the same
     * Typeface.
     */
    private static Typeface sFont;

    public WeatherIcon(Context context) {
        super(context);
        init();
    }

    public WeatherIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeatherIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (sFont == null) {
            sFont = Typeface.createFromAsset(getResources().getAssets(),  "fonts/ionicons.ttf");
        }
        setTypeface(sFont);
    }

    public void setWeatherIcon(int weather) {
        String iconCode = "";

        // Codes 1 to 10 each have their own case, though 1 and 3 share a glyph. Any other value
        // falls to the default, which shows the same glyph as 5.
        switch (weather) {
            case 1:
                iconCode = "\uf475";
                break;
            case 2:
                iconCode = "\uf494";
                break;
            case 3:
                iconCode = "\uf475";
                break;
            case 4:
                iconCode = "\uf40f";
                break;
            case 5:
                iconCode = "\uf4b6";
                break;
            case 6:
                iconCode = "\uf467";
                break;
            case 7:
                iconCode = "\uf4ae";
                break;
            case 8:
                iconCode = "\uf495";
                break;
            case 9:
                iconCode = "\uf1fd";
                break;
            case 10:
                iconCode = "\uf130";
                break;
            default:
                iconCode = "\uf4b6";
                break;
        }

        setText(iconCode);

    }
}
