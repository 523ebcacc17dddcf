/*
 * Shows the product detail layout and takes background results through a Handler keyed on
 * msg.what. Each case casts msg.obj to the entity type for that code and stores it in a field, and
 * most cases also close the loading dialog. The add-to-cart case (11) and case 12 show the
 * returned text as a toast, and case 11 also posts two refresh strings on the default EventBus so
 * that cart screens reload.
 */
package com.ixririo.outsource.shopping.activity.shopping;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.entity.MiniShopping;
import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.ShoppingDetails;
import com.ixririo.outsource.shopping.entity.ShoppingSkuin;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingDetailTwoActivity extends BaseActivity {
    List<ShoppingCart.ShoppingBean.GoodsBean> list;
    private int colorSelectPostion = 0;
    private int height;
    private int width;
    private int weizhi = 0;
    private ArrayList<String> imgsUrl;
    private ArrayList urls1;
    private ShoppingDetails shoppingDetail;
    private HashMap<String, String> map;
    PopupWindow pop;
    private ShoppingSkuin shoppingSkuin;
    TiShiMessge tiShiMessge;
    private MiniShopping miniShopping;
    private ShoppingCart shoppingCart;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the activity list held by MyApplication.
        MyApplication.getInstance().addActivityList(this);
        setContentView(R.layout.activity_shopping_detail_two);


    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 6, 8, 15 and 16 dismiss the LoadDialog opened for a request, while codes 11
            // and 12 only show a toast. A msg.obj whose type differs from what its case expects
            // fails the cast with ClassCastException.
            switch (msg.what){
                case 8://查看商品属性
                    shoppingSkuin= (ShoppingSkuin) msg.obj;
                    LoadDialog.dismiss(ShoppingDetailTwoActivity.this);
                    break;
                case 6://商品详情;
                    shoppingDetail= (ShoppingDetails) msg.obj;
                    LoadDialog.dismiss(ShoppingDetailTwoActivity.this);

                    break;
                case 11://加入购物车
                    tiShiMessge= (TiShiMessge)msg.obj;
                    Toast.makeText(ShoppingDetailTwoActivity.this,tiShiMessge.getData(),Toast.LENGTH_LONG).show();
                    // shoppingRefsh and toshoppingRefsh are posted in that order, and
                    // ShoppingListActivity answers toshoppingRefsh by asking its ShoppingFragment
                    // to reload.
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.toshoppingRefsh);
                    break;
                case 12:
                    tiShiMessge= (TiShiMessge)msg.obj;
                    // Case 12 shows getMessage() while case 11 shows getData() of the same
                    // TiShiMessge type.
                    Toast.makeText(ShoppingDetailTwoActivity.this,tiShiMessge.getMessage(),Toast.LENGTH_LONG).show();
                    break;

                case 16:
                    miniShopping= (MiniShopping) msg.obj;
                    LoadDialog.dismiss(ShoppingDetailTwoActivity.this);

                    Toast.makeText(ShoppingDetailTwoActivity.this,miniShopping.getMessage(),Toast.LENGTH_LONG).show();

                    break;
                case 15:
                    LoadDialog.dismiss(ShoppingDetailTwoActivity.this);

                    miniShopping= (MiniShopping) msg.obj;
                    break;
            }
        }
    };
}
