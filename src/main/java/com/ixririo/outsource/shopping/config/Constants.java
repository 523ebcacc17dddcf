/*
 * Holds app-wide constants: folder paths under external storage, a CDN base URL, and string keys
 * for intent extras, push jump types and saved image data.
 */
package com.ixririo.outsource.shopping.config;

import android.os.Environment;

public class Constants {
    /**
     * Read once when the class loads; every folder path below is built from it. For example, with
     * a root of /storage/emulated/0, ICON_THUMB_DIR is /storage/emulated/0/guanyu/icon/thumbnail.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//获取SD卡位置，找到根目录
    public static final String SYS_DATA_PATH = Environment.getDataDirectory().getAbsolutePath(); // 获取系统数据存放位置，找到根目录

    public static final String BASE_PATH = SDCARD_PATH + "/guanyu";//根目录建立guanyu文件夹
    public static final String ICON_PIC_DIR = BASE_PATH + "/GuanYuImg";//在guanyu文件夹建立ico
    public static final String ICON_AFTER_SALE_DIR = BASE_PATH + "/AfterSaleImg";//存放售后截图
    public static final String ICON_AFTER_SALE_DEAL_DIR = ICON_AFTER_SALE_DIR + "/Camera";//存放售后截图拍照路径
    public static final String ICON_CACHE_DIR = BASE_PATH + "/icon";//存放icon图片缓存，找到ico缓存
    public static final String ICON_THUMB_DIR = ICON_CACHE_DIR + "/thumbnail";//找到ico和ico缩略图（压缩图）
    /**
     * Taken from the JVM system property shop.cdn when it is set, otherwise from the built-in
     * default address.
     */
    public static final String IMG_URL_QI_NIU = System.getProperty("shop.cdn", "http://cdn.shop.example/");
    /**
     * Intent extra keys: the sending and receiving screens must use the same string.
     */
    public static final String INTENT_SPU_ID = "spuId";//跳转到宝贝详情携带的spuId
    public static final String INTENT_TITLE = "title";//跳转到首页，同时传输首页的标题。
    public static final String INTENT_COUPON_AVAILABLE_SPU_IDS = "availableSpuIds";//跳转到选群组携带可用的商品ID。
    public static final String INTENT_COUPON_SELECT_POSITION = "SelectPosition";//跳转到选群组携带已选优惠券位置
    public static final String INTENT_COUPON_JSON = "couponJson";//跳转到优惠券列表携带优惠券
    public static final String INTENT_ORDER_RETURN_ID = "returnId";//订单售后id
    public static final String INTENT_ORDER_RETURN_EXPRESS_NO = "expressNo";//退货寄回快递号
    public static final String INTENT_ORDER_RETURN_EXPRESS_NAME = "expressName";//退货寄回快递名称
    public static final String INTENT_ORDER_RETURN_DETAIL_PAGE_TYPE = "pageType";//售后详情页入口
    public static final String INTENT_ORDER_TRADE_ID = "tradeId"; // 订单tradeId
    public static final String INTENT_ORDER_TRADE_ITEM_ID = "tradeItemId"; // 订单tradeItemId
    public static final String INTENT_ADDRESS_INFO = "addressInfo"; // 地址信息

    /**
     * Holds title text rather than a key name, unlike the INTENT_ keys around it.
     */
    public static final String INTENT_TITLE_NOVICE = "新手专属礼包";

    /**
     * The key under which a jump type is passed; the two values defined below are the types this
     * class names.
     */
    public static final String SKIP_PAGE_TYPE = "SkipPageType";//推动跳转类型字段

    public static final String SKIP_PAGE_TYPE_APP_START_UP_PAGE = "AppStartUpPage";//推动跳转类型，APP启动页
    public static final String SKIP_PAGE_TYPE_SHOPPING_DETAIL = "shoppingDetail";//推动跳转类型，商品详情

    //缓存图片key,值去前面去掉IMG_URL_QI_NIU
    public static final String IMG_SAVE_DATA_SUCCESS = "ad_save_success_data";//缓存图片key,值去前面去掉IMG_URL_QI_NIU
    public static final String IMG_SAVE_DATA_FAILURE = "ad_save_failure_data";//缓存图片key,key存储失败图片路径，首页的时候判断如果是否也有失败图片可以展示

}
