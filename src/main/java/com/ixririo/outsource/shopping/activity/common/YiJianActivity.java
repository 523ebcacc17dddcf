/*
 * Shows a feedback screen where the user types text and watches a counter of the characters left
 * out of 500. onCreate sets the layout, binds the widgets, sets the title and hides the tvWc view.
 * Binding must come after setContentView and before any field is used, or the fields stay null. A
 * text watcher refreshes the counter after each edit. A click on rlAddAdr checks for non-empty
 * text, shows a loading dialog and closes the screen 1.5 seconds later with a toast.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.view.LoadDialog;

public class YiJianActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_pro_back)
    ImageView ivProBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_numbers)
    TextView tv_number;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.tv_sort)
    ImageView tvSort;
    @Bind(R.id.iv_pro_sort)
    ImageView ivProSort;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.et_yj)
    EditText et_yj;
    @Bind(R.id.iv_line)
    ImageView ivLine;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.rl_add_adr)
    RelativeLayout rlAddAdr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian);
        // Fills the annotated fields; every widget call below depends on this running first.
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        tvWc.setVisibility(View.GONE);

        et_yj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of the 500 allowed characters are left
                String tempString = s.toString();
                // For 120 characters the counter shows 500 - 120 = 380; above 500 the branch is
                // skipped and the counter keeps its previous text.
                if(tempString.length()<=500){
                    tv_number.setText((500-tempString.length())+"");
                }
            }
        });

        rlAddAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yj = et_yj.getText().toString();
                // Any character counts, so text made only of spaces passes this check.
                if(yj.length()>0){
                    // The feedback is not sent anywhere; a loading dialog is shown briefly before closing
                    LoadDialog.show(YiJianActivity.this);
                    // The Handler is created on the main thread inside onClick, so the runnable
                    // runs there after 1500 milliseconds and can touch the UI.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadDialog.dismiss(YiJianActivity.this);
                            Toast.makeText(YiJianActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            // The toast is shown before finish, and it stays visible after the
                            // activity closes.
                            finish();
                        }
                    }, 1500);
                }else{
                    // Empty input keeps the activity open so the user can type and tap again.
                    Toast.makeText(YiJianActivity.this,"请输入意见",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Public, void and taking a single View, which is the signature an android:onClick layout
     * attribute requires.
     */
    public void back(View view){
        finish();
    }
}
