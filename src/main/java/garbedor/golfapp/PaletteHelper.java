/*
 * Picks a background color from an Android Palette and paints it onto a view. applyPalette asks
 * getBackgroundColor for a color matching the requested PaletteColorType. getBackgroundColor reads
 * all six swatch colors up front, using 0 as the missing-swatch default, and walks a fixed
 * fallback order until it finds a nonzero one. When nothing matches, or the type is null, the
 * sentinel -1 comes back and the view keeps its current background. No state is kept between
 * calls.
 */
package garbedor.golfapp;

import android.support.v7.graphics.Palette;
import android.view.View;

public class PaletteHelper {

    /**
     * Names the six swatches a caller may ask for; each one also decides where the fallback search
     * starts and which family, vibrant or muted, is tried before the other.
     */
    public enum PaletteColorType {
        VIBRANT,
        LIGHT_VIBRANT,
        DARK_VIBRANT,
        MUTED,
        LIGHT_MUTED,
        DARK_MUTED
    }

    /**
     * The palette and view must be non-null, since both are dereferenced; a null colorType is
     * allowed and simply leaves the view unchanged.
     */
    public static void applyPalette(Palette palette, PaletteColorType colorType, View view) {

        final int backgroundColor = getBackgroundColor(palette, colorType);
        // -1 is the not-found value from getBackgroundColor, so in that case setBackgroundColor is
        // skipped instead of being called with it.
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Returns the first nonzero color along the chain for colorType: the requested swatch, then
     * the other two of the same family, then the three of the other family in plain, light, dark
     * order. For example, LIGHT_MUTED on a palette with only muted and vibrant swatches finds
     * light muted reading 0 and returns the muted color.
     */
    private static int getBackgroundColor(Palette palette, PaletteColorType colorType) {
        int backgroundColor = -1;
        // Passing 0 as the default makes a missing swatch read as 0, which is what every != 0 test
        // below treats as absent.
        int vibrantColor = palette.getVibrantColor(0);
        int vibrantLightColor = palette.getLightVibrantColor(0);
        int vibrantDarkColor = palette.getDarkVibrantColor(0);
        int mutedColor = palette.getMutedColor(0);
        int mutedLightColor = palette.getLightMutedColor(0);
        int mutedDarkColor = palette.getDarkMutedColor(0);
        if (colorType != null) {
            switch (colorType) {
                // Vibrant chain: vibrant, light vibrant, dark vibrant, then muted, light muted,
                // dark muted.
                case VIBRANT:
                    if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    }
                    break;
                // Same as VIBRANT except that light vibrant is tried first; if a palette had only
                // a dark muted swatch, all five earlier checks would see 0 and that color would be
                // returned.
                case LIGHT_VIBRANT:
                    if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    }
                    break;
                // Dark vibrant first, then plain and light vibrant, then the muted family in
                // plain, light, dark order.
                case DARK_VIBRANT:
                    if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    }
                    break;
                // Muted family first (plain, light, dark), then the vibrant family in the same
                // order.
                case MUTED:
                    if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    }
                    break;
                case LIGHT_MUTED:
                    if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    }
                    break;
                // Dark muted, then plain and light muted, then vibrant, light vibrant, dark
                // vibrant.
                case DARK_MUTED:
                    if (mutedDarkColor != 0) {
                        backgroundColor = mutedDarkColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (mutedLightColor != 0) {
                        backgroundColor = mutedLightColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (vibrantLightColor != 0) {
                        backgroundColor = vibrantLightColor;
                    } else if (vibrantDarkColor != 0) {
                        backgroundColor = vibrantDarkColor;
                    }
                    break;
            }
        }
        // Still -1 here when colorType is null or every swatch read as 0.
        return backgroundColor;
    }
}
