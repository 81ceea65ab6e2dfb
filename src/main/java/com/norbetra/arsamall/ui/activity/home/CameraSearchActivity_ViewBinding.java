/*
 * Binds CameraSearchActivity's camera view and its two image buttons by id, and sends clicks on
 * both buttons through debounced listeners to onViewClicked. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraSearchActivity_ViewBinding implements Unbinder {
  private CameraSearchActivity target;

  private View ivSelectPicView;

  private View ivTakePhotoView;

  public CameraSearchActivity_ViewBinding(CameraSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraSearchActivity_ViewBinding(final CameraSearchActivity target, View source) {
    this.target = target;

    View view;
    // The camera view is only a field; it gets no click listener.
    target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraKitView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.ivSelectPic, "field 'ivSelectPic' and method 'onViewClicked'");
    target.ivSelectPic = Utils.castView(view, R.id.ivSelectPic, "field 'ivSelectPic'", ImageView.class);
    ivSelectPicView = view;
    // A click arriving before the previous one has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKitView = null;
    target.ivSelectPic = null;
    target.ivTakePhoto = null;

    // Detaching the listeners and nulling the kept views releases their callbacks to the activity.
    ivSelectPicView.setOnClickListener(null);
    ivSelectPicView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
  }
}
