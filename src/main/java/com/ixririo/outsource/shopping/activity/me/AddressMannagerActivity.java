/*
 * Shows the user's shipping addresses: the default one in a separate swipeable card (sw_mr) and
 * the rest in a list where each row can be swiped to delete. loadAddress and delAddress submit
 * runnables to the app thread pool with a userId map, and the replies return through mHandler.
 * There, what 0 and 1 store the response and rebuild the views, 6 shows the deletion message and
 * reloads, and 7 shows a message and hides the dialog. Adding or editing opens AddAdressActivity
 * with request code 100, and any return from it reloads. With isOkOrder set, picking an address
 * returns it to the caller with result code 300.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.daimajia.swipe.SwipeLayout;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.common.OkOrderActivity;
import com.ixririo.outsource.shopping.adapter.me.AddAddressAdapter;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.runnable.me.AddressManagerRunnable;
import com.ixririo.outsource.shopping.runnable.me.DelAddressRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*地址管理界面*/
public class AddressMannagerActivity extends BaseActivity implements AddAddressAdapter.OnItemInterface {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.iv_line)
    ImageView ivLine;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.rl_mr)
    RelativeLayout rlMr;
    @Bind(R.id.ll_mr_del)
    LinearLayout ll_mr_del;
    @Bind(R.id.lv_address)
    SwipeMenuListView lvAddress;
    @Bind(R.id.rl_add_adr)
    RelativeLayout rlAddAdr;
    @Bind(R.id.sw_mr)
    SwipeLayout sw_mr;
    /**
     * Request parameters. A new map is built for every load or delete call rather than refilling
     * the old one.
     */
    private HashMap<String, String> map;
    /**
     * Latest load response. It stays null until the first reply arrives, which is why back and
     * onBackPressed check it before reading.
     */
    private AddressManager addressManager;
    /**
     * Non-default addresses that back the list adapter. The same list object is cleared and
     * refilled on each refresh, and list and menu positions index into it.
     */
    List<AddressManager.Address> list = new ArrayList<>();
    private AddAddressAdapter addAddressAdapter;
    /**
     * The default address found by the latest refresh, or null if there was none. Click listeners
     * read this field at click time.
     */
    AddressManager.Address address = null;
    private TiShiMessge tishi;//删除收货地址返回的提示信息

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:                  //根据用户加载收货地址
                    addressManager = (AddressManager) msg.obj;
                    LoadDialog.dismiss(AddressMannagerActivity.this);
                    inintViewAndData();
                    break;
                case 1:                  //后台添加新地址后或者修改地址后返回最新地址列表
                    addressManager = (AddressManager) msg.obj;
                    LoadDialog.dismiss(AddressMannagerActivity.this);
                    inintViewAndData();
                    break;
                // The dialog is not dismissed here. The reload that follows ends in case 0 or 1,
                // which dismisses it.
                case 6:                  //后台删除地址后返回
                    tishi = (TiShiMessge) msg.obj;
                    Toast.makeText(AddressMannagerActivity.this, tishi.getMessage(), Toast.LENGTH_LONG).show();
                    loadAddress();
                    break;
                // Shows the message and hides the dialog without reloading, so the list stays as
                // it is.
                case 7:
                    tishi = (TiShiMessge) msg.obj;
                    Toast.makeText(AddressMannagerActivity.this, tishi.getMessage(), Toast.LENGTH_LONG).show();
                    LoadDialog.dismiss(AddressMannagerActivity.this);
                    break;
            }
        }
    };
    /**
     * 若是从提交订单界面跳转而来，用于判断界面事件跳转
     */
    private boolean isOkOrder = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        loadAddress();
        tvWc.setVisibility(View.GONE);
        tvTitle.setText("地址管理");
        // Read after the request was submitted. This is fine because the reply is handled on this
        // same thread only after onCreate returns.
        isOkOrder = getIntent().getBooleanExtra("isOkOrder", false);

        rlAddAdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inent = new Intent(AddressMannagerActivity.this, AddAdressActivity.class);
                inent.putExtra("isAdd", true);
                startActivityForResult(inent, 100);
            }
        });

        // Deletes the current default address. The card holding this button is only made visible
        // when a default was found.
        ll_mr_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress(Integer.toString(address.getId()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including when the editor was left without saving.
        if (requestCode == 100) {
            if (requestCode == 100) {
                loadAddress();                     //修改地址或添加地址后刷新界面
            }
        }

    }

    //数据加载后显示数据
    private void inintViewAndData() {
        // Null data or an empty list hides both the default card and the list. Otherwise every
        // address is copied into list, the first one with isdefault 1 is moved out into address,
        // and the menu creator, adapter and listeners are rebuilt on every run.
        if (addressManager.getData() == null) {
            sw_mr.setVisibility(View.GONE);
            lvAddress.setVisibility(View.GONE);
        } else {
            if (addressManager.getData().size() > 0) {
                // Reset so that a default from an earlier refresh does not survive after it was
                // deleted or changed.
                address = null;
                list.clear();
                list.addAll(addressManager.getData());
                for (int i = 0; i < addressManager.getData().size(); i++) {
                    if (addressManager.getData().get(i).getIsdefault() == 1) {
                        address = addressManager.getData().get(i);
                        // Index i is valid in list because list was just filled from the same data
                        // in the same order. For example, data [A, B(default), C] gives address B
                        // and list [A, C].
                        list.remove(i);
                        // Only the first default is taken. Any later entry with isdefault 1 stays
                        // in the list.
                        break;            //找到默认地址之后就跳出循环
                    }

                }

                if (address == null) {
                    sw_mr.setVisibility(View.GONE);
                } else {
                    sw_mr.setVisibility(View.VISIBLE);
                    tvName.setText(address.getAddresseename());
                    tvNumber.setText(StringUtils.getPhoneFor(address.getPhonenumber()));
                    String tempAddress = address.getProvincename()
                            + address.getCityname()
                            + address.getAreaname()
                            + address.getDetailedname();
                    tvAddress.setText(tempAddress);

                    ivEdit.setOnClickListener(new View.OnClickListener() {
                        @Override  //进入修改默认地址
                        public void onClick(View v) {
                            Intent inent = new Intent(AddressMannagerActivity.this, AddAdressActivity.class);
                            inent.putExtra("isAdd", false);
                            inent.putExtra("address", address);
                            startActivityForResult(inent, 100);
                        }
                    });

                    rlMr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Outside order-picking mode, tapping the card opens the editor, the
                            // same as ivEdit does.
                            if (!isOkOrder) {
                                Intent inent = new Intent(AddressMannagerActivity.this, AddAdressActivity.class);
                                inent.putExtra("isAdd", false);
                                inent.putExtra("address", address);
                                startActivityForResult(inent, 100);
                            }else{
                                Intent intent = new Intent(AddressMannagerActivity.this,OkOrderActivity.class);
                                // The extra key is spelled "addreess" here and in every other
                                // return path below. The receiving screen must read exactly this
                                // string.
                                intent.putExtra("addreess",address);
                                setResult(300,intent);
                                finish();
                            }
                        }
                    });
                }
                lvAddress.setVisibility(View.VISIBLE);
                // The menu has one item, the delete button at index 0, 90 dp wide.
                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        // create "open" item
                        SwipeMenuItem openItem = new SwipeMenuItem(
                                getApplicationContext());
                        // set item background
                        openItem.setBackground(R.color.add_del);
                        // set item width
                        openItem.setWidth(dp2px(90));
                        // set item title
                        openItem.setTitle("删除");
                        // set item title fontsize
                        openItem.setTitleSize(18);
                        // set item title font color
                        openItem.setTitleColor(Color.WHITE);
                        // add to menu
                        menu.addMenuItem(openItem);

                    }


                };
                lvAddress.setMenuCreator(creator);
                // A new adapter is built on each refresh, but over the same list object.
                addAddressAdapter = new AddAddressAdapter(AddressMannagerActivity.this, list);
                lvAddress.setAdapter(addAddressAdapter);

                // listener item click event
                lvAddress.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                        switch (index) {
                            case 0: //删除按钮
                                // position counts within list, so it never refers to the default
                                // address.
                                delAddress(Integer.toString(list.get(position).getId()));   //点击删除删除地址
                                break;
                        }

                        // Returning false lets the list close the swipe menu after the click.
                        return false;
                    }
                });
                lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A row tap only does something in order-picking mode. Editing a row goes
                        // through setOntemInterface, called from the adapter.
                        if(isOkOrder){
                            Intent intent = new Intent(AddressMannagerActivity.this,OkOrderActivity.class);
                            intent.putExtra("addreess",list.get(position));
                            setResult(300,intent);
                            finish();
                        }
                    }
                });
            } else {
                sw_mr.setVisibility(View.GONE);
                lvAddress.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Converts dp to pixels with the screen density and truncates the result to an int. For
     * example, 90 dp at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    //根据地址ID删除地址
    private void delAddress(String id) {
        // Sends the user id and the address id. The runnable answers through mHandler, where case
        // 6 reloads the list afterwards.
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        map.put("id", id);
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new DelAddressRunnable(map, mHandler));//请求网络删除收货地址
    }

    //根据用户ID加载所有地址
    private void loadAddress() {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        map.put("isDefault", "0");
        LoadDialog.show(this);
        // The reply is handled by mHandler, where cases 0 and 1 store it, dismiss the dialog and
        // rebuild the views.
        MyApplication.getInstance().threadPool.submit(new AddressManagerRunnable(map, mHandler));
    }

    //标题栏返回按钮
    public void back(View view) {
        // Only applies in order-picking mode once a load has arrived. It finds the address whose
        // id equals the addressId extra (-1 if the extra is absent) and returns it with code 300.
        // For example, addressId 12 with ids [5, 12] gives j = 1. If nothing matches, no result is
        // set and the screen just finishes.
        if (isOkOrder && addressManager != null && addressManager.getData() != null) {
            int addressId = getIntent().getIntExtra("addressId",-1);
            int j = -1;
            for (int i = 0; i < addressManager.getData().size(); i++) {
                if (addressId == addressManager.getData().get(i).getId()) {
                    j = i;
                    break;
                }
            }
            if(j!= -1){
                Intent intent = new Intent(AddressMannagerActivity.this,OkOrderActivity.class);
                intent.putExtra("addreess",addressManager.getData().get(j));
                setResult(300,intent);
            }

        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same matching as back, for the system back key. super.onBackPressed then closes the
        // screen with whatever result was set.
        if(isOkOrder && addressManager != null && addressManager.getData() != null){
            int addressId = getIntent().getIntExtra("addressId",-1);
            int j = -1;
            for (int i = 0; i < addressManager.getData().size(); i++) {
                if (addressId == addressManager.getData().get(i).getId()) {
                    j = i;
                    break;
                }
            }
            if(j!= -1){
                Intent intent = new Intent(AddressMannagerActivity.this,OkOrderActivity.class);
                intent.putExtra("addreess",addressManager.getData().get(j));
                setResult(300,intent);
            }

        }
        super.onBackPressed();
    }

    //点击列表项修改地址
    @Override
    public void setOntemInterface(int positon) {
        // positon indexes list, which excludes the default address, so position 0 is the first
        // non-default address.
        Intent inent = new Intent(AddressMannagerActivity.this, AddAdressActivity.class);
        inent.putExtra("isAdd", false);
        inent.putExtra("address", list.get(positon));
        startActivityForResult(inent, 100);

    }
}
