/*
 * Lets a signed-in user edit nickname, birthday and sex, and replace the avatar. onCreate binds
 * the views, fills them from the SystemTempData singleton, and wires the birthday, avatar and save
 * clicks. Saving and avatar upload both build the map field and submit a runnable to the
 * application thread pool along with mHandler, whose replies write the returned LoginUser back
 * into SystemTempData. Avatar replacement runs as a chain: storage permission, then camera or
 * gallery, then bitmapTOUrl writing the image into currentImageFile, then the clipping screen
 * under request code 6709, whose output is shown and uploaded.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.bumptech.glide.Glide;
import com.ixririo.libray.dialog.ActionSheetDialog;
import com.ixririo.libray.dialog.listener.OnOperItemClickL;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.runnable.me.UpdatePersonalRunnable;
import com.ixririo.outsource.shopping.runnable.me.UpdatePhotoRunnable;
import com.ixririo.outsource.shopping.utils.Crop;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.ClipImageActivity;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import mlxy.utils.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 个人信息
 */
public class UpdatePersonActiivty extends BaseActivity {

    /**
     * Names and types must match the generated ViewBinder, which writes these fields directly in
     * bind and nulls them in unbind; that is why they are not private.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.rb_man)
    RadioButton rb_man;
    @Bind(R.id.rb_wman)
    RadioButton rb_wman;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_img_title)
    CircleImageView ivImgTitle;
    @Bind(R.id.et_bir)
    EditText etBir;
    /**
     * Request parameters, replaced by a new HashMap on every call of loadUpdate or loadUserPhoto
     * before being handed to the runnable.
     */
    private HashMap<String, String> map;
    /**
     * Holds the last user object that mHandler received with code 0 or 5.
     */
    LoginUser loginUser;
    /**
     * Request codes: 1 marks the camera result in onActivityResult. 6 and 7 mark the
     * storage-permission requests made before the camera and the gallery, so
     * onRequestPermissionsResult knows which one to start.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int Write_REQUEST_img = 2;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 7;
    /**
     * 拍照或裁剪用的临时文件
     */
    private File currentImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_me);
        // Must run before inintData and the listener setup, since every @Bind field is null until
        // the binder fills it.
        ButterKnife.bind(this);
        inintData();
        etBir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelect();
            }
        });
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        ivImgTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgTileDialog();
            }
        });
        tvWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name.getText().toString();
                etBir.getText().toString();
                // loadUpdate reads all form views itself, so nothing is passed in.
                loadUpdate();
            }
        });
    }

    /**
     * Created on the activity's thread, so replies posted by the worker runnables are handled on
     * the UI thread. Every case dismisses the loading dialog shown by loadUpdate or loadUserPhoto.
     * Code 0 stores the returned user and closes the screen, code 5 stores it and keeps the screen
     * open, codes 1 and 6 only dismiss, and any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://成功
                    LoadDialog.dismiss(UpdatePersonActiivty.this);
                    loginUser = (LoginUser) msg.obj;
                    // setTempData calls getData() on every line, so it runs only for a reply that
                    // has a data block; the screen still closes either way.
                    if (loginUser != null && loginUser.getData() != null) {
                        setTempData(loginUser);
                    }
                    finish();
                    break;
                case 1://失败
                    LoadDialog.dismiss(UpdatePersonActiivty.this);
                    break;
                case 5:
                    //成功返回
                    LoadDialog.dismiss(UpdatePersonActiivty.this);
                    loginUser = (LoginUser) msg.obj;
                    setTempData(loginUser);
                    break;
                case 6:
                    //失败返回
                    LoadDialog.dismiss(UpdatePersonActiivty.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 把数据临时存储在对象当中
     */
    public void setTempData(LoginUser mLoginUser) {
        // Copies each field of the reply's data block into the SystemTempData singleton and marks
        // the user as logged in. getInviteCode feeds both setRank and setDivisionType, and
        // getIdCard is stored through setBankAccount. The caller must pass a user whose getData()
        // is non-null.
        SystemTempData.getInstance(this).setID(mLoginUser.getData().getId());
        SystemTempData.getInstance(this).setPhone(mLoginUser.getData().getPhone());
        SystemTempData.getInstance(this).setEmail(mLoginUser.getData().getEmail());
        SystemTempData.getInstance(this).setUserImg(mLoginUser.getData().getPhoto());
        SystemTempData.getInstance(this).setName(mLoginUser.getData().getName());
        SystemTempData.getInstance(this).setBankAccount(mLoginUser.getData().getIdCard());
        SystemTempData.getInstance(this).setUserNick(mLoginUser.getData().getNickName());
        SystemTempData.getInstance(this).setSex(mLoginUser.getData().getSex());
        SystemTempData.getInstance(this).setRank(mLoginUser.getData().getInviteCode());
        SystemTempData.getInstance(this).setStatus(mLoginUser.getData().getStatus());
        SystemTempData.getInstance(this).setSummary(mLoginUser.getData().getFreezeReason());
        SystemTempData.getInstance(this).setDivisionType(mLoginUser.getData().getInviteCode());
        SystemTempData.getInstance(this).setBirthday(mLoginUser.getData().getBirthday());
        SystemTempData.getInstance(this).setUserLoginState(true);
    }

    /**
     * Fills the form from SystemTempData. The avatar is loaded by Glide, which shows the
     * placeholder image until the stored picture arrives. The phone is passed through
     * StringUtils.getPhoneFor before display.
     */
    private void inintData() {
        Glide.with(UpdatePersonActiivty.this).load(SystemTempData.getInstance(this).getUserImg()).dontAnimate().placeholder(R.mipmap.default_commodity_image).into(ivImgTitle);
        //  名字昵称
        et_name.setText(SystemTempData.getInstance(this).getUserNick());
        //电话
        String phone = SystemTempData.getInstance(this).getPhone();
        String test = StringUtils.getPhoneFor(phone);
        et_phone.setText(test);
        // Sex 1 checks the male button and 2 the female one; any other stored value leaves both
        // buttons as the layout sets them.
        if (SystemTempData.getInstance(this).getSex() == 1) {
            rb_man.setChecked(true);
            rb_wman.setChecked(false);

        } else if (SystemTempData.getInstance(this).getSex() == 2) {
            rb_man.setChecked(false);
            rb_wman.setChecked(true);
        }
        etBir.setText(SystemTempData.getInstance(this).getBirthday());
    }

    /**
     * Position 0 takes a photo and position 1 picks from the gallery. Both need
     * WRITE_EXTERNAL_STORAGE, because bitmapTOUrl later writes the image to external storage. If
     * permission is missing, a request goes out with its own code and the action resumes in
     * onRequestPermissionsResult.
     */
    public void showImgTileDialog() {
        final String[] stringItems = {"拍照", "从相册选择图片"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.tv_des))
                .lvBgColor(getResources().getColor(R.color.white)).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                //自定义toast
                T.showShort(UpdatePersonActiivty.this, stringItems[position]);
                if (position == 1) {
                    //判断存储权限是否允许
                    if (ContextCompat.checkSelfPermission(UpdatePersonActiivty.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UpdatePersonActiivty.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                    } else {
                        gallery();
                    }


                } else if (position == 0) {
                    //判断存储权限是否允许
                    if (ContextCompat.checkSelfPermission(UpdatePersonActiivty.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UpdatePersonActiivty.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        camera();
                    }
                }
                // The sheet closes after any item, including when a permission prompt is still
                // pending.
                dialog.dismiss();
            }
        });
    }

    /**
     * 从相册获取
     */

    public void gallery() {
        // Picks any image type; the result comes back to onActivityResult under code 9162.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 9162);
    }

    /**
     * 从相机获取
     */
    public void camera() {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 调用系统拍照和相册权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial shows a toast and starts nothing, as does a cancelled prompt with empty
        // grantResults.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            //  If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gallery();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showNormalDialog() {
        // Confirming clears the stored user data, posts three StringUtils markers on the default
        // EventBus and closes this screen. Cancelling only dismisses the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_unlogin);

        TextView tvQuexiao = (TextView) window.findViewById(R.id.tv_quexiao);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                SystemTempData.getInstance(UpdatePersonActiivty.this).clearData();
                EventBus.getDefault().post(StringUtils.toindex);
                EventBus.getDefault().post(StringUtils.shoppingRefsh);
                EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                finish();
            }
        });
    }

    /**
     * 实现文本输入框监听，以实现输入过程中，实时添加空格加以区分；
     */
    // 输入的手机号过程中，实现空格分配的实现类
    public void phoneNumAddSpace(final EditText mEditText) {
        // Regroups the text into blocks of 3, 4 and 4 characters as the user types.
        // beforeTextChanged records the old length and space count, onTextChanged copies the new
        // text into buffer and sets isChanged, and afterTextChanged rebuilds the string and
        // restores the cursor.
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            // 记录光标的位置
            int location = 0;

            private char[] tempChar;

            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // isChanged turns true only when the length changed, is over 3, and no rewrite is
                // under way. The setText call in afterTextChanged fires these callbacks again
                // while isChanged is still true, which resets it to false; so the nested
                // afterTextChanged does nothing and the rewrite does not recurse.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                // Empties buffer so that onTextChanged appends only the new text. Also counts the
                // spaces present before the edit, for the cursor correction later.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Strips every space before regrouping. Deleting shifts later characters left,
                    // so index advances only past non-space characters.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserts spaces at index 3 and then index 8 of the growing buffer. For
                    // example, "13812345678" becomes "138 12345678" and then "138 1234 5678". A
                    // 7-digit "1381234" gets only the first space, giving "138 1234", because the
                    // loop stops at length 8.
                    while (index < buffer.length()) {
                        if (index == 3 || index == 8) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Each space added beyond the old count moves the cursor right by one; for
                    // example, going from 1 space to 2 moves it by 1. The clamp below then keeps
                    // it within 0 and the new length.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }

            }
        });
    }

    /**
     * 提交修改信息
     */
    private void loadUpdate() {
        et_phone.getText().toString();
        String nickName = et_name.getText().toString();
        String birthday = etBir.getText().toString();
        // Stays 0 when neither button is checked. The female check runs last, so if both were
        // checked it would give 2.
        int sex = 0;
        if (rb_man.isChecked()) {
            sex = 1;
        }
        if (rb_wman.isChecked()) {
            sex = 2;
        }
        map = new HashMap<String, String>();
        //姓名
        if (TextUtils.isEmpty(nickName)) {
            map.put("nickName", "");
        } else {
            map.put("nickName", nickName);
        }
        if (TextUtils.isEmpty(birthday)) {
            map.put("birthday", "");
        } else {
            map.put("birthday", birthday);
        }

        if (sex != 0) {
            map.put("sex", Integer.toString(sex));
        } else {
            map.put("sex", "");
        }
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        Log.i("maps", map.toString());
        //  发送请求
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new UpdatePersonalRunnable(map, mHandler));
    }


    /**
     * 更换头像
     */
    public void loadUserPhoto(String path) {
        // Sends the local path of the clipped image and the stored user id; the runnable reports
        // back through mHandler.
        map = new HashMap<String, String>();
        map.put("path", path);
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new UpdatePhotoRunnable(map, mHandler));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: convertUrl decodes the picked image and saves it again into
        // currentImageFile. Only if that returns a Uri does the clip screen open on that file,
        // with a 3:3 aspect, returning under 6709.
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Log.i("data", data.getData().toString());
                if (convertUrl(data.getData()) != null) {
                    ClipImageActivity.prepare().aspectX(3).aspectY(3).
                            inputPath(currentImageFile.getPath()).outputPath(Crop.getOutPutPath())
                            .startForResult(UpdatePersonActiivty.this, 6709);
                }
            }
        } else if (requestCode == 6709) {
            // Any result other than RESULT_CANCELED is taken as a finished crop.
            if (resultCode != RESULT_CANCELED) {
                // The path of a clipped image
                String path = ClipImageActivity.ClipOptions.createFromBundle(data).getOutputPath();
                // A non-null output path is shown in the avatar view at once, then uploaded
                // through loadUserPhoto.
                if (path != null) {
                    Log.i("test", path);
                    BitmapFactory.decodeFile(path);
                    if (new File(path).exists()) {
                        Log.i("test", "存在");
                    }
                    Glide.with(UpdatePersonActiivty.this).load(new File(path)).into(ivImgTitle);
                    loadUserPhoto(path);

                }
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            // Camera result: the thumbnail from the "data" extra is written to currentImageFile by
            // bitmapTOUrl. It is then clipped with a 3:2 aspect under the same 6709 code.
            if (data != null) {
                // 获得拍照返回的图片
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    //是否有数据，有数据的才进行转换
                    Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                    if (bitmap != null && bitmapTOUrl(bitmap) != null) {
                        ClipImageActivity.prepare().aspectX(3).aspectY(2).
                                inputPath(currentImageFile.getPath()).outputPath(Crop.getOutPutPath())
                                .startForResult(UpdatePersonActiivty.this, 6709);
                    }
                }
            }
        }

    }

    /**
     * 将image的uri转换为url
     *
     * @param uri uri
     */
    private Uri convertUrl(Uri uri) {
        // Decodes the stream behind the content Uri into a bitmap and passes it to bitmapTOUrl.
        // Returns null if the Uri cannot be opened or reading fails.
        Uri uriresult = null;
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            uriresult = bitmapTOUrl(bitmap);
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return uriresult;
    }


    /**
     * bitmap 转url
     *
     * @param bitmap bitmap
     * @return URI
     */
    private Uri bitmapTOUrl(Bitmap bitmap) {
        Uri uri = null;
        // Writes the bitmap as PNG to pics/shopping.png under external storage, creating the
        // folder if needed. It sets currentImageFile as a side effect, which onActivityResult then
        // reads, and it overwrites the same file on every call. Returns a file Uri, or null when
        // storage is not mounted or the write throws.
        if (hasSdcard()) {
            File f = new File(Environment.getExternalStorageDirectory(), "/" + "pics");
            if (!f.exists()) {
                f.mkdirs();
            }
            currentImageFile = new File(f.getAbsolutePath() + "/" + "shopping" + ".png");
            if (!currentImageFile.exists()) {
                try {
                    currentImageFile.createNewFile();

                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(currentImageFile);
                // PNG is lossless, so the quality value 85 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
                fos.close();
                uri = Uri.fromFile(currentImageFile);
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return uri;
    }


    private boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only or absent media gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void dateSelect() {
        // Today's date in yyyy-MM-dd is both the picker's starting selection and the upper limit
        // for a valid choice.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String date = sDateFormat.format(new Date());
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(UpdatePersonActiivty.this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // dateDesc is parsed with the same yyyy-MM-dd pattern. Only dates after today are
                // rejected; today itself passes, because equal dates compare as not bigger.
                if (!isDateOneBigger(dateDesc, date)) {
                    etBir.setText(dateDesc);
                    Toast.makeText(UpdatePersonActiivty.this, dateDesc, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UpdatePersonActiivty.this, "不能选未来的日期", Toast.LENGTH_SHORT).show();
                }
            }
        }).textConfirm("完成") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#222222")) //color of cancel button
                .colorConfirm(Color.parseColor("#222222"))//color of confirm button
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(date) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(UpdatePersonActiivty.this);
    }

    /**
     * 比较两个日期大小，第一个日期较晚时返回true
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        // Parses both strings as yyyy-MM-dd and compares their millisecond values. For example,
        // "2020-01-02" against "2020-01-01" gives true, while equal or earlier dates leave
        // isBigger false.
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    /**
     * Has the shape of a View click callback and simply closes the screen.
     */
    public void back(View view) {
        finish();
    }
}
