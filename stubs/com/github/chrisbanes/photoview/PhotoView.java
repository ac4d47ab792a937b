/* Stand-in for PhotoView 2.x, which is not served: the served 1.x PhotoView does the zooming. */
package com.github.chrisbanes.photoview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }
}
