// Stand-in for GalleryFinal (device gallery/camera picker), which is not served here: only the members this app calls.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Plain stand-in for the device gallery and camera: no picker is shown. Each open call answers
 * on the main thread with the image path set through setPickedPhotoPath, or with a failure when
 * none is set.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static volatile String sPickedPhotoPath;

    /** Sets the image file the next gallery or camera call hands back (null: the user cancels). */
    public static void setPickedPhotoPath(String path) {
        sPickedPhotoPath = path;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        answer(requestCode, callback);
    }

    private static void answer(final int requestCode, final OnHanlderResultCallback callback) {
        if (callback == null) return;
        final String path = sPickedPhotoPath;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (path == null) {
                    callback.onHanlderFailure(requestCode, "no photo picked");
                    return;
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(path);
                List<PhotoInfo> result = new ArrayList<>();
                result.add(info);
                callback.onHanlderSuccess(requestCode, result);
            }
        });
    }
}
