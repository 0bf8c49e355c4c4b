// Replacement for RxGalleryFinal (not served): asks the system picker for one image and hands its local path
// to the subscriber that RxGalleryFinal.openGallery() stored; cancelling delivers nothing.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class GalleryPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    /** The subscriber waiting for this pick; cleared when the picker closes. */
    static RxBusResultSubscriber sSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        RxBusResultSubscriber subscriber = sSubscriber;
        sSubscriber = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null && subscriber != null) {
            String path = toPath(data.getData());
            if (path != null) {
                ImageCropBean bean = new ImageCropBean();
                bean.setOriginalPath(path);
                subscriber.onNext(new ImageRadioResultEvent(bean));
            }
        }
        finish();
    }

    /** A file:// uri's path, or a content uri copied into the cache dir; null if it cannot be read. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = getContentResolver().getType(uri);
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "."
                + (extension != null ? extension : "jpg"));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
