/*
 * Loads the app's typefaces from the assets/fonts folder into public static fields that any screen
 * can read once Setup has run. Until then each field is null. Each call to Setup creates new
 * Typeface objects and replaces the earlier ones.
 */
package com.example.dell.gardeshgari.constants;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

    public static Typeface Sina, Mitra, Nastaliq, AdobeArabic, AdobeArabicB, AdobeArabicI,
            BHoma, BYekan, Nazanin, TrafficB, Roya, moharramBold, moharramLight;


    /**
     * Paths are relative to the assets root and must match the asset names exactly, including the
     * spaces in the two Moharram names. Typeface.createFromAsset throws when an asset is missing.
     */
    public static void Setup(Context context) {


        Sina = Typeface.createFromAsset(context.getAssets(), "fonts/SINA.ttf");
        Mitra = Typeface.createFromAsset(context.getAssets(), "fonts/MITRA.ttf");
        Nastaliq = Typeface.createFromAsset(context.getAssets(), "fonts/Nastaliq.ttf");
        AdobeArabic = Typeface.createFromAsset(context.getAssets(), "fonts/AA-Reg.otf");
        AdobeArabicB = Typeface.createFromAsset(context.getAssets(), "fonts/AA-Bold.otf");
        BHoma = Typeface.createFromAsset(context.getAssets(), "fonts/BHoma.ttf");
        BYekan = Typeface.createFromAsset(context.getAssets(), "fonts/BYekan.ttf");
        TrafficB = Typeface.createFromAsset(context.getAssets(), "fonts/TrafficB.ttf");
        Roya = Typeface.createFromAsset(context.getAssets(), "fonts/roya.ttf");

        moharramLight = Typeface.createFromAsset(context.getAssets(), "fonts/Mj_Moharram Light.ttf");
        moharramBold = Typeface.createFromAsset(context.getAssets(), "fonts/Mj_Moharram Bold.ttf");

    }
}
