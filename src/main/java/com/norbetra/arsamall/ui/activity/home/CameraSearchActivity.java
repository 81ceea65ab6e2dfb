/*
 * Searches products by picture: the user either shoots a photo with the live camera preview or
 * picks one through the inherited photo flow. A shot is written to a timestamp-named JPEG on an
 * I/O thread and compressed, and the result is handed back on the main thread. Picked files take
 * the same way through onPhotoFileListener. uploadFile sends the file and, with the returned uuid,
 * opens the result screen along with the local path for its header image.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.base.BasePhotoActivity;
import com.norbetra.arsamall.bean.goods.ImageSearchUploadBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import top.zibin.luban.Luban;

public class CameraSearchActivity extends BaseActivity {
    @BindView(R.id.camera)
    CameraView cameraKitView;
    @BindView(R.id.ivSelectPic)
    ImageView ivSelectPic;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    public static byte[] picByte;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        cameraKitView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(final PictureResult result) {
                // The result is emitted on the main thread, but the map runs on the I/O scheduler,
                // so the file write and the compression stay off the UI thread.
                Observable<File> observable = Observable.just(result)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(new Function<PictureResult, File>() {
                            @Override
                            public File apply(PictureResult result) throws Exception {
                                byte[] pictureResult = result.getData();
                                // The name comes from the wall clock time in milliseconds; if the
                                // file already exists it is overwritten.
                                File cropFile = new File(BasePhotoActivity.CAMERA_PHOTO_DIR + File.separator + System.currentTimeMillis() + ".jpg");
                                // The file is created first so that the stream write has a target
                                // under the photo directory.
                                if (!cropFile.exists()) {
                                    cropFile.createNewFile();
                                }
                                FileIOUtils.writeFileFromBytesByStream(cropFile, pictureResult);
                                // compress the saved photo before uploading
                                return Luban.with(getContext()).load(cropFile).get(cropFile.getAbsolutePath());
                            }
                        });
                // An error in writing or compressing is told to the user, and no upload happens.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe(
                        file -> uploadFile(file), throwable -> ToastUtils.show(R.string.save_failed)
                );
            }
        });
        // The inherited listener is pointed at uploadFile, so a file delivered through it is
        // uploaded exactly like a camera shot.
        onPhotoFileListener = file -> uploadFile(file);
    }

    private void uploadFile(File file) {
        GoodsEngine.goodsImageSearchUpload(file)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageSearchUploadBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageSearchUploadBean result, String msg) {
                        Bundle bundle = new Bundle();
                        // The path is that of the compressed file, and the uuid from the reply is
                        // what the result screen uses to page through matches.
                        bundle.putString("path", file.getAbsolutePath());
                        bundle.putString("uuid", result.getUuid());
                        ActivityUtils.startActivity(bundle, CameraSearchResultActivity.class);
                    }
                });
    }

    @OnClick({R.id.ivSelectPic, R.id.ivTakePhoto})
    public void onViewClicked(View v) {
        // Fast repeat taps are dropped before any permission request or capture starts.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivSelectPic:
                // The gallery choice is handed to the inherited checkPhotoPermission with this
                // request argument.
                checkPhotoPermission(String.valueOf(3001));
                break;
            case R.id.ivTakePhoto:
                // Permissions are requested on every tap; RxPermissions emits true only when both
                // are granted, and storage is needed because the shot is written to disk.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                cameraKitView.takePicture();
                            } else {
                                ToastUtils.show(R.string.toast_permission);
                            }
                        });

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.open();
    }

    @Override
    protected void onPause() {
        // The camera is closed before the superclass pause, paired with open in onResume, so it is
        // released each time the screen leaves the foreground.
        cameraKitView.close();
        super.onPause();
    }
}
