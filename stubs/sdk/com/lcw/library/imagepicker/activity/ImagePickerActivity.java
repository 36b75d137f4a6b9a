/* Small working replacement for the lcw ImagePicker library (not served here): bridge activity from the system picker to the "selectItems" path list the app reads. */
package com.lcw.library.imagepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invisible activity: opens the system picker (ACTION_GET_CONTENT, image/* or video/*, multiple
 * when the max count is above 1, plus the camera when asked for and allowed), copies every picked
 * item to a file under cacheDir/imagepicker (file:// uris are used as they are), and finishes with
 * RESULT_OK and {@link ImagePicker#EXTRA_SELECT_IMAGES} holding the absolute paths, or
 * RESULT_CANCELED when nothing was picked. Declare it in the manifest.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "imagepicker.title";
    public static final String EXTRA_SHOW_CAMERA = "imagepicker.showCamera";
    public static final String EXTRA_SHOW_IMAGE = "imagepicker.showImage";
    public static final String EXTRA_SHOW_VIDEO = "imagepicker.showVideo";
    public static final String EXTRA_SINGLE_TYPE = "imagepicker.singleType";
    public static final String EXTRA_MAX_COUNT = "imagepicker.maxCount";

    private static final String TAG = "ImagePickerActivity";
    private static final int REQUEST_PICK = 0x1F01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the picker is already open
        Intent in = getIntent();
        boolean showImage = in.getBooleanExtra(EXTRA_SHOW_IMAGE, true);
        boolean showVideo = in.getBooleanExtra(EXTRA_SHOW_VIDEO, true);
        int maxCount = in.getIntExtra(EXTRA_MAX_COUNT, 1);

        // Unlike the lcw library, which lists the device's media in its own grid drawn through the
        // configured ImageLoader, this version hands picking to the system's ACTION_GET_CONTENT
        // picker. As a result EXTRA_SINGLE_TYPE is never read and the ImageLoader is not used.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (showImage && !showVideo) {
            pick.setType("image/*");
        } else if (showVideo && !showImage) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The platform picker takes no upper limit, so any number of items can be chosen here.
        // Items beyond the max count are only dropped after the user has finished picking.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        pick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        Intent launch = pick;
        String title = in.getStringExtra(EXTRA_TITLE);
        boolean camera = in.getBooleanExtra(EXTRA_SHOW_CAMERA, false) && showImage
                && (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (camera || (title != null && !title.isEmpty())) {
            launch = Intent.createChooser(pick, title);
            if (camera) {
                // The capture intent carries no EXTRA_OUTPUT, so the camera returns only the small
                // thumbnail bitmap in its "data" extra, never a full-size photo file.
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Parcelable[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (RuntimeException e) {
            Log.w(TAG, "no picker available", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null) uris.add(u);
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        final Bitmap photo = uris.isEmpty() ? cameraThumbnail(data) : null;
        final File dir = new File(getCacheDir(), "imagepicker");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            for (int i = 0; i < uris.size() && paths.size() < maxCount; i++) {
                String p = toPath(uris.get(i), dir, i);
                if (p != null) paths.add(p);
            }
            if (photo != null) {
                File f = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(f)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    paths.add(f.getAbsolutePath());
                } catch (Exception e) {
                    Log.w(TAG, "cannot save camera photo", e);
                }
            }
            main.post(() -> {
                if (paths.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    result.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths);
                    setResult(RESULT_OK, result);
                }
                finish();
            });
        }, "imagepicker-copy").start();
    }

    private static Bitmap cameraThumbnail(Intent data) {
        Bundle extras = data.getExtras();
        Object o = extras == null ? null : extras.get("data");
        return o instanceof Bitmap ? (Bitmap) o : null;
    }

    /** A readable file path for uri: the file itself for file://, else a copy in dir. */
    private String toPath(Uri uri, File dir, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        ContentResolver resolver = getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + (ext != null ? "." + ext : ""));
        try (InputStream is = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (is == null) return null;
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = is.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot copy " + uri, e);
            //noinspection ResultOfMethodCallIgnored
            out.delete();
            return null;
        }
    }
}
