/*
 * Gets image files from the album, the camera or a multi-select picker and hands them to a
 * listener the caller registers. showDefaultPhotoDialog or showDefaultMultiPhotoDialog stores that
 * listener and opens a CameraDialog; either button goes through checkPhotoPermission, which
 * requests permissions and starts the matching intent with a request code. onActivityResult
 * matches that code, turns the result into file paths, compresses them when isCompress is true,
 * and delivers them through handlerPhotoFile or handlerMultiPhotoFile. takePhotoPath carries the
 * camera's output path from takePhoto to its result.
 */
package com.norbetra.arsamall.base;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.ImageCompressUtils;
import com.norbetra.arsamall.utils.ImagePathUtils;
import com.norbetra.arsamall.view.dialog.CameraDialog;
import com.norbetra.arsamall.view.imagepicker.ImagePicker;
import com.norbetra.arsamall.view.imagepicker.MMImageLoader;
import com.norbetra.arsamall.view.imagepicker.utils.MediaFileUtil;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BasePhotoActivity extends RxAppCompatActivity {
    /**
     * Request codes used both with startActivityForResult and, as strings, as the type argument of
     * checkPhotoPermission.
     */
    public static final int PICK_PHOTO = 3001;
    public static final int TAKE_PHOTO = 3002;
    public static final int MULTI_PICK_PHOTO = 3003;
    /**
     * Computed once when the class loads, as the Camera folder inside the shared DCIM directory;
     * camera captures are written here.
     */
    public static final String CAMERA_PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";
    /**
     * Each listener stays set until replaced, so once both dialogs have been used, a single photo
     * reaches both listeners through handlerPhotoFile.
     */
    protected OnPhotoFileListener onPhotoFileListener;
    protected OnMultiPhotoFileListener onMultiPhotoFileListener;

    public interface OnPhotoFileListener {
        void photoFile(File file);
    }

    public interface OnMultiPhotoFileListener {
        void photoFile(List<File> files);
    }

    protected ArrayList<String> getHistoryImgList() {
        return new ArrayList<>();
    }

    private String takePhotoPath;
    /**
     * Upper limit on images the multi-select picker allows; set it before
     * showDefaultMultiPhotoDialog, since multiPickPhoto reads it when the picker starts.
     */
    public int maxCount = 5;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void showDefaultPhotoDialog(final BasePhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        this.onPhotoFileListener = onPhotoFileListener;
        showPhotoDialog(PICK_PHOTO);

    }

    public void showDefaultMultiPhotoDialog(final BasePhotoActivity.OnMultiPhotoFileListener onMultiPhotoFileListener) {
        this.onMultiPhotoFileListener = onMultiPhotoFileListener;
        showPhotoDialog(MULTI_PICK_PHOTO);
    }

    private void showPhotoDialog(int code) {
        // The camera button always leads to TAKE_PHOTO, while the album button uses the code
        // passed in, so single and multiple picking share one dialog.
        new CameraDialog(this, new CameraDialog.CameraListener() {
            @Override
            public void camera() {
                checkPhotoPermission(String.valueOf(TAKE_PHOTO));
            }

            @Override
            public void album() {
                checkPhotoPermission(String.valueOf(code));
            }
        }).builder().show();
    }

    public void checkPhotoPermission(String type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Camera, audio and storage permissions are requested together, and granted is true only
        // if all of them are granted; any denial shows a toast and starts nothing.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // type is compared as text, so a value matching none of the three codes does
                // nothing even when permissions are granted.
                if (TextUtils.equals(type, String.valueOf(TAKE_PHOTO))) {
                    takePhoto();
                } else if (TextUtils.equals(type, String.valueOf(PICK_PHOTO))) {
                    pickPhoto();
                } else if (TextUtils.equals(type, String.valueOf(MULTI_PICK_PHOTO))) {
                    multiPickPhoto();
                }

            } else {
                ToastUtils.show(R.string.toast_permission);
            }
        });
    }

    public boolean isSelectVideo() {
        return false;
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser lets the user pick which gallery app handles ACTION_PICK; its result comes
        // back under PICK_PHOTO.
        intent = Intent.createChooser(intent, getString(R.string.select_pic_action));
        startActivityForResult(intent, PICK_PHOTO);
    }

    private void multiPickPhoto() {
        // The picker returns its selection in the selectItems string list extra, read in
        // onActivityResult under MULTI_PICK_PHOTO; GIFs are filtered out and only images are
        // shown.
        ImagePicker.getInstance()
                .setMaxCount(maxCount)
                .setTitle(getString(R.string.select_pic_action))
                .filterGif(true)
                .showImage(true)
                .showVideo(false)
                .setImageLoader(new MMImageLoader())
                .setSingleType(true)
                .start(this, MULTI_PICK_PHOTO);
    }

    private void takePhoto() {
        // Named by the wall clock, so a later capture, in this launch or another, gets a new file.
        String photoName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Target file for the capture, for example DCIM/Camera/12345.jpg when the clock reads
        // 12345 ms.
        File photoFile = new File(CAMERA_PHOTO_DIR, photoName);
        // The folder is created first so the camera app has a place to write the file.
        if (!new File(CAMERA_PHOTO_DIR).exists()) {
            new File(CAMERA_PHOTO_DIR).mkdirs();
        }
        // From Android N a file URI cannot be handed to another app, so the path is registered
        // with MediaStore and the resulting content URI goes to the camera; takePhotoPath is then
        // read back from that URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // If insert returns null, the camera gets a null output URI and takePhotoPath stays
            // cleared, so no earlier photo is delivered for this capture.
            takePhotoPath = null;
            if (uri != null) {
                takePhotoPath = ImagePathUtils.getPath(this, uri);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Below N the file URI is passed directly, so the path is known before the camera
            // starts.
            takePhotoPath = photoFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling and go straight to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_PHOTO: //来自相册
                    if (data != null) {
                        Uri selectImageUri = data.getData();
                        if (selectImageUri != null) {
                            // The content URI is resolved to a file path, because both compression
                            // and handlerPhotoFile work from a path or a File; an empty result is
                            // only logged.
                            String picturePath = ImagePathUtils.getPath(this, selectImageUri);
                            if (!TextUtils.isEmpty(picturePath)) {
                                if (isCompress()) {
                                    ImageCompressUtils.compressPic(BasePhotoActivity.this, picturePath, onCompressListener);
                                } else {
                                    handlerPhotoFile(new File(picturePath));
                                }
                            } else {
                                Logger.i("pick photo path is null");
                            }
                        } else {
                            Logger.i("pick photo uri is null");
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // Uses the path saved by takePhoto; the result intent is not read for camera
                    // captures.
                    if (!TextUtils.isEmpty(takePhotoPath)) {
                        if (isCompress()) {
                            ImageCompressUtils.compressPic(BasePhotoActivity.this, takePhotoPath, onCompressListener);
                        } else {
                            handlerPhotoFile(new File(takePhotoPath));
                        }
                    } else {
                        Logger.i("take photo path is null");
                    }
                    break;
                case MULTI_PICK_PHOTO:
                    if (data != null) {
                        ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                        if (images != null && !images.isEmpty()) {
                            if (isCompress()) {
                                // The whole selection is treated as video when its first entry is
                                // a video, and then passed on as plain files without compression.
                                if (MediaFileUtil.isVideoFileType(images.get(0))) {
                                    List<File> videoList = new ArrayList<>();
                                    for (String path : images) {
                                        videoList.add(new File(path));
                                    }
                                    handlerMultiPhotoFile(videoList);
                                    // Returns before super.onActivityResult, so the superclass
                                    // does not see this result.
                                    return;
                                } else {
                                    // Luban compresses the paths on the io thread into the cache
                                    // directory, skipping files under 100 KB and excluding empty
                                    // paths and GIFs from compression; the resulting list is
                                    // delivered on the main thread. bindToLifecycle drops the
                                    // delivery if the activity is destroyed first, and errors are
                                    // only printed.
                                    Flowable.just(images).observeOn(Schedulers.io()).map(
                                            list -> Luban.with(this)
                                                    .load(list)
                                                    .ignoreBy(100)
                                                    .setTargetDir(getCacheDir().getAbsolutePath())
                                                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.getDefault()).endsWith(".gif")))
                                                    .get())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(bindToLifecycle()).subscribe(this::handlerMultiPhotoFile, Throwable::printStackTrace);
                                }
                            } else {
                                List<File> imgs = new ArrayList<>();
                                for (String path : images) {
                                    imgs.add(new File(path));
                                }
                                handlerMultiPhotoFile(imgs);
                            }
                        } else {
                            // An empty or missing selection also returns without reaching
                            // super.onActivityResult.
                            return;
                        }
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * One file goes to the single listener and, wrapped in a one-element list, to the multi
     * listener, so a caller that registered only the multi listener still receives single photos.
     */
    public void handlerPhotoFile(File file) {
        if (onPhotoFileListener != null) {
            onPhotoFileListener.photoFile(file);
        }
        if (onMultiPhotoFileListener != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            onMultiPhotoFileListener.photoFile(files);
        }
    }

    public void handlerMultiPhotoFile(List<File> files) {
        if (onMultiPhotoFileListener != null) {
            onMultiPhotoFileListener.photoFile(files);
        }
    }

    /**
     * Subclasses return false to receive the original files; true routes single photos through
     * ImageCompressUtils and multiple selections through Luban.
     */
    public boolean isCompress() {
        return true;
    }

    /**
     * Callback for ImageCompressUtils: a successful compression is delivered through
     * handlerPhotoFile, while an error is only logged and the listener receives nothing.
     */
    OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            handlerPhotoFile(file);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Logger.i("compress photo error");
        }
    };
}
