/*
 * Screen for creating or editing a delivery address: it checks the form fields, lets the user
 * choose a region in a bottom-sheet selector whose levels are fetched over the network, and posts
 * the result from a worker thread. Provinces load first through the thread pool and come back to
 * mHandler, which then wires up the selector. City and county lists are fetched on fresh threads
 * as the user drills down, and those callbacks record the chosen ids in prId, cId and couId.
 * Saving matches those ids against the cached lists, builds a request map and submits it, and
 * mHandler either closes the screen or shows the server's message.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.entity.Areaes;
import com.ixririo.outsource.shopping.entity.Cityes;
import com.ixririo.outsource.shopping.entity.Provincess;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.runnable.me.AddAddressRunnable;
import com.ixririo.outsource.shopping.runnable.me.EditAddressRunnable;
import com.ixririo.outsource.shopping.runnable.me.SelectProvincesRunnable;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAdressActivity extends BaseActivity implements OnAddressSelectedListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_scq)
    EditText etScq;
    @Bind(R.id.ch_default)
    CheckBox ch_default;
    @Bind(R.id.et_xxdz)
    EditText etXxdz;
    /**
     * Last message object from a save reply; only its text is read, and only for code 6.
     */
    private TiShiMessge tishi;
    /**
     * Chooses between addAddress and editAddress on save; it is read from the "isAdd" extra and is
     * true when that extra is absent.
     */
    private boolean isAdd = true;
    /**
     * Address being edited, read from the "address" extra only when isAdd is false; editAddress
     * reads it for its id and for any region level the selector did not change.
     */
    private AddressManager.Address address;

    /**
     * Region lists cached from the server: provincess arrives through mHandler, while cityes and
     * areaes are replaced by the selector's background threads on each successful fetch. Saving
     * looks up the chosen ids in these lists.
     */
    private Provincess provincess;
    private Cityes cityes;
    private Areaes areaes;
    /**
     * Request parameters shared across calls: the province request's map is reused and extended by
     * the city and county fetches, so a county request still carries provinceid. Each save
     * replaces it with a fresh map.
     */
    private HashMap<String, String> map;


    /**
     * Created on the main thread, so every case runs there. This is why selector is already
     * assigned when case 0 calls inintCity: onCreate sets it before returning, and queued messages
     * are handled only after that.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //0为获取省
                case 0:
                    provincess = (Provincess) msg.obj;
                    inintCity();
                    break;
                // Stores the provinces without configuring the selector.
                case 1:
                    provincess = (Provincess) msg.obj;
                    break;
                // Codes 5 and 6 carry a TiShiMessge. Code 5 returns result code 100 to the caller
                // and closes the screen; code 6 keeps the form open and shows the message text.
                case 5:
                    tishi = (TiShiMessge) msg.obj;
                    setResult(100);
                    finish();
                    break;
                case 6:
                    tishi = (TiShiMessge) msg.obj;
                    Toast.makeText(AddAdressActivity.this, tishi.getMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }

        ;
    };
    /**
     * Ids chosen in the selector, each 0 until its provider callback runs: prId is set when cities
     * are requested, cId when counties are requested and couId when streets are requested. An id
     * that matches no cached entry makes saving treat that level as unchanged or leave it out.
     */
    private int prId;
    private int cId;
    private int couId;

    AddressSelector selector;
    BottomDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before any field below is used; isAdd is read before the title and the
        // edit prefill, which depend on it.
        ButterKnife.bind(this);
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        tvWc.setVisibility(View.VISIBLE);
        // The request starts before selector exists; its reply is queued to mHandler and handled
        // only after onCreate finishes.
        loadProive();


        if (isAdd) {
            tvTitle.setText("新建地址");
        } else {
            tvTitle.setText("编辑地址");
            address = (AddressManager.Address) getIntent().getSerializableExtra("address");
            inintEditAddress();
        }

        selector = new AddressSelector(this);
        selector.setOnAddressSelectedListener(this);
        dialog = new BottomDialog(this, selector);


        // The region field opens the selector dialog instead of taking typed input; its text comes
        // from onAddressSelected or from inintEditAddress.
        etScq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setOnAddressSelectedListener(AddAdressActivity.this);
                dialog.show();
            }
        });

        tvWc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    addAddress();
                } else {
                    editAddress();
                }

            }
        });
    }


    /**
     * 编辑地址中获取到传递过来的地址信息
     */
    private void inintEditAddress() {

        // A null address, as when the extra is missing, leaves the form empty. The region text
        // joins province, city and area with spaces, so in edit mode it is non-empty without the
        // selector and the empty check in editAddress passes.
        if (address != null) {
            etName.setText(address.getAddresseename());
            etNumber.setText(address.getPhonenumber());
            etXxdz.setText(address.getDetailedname());
            if (address.getIsdefault() == 1)
                ch_default.setChecked(true);
            else
                ch_default.setChecked(false);
            etScq.setText(address.getProvincename() + " " + address.getCityname() + " " + address.getAreaname());
        }
    }


    /**
     * 加载省
     */
    private void loadProive() {
        map = new HashMap<>();
        // Results arrive on mHandler, and inintCity runs only from message code 0.
        MyApplication.getInstance().threadPool.submit(new SelectProvincesRunnable(map, mHandler));
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        String name = etName.getText().toString();
        String phoneNumber = etNumber.getText().toString();
        String xxAddress = etXxdz.getText().toString();
        String ets = etScq.getText().toString();

        // The checks run in this order and only the first failure is reported: name, phone,
        // detailed address, region text, then phone format.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(AddAdressActivity.this, "名字不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(AddAdressActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(xxAddress)) {
            Toast.makeText(AddAdressActivity.this, "详细地址不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(ets)) {
            Toast.makeText(AddAdressActivity.this, "省份，城市，地区 不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (StringUtils.isMobileNO(phoneNumber)) {
            //匹配上联动控件中的对象，
            Provincess.Provinces pros = null;
            Cityes.Citys citys = null;
            Areaes.Area area = null;

            // Each lookup takes the first cached entry whose id equals the id picked in the
            // selector. For example, prId 5 picks the entry with id 5; with no match the handle
            // stays null and that level's keys are left out of the request.
            for (int i = 0; i < provincess.getData().size(); i++) {
                if (prId == provincess.getData().get(i).getId()) {
                    pros = provincess.getData().get(i);
                    break;
                }
            }
            // cityes and areaes stay null until a city or county list has loaded, and the null
            // test in the loop condition covers that case.
            for (int i = 0; cityes != null && i < cityes.getData().size(); i++) {
                if (cId == cityes.getData().get(i).getId()) {
                    citys = cityes.getData().get(i);
                    break;
                }
            }
            for (int i = 0; areaes != null && i < areaes.getData().size(); i++) {
                if (couId == areaes.getData().get(i).getId()) {
                    area = areaes.getData().get(i);
                    break;
                }
            }


            map = new HashMap<>();
            map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
            map.put("addresseeName", name);
            map.put("phoneNumber", phoneNumber);
            map.put("detailedName", xxAddress);
            if (pros != null) {
                map.put("provinceName", pros.getProvince());
                map.put("provinceCode", pros.getProvinceid());
            }
            if (citys != null) {
                map.put("cityName", citys.getCity());
                map.put("cityCode", citys.getCityid());
            }
            if (area != null) {
                map.put("areaName", area.getArea());
                map.put("areaCode", area.getAreaid());
            }
            // isDefault is sent as the string "1" or "0", matching the value 1 that
            // inintEditAddress reads as checked.
            if (ch_default.isChecked()) {
                map.put("isDefault", "1");
            } else {
                map.put("isDefault", "0");
            }
            Log.i("test", map.toString());
            // Submitted to the shared thread pool; the runnable is handed mHandler to report back
            // on.
            MyApplication.getInstance().threadPool.submit(new AddAddressRunnable(map, mHandler));
        } else {
            Toast.makeText(AddAdressActivity.this, "手机号码格式不对", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 修改地址
     */
    private void editAddress() {
        String name = etName.getText().toString();
        String phoneNumber = etNumber.getText().toString();
        String xxAddress = etXxdz.getText().toString();
        String ets = etScq.getText().toString();

        // The same empty checks as addAddress, in the same order.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(AddAdressActivity.this, "名字不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(AddAdressActivity.this, "手机号码不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(xxAddress)) {
            Toast.makeText(AddAdressActivity.this, "详细地址不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(ets)) {
            Toast.makeText(AddAdressActivity.this, "省份，城市，地区 不能为空", Toast.LENGTH_LONG).show();
            return;
        } else {
              //地址句柄
            Provincess.Provinces pros = null;
            Cityes.Citys citys = null;
            Areaes.Area area = null;

            //匹配上联动控件中的对象，根据当前联动控件返回的id去匹配地址句柄，句柄空表示没用使用联动控件修改它
            if (provincess != null) {
                for (int i = 0; i < provincess.getData().size(); i++) {
                    if (prId == provincess.getData().get(i).getId()) {
                        pros = provincess.getData().get(i);
                        break;
                    }
                }
            }
            if (cityes != null) {
                for (int i = 0; i < cityes.getData().size(); i++) {
                    if (cId == cityes.getData().get(i).getId()) {
                        citys = cityes.getData().get(i);
                        break;
                    }
                }
            }
            if (areaes != null) {
                for (int i = 0; i < areaes.getData().size(); i++) {
                    if (couId == areaes.getData().get(i).getId()) {
                        area = areaes.getData().get(i);
                        break;
                    }
                }
            }
            map = new HashMap<>();
            map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
            map.put("addresseeName", name);
            map.put("phoneNumber", phoneNumber);
            map.put("detailedName", xxAddress);
            // Each level falls back to the stored address on its own. For example, if the user
            // picks a new province and dismisses before choosing a city, pros is found but cId
            // still holds its earlier value (0 at first). No city then matches, so the request
            // pairs the new province with the old city and area.
            if (pros != null) {
                map.put("provinceName", pros.getProvince());
                map.put("provinceCode", pros.getProvinceid());
            } else {
                //pros为空，则是原来的内容，
                map.put("provinceName", address.getProvincename());
                map.put("provinceCode", address.getProvincecode());
            }
            if (citys != null) {
                map.put("cityName", citys.getCity());
                map.put("cityCode", citys.getCityid());
            } else {
                map.put("cityName", address.getCityname());
                map.put("cityCode", address.getCitycode());
            }
            if (area != null) {
                map.put("areaName", area.getArea());
                map.put("areaCode", area.getAreaid());
            } else {
                map.put("areaName", address.getAreaname());
                map.put("areaCode", address.getAreacode());
            }
            if (ch_default.isChecked()) {
                map.put("isDefault", "1");
            } else {
                map.put("isDefault", "0");
            }

            //这是要修改的地址的id值，之前已经在上个activity传递过来了
            map.put("id", Integer.toString(address.getId()));
            Log.i("test", map.toString());
            //提交存在线程池中
            MyApplication.getInstance().threadPool.submit(new EditAddressRunnable(map, mHandler));
        }
    }


    /**
     * 初始化选择器数据源
     */
    public void inintCity() {

        // 初始化选择器数据源
        selector.setAddressProvider(new AddressProvider() {

            @Override
            public void provideProvinces(final AddressReceiver<Province> addressReceiver) {

                List<Province> proList = new ArrayList<Province>();

                // With no province data, nothing is sent to the receiver.
                if (provincess.getData() != null) {
                    for (int i = 0; i < provincess.getData().size(); i++) {
                        Province pro = new Province();
                        pro.setId(provincess.getData().get(i).getId());
                        pro.setName(provincess.getData().get(i).getProvince());
                        pro.setProvinceid(provincess.getData().get(i).getProvinceid());
                        proList.add(pro);
                    }
                    addressReceiver.send(proList);
                }

            }

            @Override
            public void provideCitiesWith(final int provinceId, final AddressReceiver<City> addressReceiver) {
                //加载市需要在网络里边加载
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Converts the selector's numeric id back to the server's province
                            // code. The loop does not stop at a match, so the last matching entry
                            // wins; with no match, a null code is put in the map.
                            String tempProvinceId = null;
                            for (int i = 0; i < provincess.getData().size(); i++) {
                                if (provinceId == provincess.getData().get(i).getId()) {
                                    prId = provinceId;
                                    tempProvinceId = provincess.getData().get(i).getProvinceid();
                                }
                            }

                            map.put("provinceid", tempProvinceId);
                            // getJsonByPost returns the response body directly, which is why this
                            // runs on its own thread rather than the main thread.
                            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SELECTCITYES);
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            List<City> cityList = new ArrayList<City>();
                            // "0" is the success code; any other code sends an empty city list. On
                            // IOException or JSONException an empty list is sent too.
                            if (code.equals("0")) {
                                // Replaces the cached city list that addAddress and editAddress
                                // later search with cId.
                                cityes = JSONUtils.fromJson(jsonObject.toString(), Cityes.class);
                                for (int i = 0; i < cityes.getData().size(); i++) {
                                    City c = new City();
                                    c.setId(cityes.getData().get(i).getId());
                                    c.setName(cityes.getData().get(i).getCity());
                                    c.setProvince_id(provinceId);
                                    cityList.add(c);
                                }
                            }
                            addressReceiver.send(cityList);

                        } catch (IOException e) {
                            e.printStackTrace();
                            addressReceiver.send(new ArrayList<City>());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressReceiver.send(new ArrayList<City>());
                        }
                    }
                }).start();
            }

            @Override
            public void provideCountiesWith(final int cityId, final AddressReceiver<County> addressReceiver) {

                //加载县
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String tempCityId = null;
                            // Converts the id to a code the same way as for provinces, over the
                            // last fetched city list; the last match wins and no match leaves the
                            // code null.
                            for (int i = 0; i < cityes.getData().size(); i++) {
                                if (cityId == cityes.getData().get(i).getId()) {
                                    cId = cityId;
                                    tempCityId = cityes.getData().get(i).getCityid();
                                }
                            }
                            map.put("cityid", tempCityId);

                            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SELECTAREAS);
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            List<County> countyList = new ArrayList<County>();
                            // "0" is the success code; any other code sends an empty county list.
                            // On IOException or JSONException an empty list is sent too.
                            if (code.equals("0")) {
                                // Replaces the cached county list that saving searches with couId.
                                areaes = JSONUtils.fromJson(jsonObject.toString(), Areaes.class);
                                for (int i = 0; i < areaes.getData().size(); i++) {
                                    County coun = new County();
                                    coun.setId(areaes.getData().get(i).getId());
                                    coun.setName(areaes.getData().get(i).getArea());
                                    coun.setCity_id(cityId);
                                    countyList.add(coun);
                                }

                            }
                            addressReceiver.send(countyList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            addressReceiver.send(new ArrayList<County>());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressReceiver.send(new ArrayList<County>());
                        }
                    }
                }).start();
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                // Choosing a county leads to this call, so this is the only place couId is
                // recorded; sending null supplies no street level.
                couId=countyId;
                //街道加载这里舍去
                addressReceiver.send(null);
            }

        });
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Joins the chosen names with single spaces and skips null levels; for example, province
        // A, city B, county C and no street give "A B C". This text is only shown and checked for
        // emptiness, while the saved names come from the cached lists.
        String s = (province == null ? "" : province.name)
                + (city == null ? "" : " " + city.name)
                + (county == null ? "" : " " + county.name)
                + (street == null ? "" : " " + street.name);
        etScq.setText(s);
        dialog.dismiss();
    }

    /**
     * Closes without calling setResult, so the caller does not get the 100 that a successful save
     * returns.
     */
    public void back(View view) {
        finish();
    }


}
