// Replacement for RxGalleryFinal (not served): single-image pick through the system picker (GalleryPickActivity).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;

public class RxGalleryFinal {

    private final Context mContext;
    private RxBusResultSubscriber mSubscriber;

    private RxGalleryFinal(Context context) {
        mContext = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Images only: the picker always asks for image/*. */
    public RxGalleryFinal image() {
        return this;
    }

    /** One image: the picker always returns one. */
    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber subscriber) {
        mSubscriber = subscriber;
        return this;
    }

    /** Opens the picker; the subscriber gets an ImageRadioResultEvent if an image is picked. */
    public void openGallery() {
        GalleryPickActivity.sSubscriber = mSubscriber;
        Intent intent = new Intent(mContext, GalleryPickActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
