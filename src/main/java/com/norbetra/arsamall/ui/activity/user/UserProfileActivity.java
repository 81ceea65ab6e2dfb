/*
 * Shows the signed-in user's profile (avatar, name, gender, birthday, points, phone and email),
 * reading each value from the user cached by UserManager. Tapping a row opens an editor screen for
 * it. Birthday and avatar are edited here, and each success writes the server's value back into
 * the cached user and saves it. Other screens post event code 3 after they change the cached user,
 * and eventMain answers that code by re-running initUserData. Fields are filled in by
 * UserProfileActivity_ViewBinding, which also routes every row's click to onViewClicked.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.dialog.BirthdayDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UserProfileActivity extends BaseActivity {

    /**
     * Each bound view is both a field and a click source; the binding class sets these before init
     * runs and nulls them on unbind.
     */
    @BindView(R.id.ivHeader)
    QMUIRadiusImageView ivHeader;
    @BindView(R.id.llName)
    HCommonLinearLayout llName;
    @BindView(R.id.llGender)
    HCommonLinearLayout llGender;
    @BindView(R.id.llBirthday)
    HCommonLinearLayout llBirthday;
    @BindView(R.id.llPoints)
    HCommonLinearLayout llPoints;
    @BindView(R.id.llPhone)
    HCommonLinearLayout llPhone;
    @BindView(R.id.llEmail)
    HCommonLinearLayout llEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    /**
     * Opts this screen in to EventBus delivery, which eventMain below depends on to refresh after
     * edits made on other screens.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Text rows are filled first from the cached user; the avatar comes from UserManager's own
        // avatar getter rather than the user bean.
        initUserData();
        ImageLoadUtil.loadImage(getContext(), UserManager.getInstance().getUserAvatar(), ivHeader);
    }

    /**
     * Safe to call repeatedly: it overwrites every row from the current cached user. If no user is
     * cached, it touches nothing and the rows keep whatever they showed before.
     */
    private void initUserData() {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            llName.setContentText(userBean.getUserRealName());
            // Only the exact string "2" shows the female label; "1", null, empty or any other
            // value falls through to male.
            if (TextUtils.equals(userBean.getSex(), "2")) {
                llGender.setContentText(getResources().getString(R.string.user_sex_female));
            } else {
                llGender.setContentText(getResources().getString(R.string.user_sex_male));
            }
            // Birth is held as an epoch-milliseconds string; for example "0" formats as
            // "1970-01-01" in a UTC time zone. An empty birth leaves the row's previous text in
            // place.
            if (!TextUtils.isEmpty(userBean.getBirth()))
                llBirthday.setContentText(TimeUtils.millis2String(Long.parseLong(userBean.getBirth()), simpleDateFormat));
            llPoints.setContentText(userBean.getIntegral());
            llPhone.setContentText(userBean.getPhoneNumber());
            llEmail.setContentText(userBean.getEmail());
        }
    }

    /**
     * One handler serves all seven rows; the binding class wires each view's click listener to it.
     */
    @OnClick({R.id.ivHeader, R.id.llName, R.id.llGender, R.id.llBirthday, R.id.llPoints, R.id.llPhone, R.id.llEmail})
    public void onViewClicked(View view) {
        // Ignores a click when ViewClickUtils.isFastClick() reports true, so a quick double tap
        // can't open two screens or two dialogs.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivHeader:
                // The photo dialog hands back the chosen image as a File, which goes straight to
                // uploadFile.
                showDefaultPhotoDialog(file -> uploadFile(file));
                break;
            case R.id.llName:
                ActivityUtils.startActivity(UserNameActivity.class);
                break;
            case R.id.llGender:
                ActivityUtils.startActivity(UserSelectSexActivity.class);
                break;
            case R.id.llBirthday:
                selectBirthDay();
                break;
            case R.id.llPoints:
                break;
            case R.id.llPhone:
                ActivityUtils.startActivity(UserPhoneNumActivity.class);
                break;
            case R.id.llEmail:
                ActivityUtils.startActivity(UserEmailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * As an instance field initializer this runs during construction, so it is ready before init
     * calls initUserData even though it is declared further down.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 选择生日
     */
    private void selectBirthDay() {
        // The dialog's callback gives the chosen birth value, sent as the single "birth"
        // parameter; bindToLifecycle ties the request to this activity's lifecycle so it is
        // disposed when the activity goes away.
        new BirthdayDialog(getContext(), birth ->
                UserEngine.userEdit(ReqBodyWrapper.getTreeMapBody(new PostParam("birth", birth)))
                        .compose(bindToLifecycle())
                        .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {

                            // Only birth is copied from the response into the cached user before
                            // saving, so other cached fields are not replaced by the response. The
                            // row is updated directly here, with no event posted.
                            @Override
                            public void success(UserBean userBean, String tip) {
                                ToastUtils.show(tip);
                                UserBean user = UserManager.getInstance().getUser();
                                user.setBirth(userBean.getBirth());
                                UserManager.getInstance().saveUser(user);
                                if (!TextUtils.isEmpty(user.getBirth()))
                                    llBirthday.setContentText(TimeUtils.millis2String(Long.parseLong(user.getBirth()), simpleDateFormat));
                            }
                        }))
                .builder().show();
    }


    /**
     * Uploads the chosen image; on success the avatar URL returned by the server is shown, cached
     * and saved.
     */
    private void uploadFile(File file) {
        UserEngine.userEditAvatar(file)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(UserBean userBean, String tip) {
                        // A null body is ignored, so no toast, avatar change or event happens in
                        // that case.
                        if (userBean != null) {
                            ToastUtils.show(tip);
                            String avatarUrl = userBean.getAvatarUrl();
                            ImageLoadUtil.loadImage(getContext(), avatarUrl, ivHeader);
                            UserBean user = UserManager.getInstance().getUser();
                            user.setAvatarUrl(avatarUrl);
                            UserManager.getInstance().saveUser(user);
                            // Code 3 is the same code eventMain reacts to, so this activity and
                            // any other subscriber re-read the cached user.
                            EventBus.getDefault().post(new MessageEvent<>(3));
                        }
                    }
                });
    }

    /**
     * Only requestCode 3 is handled; every other code reaching this screen is ignored.
     */
    @Override
    public void eventMain(MessageEvent event) {
        if (event.requestCode == 3) {
            // 更新用户信息
            initUserData();
        }
    }
}
