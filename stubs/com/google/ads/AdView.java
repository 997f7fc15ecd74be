// Stand-in for the AdMob banner (com.google.ads.AdView): a plain view that holds the banner's place, loads no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
