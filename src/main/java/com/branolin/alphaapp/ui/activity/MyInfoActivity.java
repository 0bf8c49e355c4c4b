/*
 * Lets the signed-in user view and edit a profile: avatar, nickname, sex, weight, FTP with derived
 * power zones, maximum heart rate with derived heart-rate zones, a signature text and a Strava
 * link, plus signing out. Views are filled from the cached user in UserData, while each edit
 * updates the screen, a working object mUser and a JSON object of changed fields, and sets
 * mChange. Text values come back through onActivityResult from TextInputActivity and
 * StravaAuthActivity; numbers and sex come from dialogs. Saving uploads a newly picked avatar as a
 * Parse file first, then sends the JSON through APIManager.updateUser, fetches the user again,
 * stores it in UserData and redraws. Leaving with unsaved edits asks whether to save.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.codetroopers.betterpickers.numberpicker.NumberPickerBuilder;
import com.codetroopers.betterpickers.numberpicker.NumberPickerDialogFragment;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.branolin.alphaapp.R;
import com.branolin.alphaapp.UserData;
import com.branolin.alphaapp.api.APIManager;
import com.branolin.alphaapp.bean.UploadEntity;
import com.branolin.alphaapp.event.ActivityEvent;
import com.branolin.alphaapp.model.User;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.imageView_avatar)
    AvatarImageView mImageViewAvatar;
    @BindView(R.id.textView_name)
    TextView mTextViewName;
    @BindView(R.id.textView_sex)
    TextView mTextViewSex;
    @BindView(R.id.textView_weight)
    TextView mTextViewWeight;
    @BindView(R.id.textView_ftp)
    TextView mTextViewFTP;
    @BindView(R.id.textView_max_heartrate)
    TextView mTextViewMaxHR;
    @BindView(R.id.textView_location)
    TextView mTextViewLocation;
    @BindView(R.id.textView_strava_name)
    TextView mTextViewStravaName;

    @BindView(R.id.textView_sign)
    TextView mTextViewSign;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which view and JSON key receive the returned value.
     */
    private static final int INTENT_REQUEST_CODE_NAME = 1;
    private static final int INTENT_REQUEST_CODE_SIGN = 2;
    private static final int INTENT_REQUEST_CODE_STRAVA = 3;
    /**
     * Local path of an avatar picked in the gallery; null means no new avatar, and upload() then
     * skips the Parse file upload. It is not reset after a save, so saving again uploads the same
     * file again.
     */
    private String mAvatarPath;
    /**
     * Working object set from clone() of the cached user in onCreate. The pickers and the name
     * result write to it, and the zone calculations read FTP and maximum heart rate back from it.
     */
    private User mUser;
    /**
     * Collects only the fields the user changed, keyed by the server's field names, and becomes
     * the request body in uploadInfo. Nothing in this class clears it, so every save sends all
     * fields edited since the screen opened.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * True while there are edits not yet saved; the toolbar navigation button and the Back key
     * check it to choose between the save prompt and finishing at once.
     */
    private boolean mChange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);

        initToolBar();
        initView();
        // The edits go to the cloned object, and the cached user in UserData changes only when
        // uploadInfo stores the refreshed server copy. If clone throws, the stack trace is printed
        // and mUser stays null.
        try {
            mUser = (User) UserData.getInstance(this).getUser().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    private void initToolBar() {
        // The title uses the nickname as it was when the screen opened; later edits and refreshes
        // do not update it.
        mToolbar.setTitle(UserData.getInstance(this).getUser().getNickName());
        mToolbar.inflateMenu(R.menu.menu_toolbar_myinfo);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same decision as onKeyDown, so the navigation arrow and the hardware Back key
                // act the same.
                if (mChange) {
                    notifiSave();
                } else {
                    finish();
                }
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the confirm item starts a save; other menu items do nothing here.
                if (item.getItemId() == R.id.action_ok) {
                    upload();
                }
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is intercepted; every other key goes to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mChange) {
                notifiSave();
            } else {
                MyInfoActivity.this.finish();
            }
            // Handled here, so the default Back handling does not close the screen as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // Loads the avatar URL into the round image, showing the bundled placeholder while loading
        // or when there is no image.
        Glide.with(this).load(UserData.getInstance(this).getUser().getAvatar()).asBitmap()
                .placeholder(R.drawable.ic_avatar).centerCrop().into(mImageViewAvatar);
        mTextViewName.setText(UserData.getInstance(this).getUser().getNickName());
        // Sex is stored as an int: 0 shows the male label and any other value shows female,
        // matching the list index that changeSex stores.
        mTextViewSex.setText(UserData.getInstance(this).getUser().getSex() == 0 ? R.string.male : R.string.female);
        mTextViewWeight.setText(String.valueOf(UserData.getInstance(this).getUser().getWeight()));
        mTextViewFTP.setText(String.valueOf(UserData.getInstance(this).getUser().getFTP()));
        mTextViewMaxHR.setText(String.valueOf(UserData.getInstance(this).getUser().getMaxHeartrate()));
        // A non-empty Strava token is treated as connected; the text is cleared otherwise, so a
        // refresh after disconnecting removes the label.
        if (!UserData.getInstance(this).getUser().getStravaToken().isEmpty()) {
            mTextViewStravaName.setText(R.string.connected);
        } else {
            mTextViewStravaName.setText("");
        }
    }

    /**
     * One handler for every row in the layout; ButterKnife wires each listed id to it after bind()
     * in onCreate.
     */
    @OnClick({R.id.layout_avatar, R.id.layout_name, R.id.layout_sex, R.id.layout_location,
            R.id.layout_strava, R.id.layout_sign, R.id.layout_weight, R.id.layout_ftp,
            R.id.layout_max_heartrate, R.id.layout_exit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar:
                changeAvatar();
                break;
            case R.id.layout_name:
                // The text screen is prefilled with the username, but the returned text is saved
                // as the nickname in onActivityResult.
                startTextInputActivity(INTENT_REQUEST_CODE_NAME, R.string.name, UserData.getInstance(this).getUser().getUsername());
                break;
            case R.id.layout_sex:
                changeSex();
                break;
            case R.id.layout_strava:
                // The Strava screen returns a display name, a token and a cookie, read in
                // onActivityResult under the same request code.
                startActivityForResult(new Intent(this, StravaAuthActivity.class), INTENT_REQUEST_CODE_STRAVA);
                break;
            case R.id.layout_sign:
                // The signature always starts empty, since the user object does not supply a
                // current value here.
                startTextInputActivity(INTENT_REQUEST_CODE_SIGN, R.string.sign, "");
                break;
            case R.id.layout_weight:
                changeWeight();
                break;
            case R.id.layout_ftp:
                changeFTP();
                break;
            case R.id.layout_max_heartrate:
                changeMaxHR();
                break;
            case R.id.layout_exit_login:
                // Signing out clears the stored user, then posts ActivityEvent on the default
                // EventBus so subscribers elsewhere can react.
                UserData.getInstance(MyInfoActivity.this).setUserJson(null);
                EventBus.getDefault().post(new ActivityEvent());

                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task before the login
                // screen starts, so Back cannot return to screens of the old session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave mChange as it was.
        if (resultCode == RESULT_OK) {
            // Any successful result marks the screen as changed.
            mChange = true;
            switch (requestCode) {
                case INTENT_REQUEST_CODE_NAME:
                case INTENT_REQUEST_CODE_SIGN:
                    // Name and signature share the same result extra; the request code decides
                    // where the text goes, and only the name is also written to mUser.
                    String text = data.getStringExtra(TextInputActivity.INTENT_DATA_RESULT);
                    try {
                        if (requestCode == INTENT_REQUEST_CODE_NAME) {
                            mTextViewName.setText(text);
                            mUser.setNickName(text);
                            jsonObject.put("nickname", text);
                        } else {
                            mTextViewSign.setText(text);
                            jsonObject.put("sign", text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case INTENT_REQUEST_CODE_STRAVA:
                    // The returned display name replaces the connection label until the next
                    // initView redraw, which shows the connected text instead.
                    mTextViewStravaName.setText(data.getExtras().getString(StravaAuthActivity.INTENT_DATA_NAME));
                    mChange = true;
                    try {
                        // Token and cookie are sent with the next save; the cached user still
                        // holds the old token until the refreshed user is stored.
                        jsonObject.put("stravaToken", data.getExtras().getString(StravaAuthActivity.INTENT_DATA_TOKEN));
                        jsonObject.put("stravaCookie", data.getExtras().getString(StravaAuthActivity.INTENT_DATA_COOKIE));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Saves in two steps: if an avatar was picked, the image is uploaded as a ParseFile first and
     * its URL is handed to uploadInfo; otherwise uploadInfo runs at once with null. The loading
     * dialog stays up until one of the callbacks dismisses it.
     */
    private void upload() {
        showLoadingMessage(R.string.uploading);
        // Cleared as soon as saving starts, so leaving afterwards does not ask again; a failed
        // upload sets it again.
        mChange = false;
        if (mAvatarPath == null) {
            uploadInfo(null);
        } else {
            // The ParseFile wraps the picked file so it can be saved on a background thread;
            // getUrl is read only after a successful save.
            final ParseFile avatarFile = new ParseFile(new File(mAvatarPath));
            avatarFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    // On a failed file upload the profile fields are not sent, the dialog is
                    // closed and mChange is restored so leaving still prompts.
                    if (e != null) {
                        e.printStackTrace();
                        dismissDialog();
                        mChange = true;
                        showMessage(R.string.upload_error, android.R.string.ok);
                    } else {
                        uploadInfo(avatarFile.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Sends the collected JSON to the server, then reloads the user by objectId and stores it, so
     * the screen and cache reflect the server's copy. avatar is the uploaded file URL, or null
     * when no new image was picked.
     */
    private void uploadInfo(String avatar) {
        // Only the empty string is skipped; any other value, null included, is written to mUser.
        if (!"".equals(avatar)) {
            mUser.setAvatar(avatar);
        }
        try {
            // With org.json, putting a null value removes the key, so a save without a new avatar
            // sends no avatar field.
            jsonObject.put("avatar", avatar);
            // The whole accumulated JSON object is serialized into one application/json body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            APIManager.getInstance().updateUser(new Subscriber<UploadEntity>() {
                @Override
                public void onCompleted() {
                    // The refresh starts only after updateUser completes, so the fetched user
                    // already includes the saved changes.
                    APIManager.getInstance().getUserInfo(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {
                            dismissDialog();
                            // initView reads from UserData, which onNext has just updated with the
                            // fetched user, so the views show the saved values.
                            initView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // If the refresh fails, the save itself has already gone through, so
                            // mChange stays false and no error message is shown.
                            dismissDialog();
                        }

                        @Override
                        public void onNext(User user) {
                            UserData.getInstance(MyInfoActivity.this).setUserJson(user);
                        }
                    }, UserData.getInstance(MyInfoActivity.this).getUser().getObjectId());
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    dismissDialog();
                    // A failed save restores mChange, so leaving the screen still asks whether to
                    // save.
                    mChange = true;
                    showMessage(R.string.upload_error, android.R.string.ok);
                }

                @Override
                public void onNext(UploadEntity uploadEntity) {

                }
            }, UserData.getInstance(this).getUser().getObjectId(), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void changeAvatar() {
        // Opens a gallery for choosing one image, loaded with Glide; the choice arrives through
        // the RxBus subscriber below.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        mChange = true;
                        // Only the local path is kept and shown at once; the upload waits until
                        // upload() runs.
                        mAvatarPath = imageRadioResultEvent.getResult().getOriginalPath();
                        Glide.with(MyInfoActivity.this).load(new File(mAvatarPath)).crossFade().into(mImageViewAvatar);
                    }
                })
                .openGallery();
    }

    private void changeSex() {
        new MaterialDialog.Builder(this)
                .items(R.array.sex)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        mChange = true;
                        mTextViewSex.setText(text);
                        // The chosen list index is stored directly as the sex value, so the order
                        // of R.array.sex must match the 0 check in initView.
                        mUser.setSex(which);
                        try {
                            jsonObject.put("sex", which);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Whole-number picker for FTP: decimals and sign are hidden, and only number is used.
     */
    private void changeFTP() {
        new NumberPickerBuilder()
                .setStyleResId(R.style.BetterPickersDialogFragment)
                .setFragmentManager(getSupportFragmentManager())
                .setLabelText("W.")
                .setDecimalVisibility(View.GONE)
                .setPlusMinusVisibility(View.GONE)
                .addNumberPickerDialogHandler(new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
                    @Override
                    public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {
                        mChange = true;
                        mTextViewFTP.setText(String.valueOf(number));
                        // FTP is set before the zones are derived, because they read it back from
                        // mUser.
                        mUser.setFTP(number.intValue());

                        try {
                            // power zone bounds as fractions of FTP
                            double FTP = mUser.getFTP();
                            // Each bound is FTP times a fixed factor, truncated toward zero by the
                            // int cast. For FTP 250, zone 1 ends at 137 (137.5 truncated) and zone
                            // 2 starts at 140, so the bounds are computed independently rather
                            // than one past the previous high. Zone 1 has no low bound and zone 7
                            // no high bound.
                            int powerZone1High = (int) (FTP * 0.55);
                            int powerZone2Low = (int) (FTP * 0.56);
                            int powerZone2High = (int) (FTP * 0.75);
                            int powerZone3Low = (int) (FTP * 0.76);
                            int powerZone3High = (int) (FTP * 0.90);
                            int powerZone4Low = (int) (FTP * 0.91);
                            int powerZone4High = (int) (FTP * 1.05);
                            int powerZone5Low = (int) (FTP * 1.06);
                            int powerZone5High = (int) (FTP * 1.20);
                            int powerZone6Low = (int) (FTP * 1.21);
                            int powerZone6High = (int) (FTP * 1.50);
                            int powerZone7Low = (int) (FTP * 1.51);

                            mUser.setPowerZone1High(powerZone1High);
                            mUser.setPowerZone2High(powerZone2High);
                            mUser.setPowerZone3High(powerZone3High);
                            mUser.setPowerZone4High(powerZone4High);
                            mUser.setPowerZone5High(powerZone5High);
                            mUser.setPowerZone6High(powerZone6High);
                            mUser.setPowerZone2Low(powerZone2Low);
                            mUser.setPowerZone3Low(powerZone3Low);
                            mUser.setPowerZone4Low(powerZone4Low);
                            mUser.setPowerZone5Low(powerZone5Low);
                            mUser.setPowerZone6Low(powerZone6Low);
                            mUser.setPowerZone7Low(powerZone7Low);

                            // FTP and all twelve zone bounds are sent together, so the server gets
                            // zones that match the new FTP.
                            jsonObject.put("ftp", number.intValue());
                            jsonObject.put("powerZone1High", powerZone1High);
                            jsonObject.put("powerZone2High", powerZone2High);
                            jsonObject.put("powerZone3High", powerZone3High);
                            jsonObject.put("powerZone4High", powerZone4High);
                            jsonObject.put("powerZone5High", powerZone5High);
                            jsonObject.put("powerZone6High", powerZone6High);
                            jsonObject.put("powerZone2Low", powerZone2Low);
                            jsonObject.put("powerZone3Low", powerZone3Low);
                            jsonObject.put("powerZone4Low", powerZone4Low);
                            jsonObject.put("powerZone5Low", powerZone5Low);
                            jsonObject.put("powerZone6Low", powerZone6Low);
                            jsonObject.put("powerZone7Low", powerZone7Low);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                })
                .show();
    }

    /**
     * Weight keeps the decimal field visible, unlike the FTP and heart-rate pickers.
     */
    private void changeWeight() {
        new NumberPickerBuilder()
                .setStyleResId(R.style.BetterPickersDialogFragment)
                .setFragmentManager(getSupportFragmentManager())
                .setLabelText("KG.")
                .setPlusMinusVisibility(View.GONE)
                .addNumberPickerDialogHandler(new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
                    @Override
                    public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {
                        mChange = true;
                        // number and decimal are added to form the weight; for example 72 and 0.5
                        // give 72.5, shown as text and stored as a float in both mUser and the
                        // JSON.
                        mTextViewWeight.setText(String.valueOf(number.intValue() + decimal));
                        mUser.setWeight((float) (number.intValue() + decimal));
                        try {
                            jsonObject.put("weight", (float) (number.intValue() + decimal));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * Whole-number picker for maximum heart rate, configured like the FTP picker.
     */
    private void changeMaxHR() {
        new NumberPickerBuilder()
                .setStyleResId(R.style.BetterPickersDialogFragment)
                .setFragmentManager(getSupportFragmentManager())
                .setLabelText("BPM.")
                .setDecimalVisibility(View.GONE)
                .setPlusMinusVisibility(View.GONE)
                .addNumberPickerDialogHandler(new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
                    @Override
                    public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {
                        mChange = true;
                        mTextViewMaxHR.setText(String.valueOf(number));
                        mUser.setMaxHeartrate(number.intValue());

                        // heart rate zone bounds as fractions of the maximum heart rate
                        int maxHeartRate = mUser.getMaxHeartrate();
                        // Zone highs are 60, 70, 80 and 90 percent of the maximum, truncated, and
                        // each next zone starts one beat above the previous high. For a maximum of
                        // 190 this gives 95-114, 115-133, 134-152, 153-171 and 172 up to 190.
                        int hrZone1Low = (int) (maxHeartRate * 0.5);
                        int hrZone1High = (int) (maxHeartRate * 0.6);
                        int hrZone2Low = hrZone1High + 1;
                        int hrZone2High = (int) (maxHeartRate * 0.7);
                        int hrZone3Low = hrZone2High + 1;
                        int hrZone3High = (int) (maxHeartRate * 0.8);
                        int hrZone4Low = hrZone3High + 1;
                        int hrZone4High = (int) (maxHeartRate * 0.9);
                        int hrZone5Low = hrZone4High + 1;

                        mUser.setHeartrateZone1Low(hrZone1Low);
                        mUser.setHeartrateZone1High(hrZone1High);
                        mUser.setHeartrateZone2Low(hrZone2Low);
                        mUser.setHeartrateZone2High(hrZone2High);
                        mUser.setHeartrateZone3Low(hrZone3Low);
                        mUser.setHeartrateZone3High(hrZone3High);
                        mUser.setHeartrateZone4Low(hrZone4Low);
                        mUser.setHeartrateZone4High(hrZone4High);
                        mUser.setHeartrateZone5Low(hrZone5Low);

                        try {
                            // The maximum is sent as a float computed from the picker values,
                            // while mUser holds it as an int.
                            jsonObject.put("maxHeartrate", (float) (number.intValue() + decimal));
                            jsonObject.put("hrZone1Low", hrZone1Low);
                            jsonObject.put("hrZone1High", hrZone1High);
                            jsonObject.put("hrZone2Low", hrZone2Low);
                            jsonObject.put("hrZone2High", hrZone2High);
                            jsonObject.put("hrZone3Low", hrZone3Low);
                            jsonObject.put("hrZone3High", hrZone3High);
                            jsonObject.put("hrZone4Low", hrZone4Low);
                            jsonObject.put("hrZone4High", hrZone4High);
                            jsonObject.put("hrZone5Low", hrZone5Low);
                            // Zone 5 ends at the maximum itself; this bound goes only into the
                            // JSON, not into mUser.
                            jsonObject.put("hrZone5High", maxHeartRate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the shared text editor with a title resource and initial text; the result comes back
     * to onActivityResult under requestCode.
     */
    private void startTextInputActivity(int requestCode, int title, String content) {
        Intent intent = new Intent(this, TextInputActivity.class);
        intent.putExtra(TextInputActivity.INTENT_DATA_TITLE, title);
        intent.putExtra(TextInputActivity.INTENT_DATA_CONTENT, content);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Prompt shown when leaving with unsaved edits: dismissing the changes finishes the screen,
     * and saving runs upload() and keeps the screen open.
     */
    private void notifiSave() {
        new MaterialDialog.Builder(this)
                .content(R.string.did_not_save)
                .negativeText(R.string.dont_save)
                .positiveText(R.string.save)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Finishing here drops all collected edits; the cached user was never
                        // changed, so nothing has to be undone.
                        MyInfoActivity.this.finish();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Upload failures set mChange again, so a later attempt to leave prompts
                        // once more.
                        upload();
                    }
                })
                .show();

    }

}
