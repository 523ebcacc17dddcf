/*
 * Holds the shop's HTTP endpoint addresses as public static strings, each built once during class
 * initialization by joining a base address to a fixed path. The base comes from the "shop.server"
 * system property, so that property must be set before any field here is first read; setting it
 * later changes nothing. Reading a field computes nothing, and since the fields are not final,
 * assigning one replaces only that URL for every later reader. JUMP_SHOPPING_DETAIL_URL and
 * COUPON_NOVICE_URL are templates whose %d must be filled by a formatter before use.
 */
package com.ixririo.outsource.shopping.utils;

/**
 * No constructor is declared, so Java supplies a public no-argument one, though every member is
 * static and is read through the class name. The fields are initialized top to bottom on first
 * access to the class. Filling a template works like this: String.format(COUPON_NOVICE_URL, 42)
 * yields the base followed by "/h5/new-1.htm?userid=42", and %d rejects a non-integral argument
 * with an IllegalFormatConversionException. Some constants share one path: CATEGORY and
 * CATEGORYLIST both end in /category/getCategoryList.html, so they are equal strings, yet each is
 * a separate field and reassigning one leaves the other as built.
 */
public class LinkConstant {

    /**
     * Must stay declared above every field that uses it, since Java rejects a forward reference to
     * a static field in an initializer. Each URL is concatenated once at class initialization, so
     * reassigning this value later leaves the built URLs unchanged. QIANBAOURL, YOUMENGSHARE and
     * YOUMENGSHARETwo spell out their hosts in full and never follow this base. The system property
     * "shop.server" replaces the base (the stub shop server sets it).
     */
    private static String SERVER_HUANJING = System.getProperty("shop.server", "https://shop.example");

    // 跳转到商品页面
    public static String JUMP_SHOPPING_DETAIL_URL = SERVER_HUANJING + "/h5/detail.htm?id=%d";

    // 首页接口
    // 轮播
    public static String BANNDER_URL = SERVER_HUANJING + "/banner/searchBanners.html";
    // 广告
    public static String ADVERTISEMENT = SERVER_HUANJING + "/advertisement/searchAdvertisements.html";
    // 推荐类标签
    public static String RECOMMENDLABEL = SERVER_HUANJING + "/recommendLabel/searchRecommendLabels.html";
    // 分类类型
    public static String CATEGORY = SERVER_HUANJING + "/category/getCategoryList.html";

    // 获取分类商品列表
    public static String GOODSLISTCATEGORY = SERVER_HUANJING + "/goods/getGoodsListByCategory.html";

    // 获取二级分类
    public static String CATEGORYLIST = SERVER_HUANJING + "/category/getCategoryList.html";

    // 品牌库接口 /designer/getDesignerList.html
    public static String DESIGNERLIST = SERVER_HUANJING + "/designer/getDesignerList.html";


    /**
     * name       验证码
     */
    public static String VERIFYCODE = SERVER_HUANJING + "/sms/sendVerifyCode.html";


    /**
     * service:   registerOrLogin
     * purpose    登录
     */
    public static String LOGINUSER = SERVER_HUANJING + "/user/registerOrLogin.html";


    /**
     * 修改用户信息
     */
    public static String MODIFUSRINFO = SERVER_HUANJING + "/user/modifUserInfo.html";

    /**
     * 地址封装接口
     * purpose    用于展示地址管理里面的地址
     */
    public static String ADDRESSMANANGER = SERVER_HUANJING + "/addRess/selectAddressList.html";


    /**
     * 查询省
     */
    public static String SELECTPROVICNCE = SERVER_HUANJING + "/addRess/SelectProvinces.html";

    /**
     * 查询城市
     */
    public static String SELECTCITYES = SERVER_HUANJING + "/addRess/SelectCities.html";

    /**
     * 查询地区
     */
    public static String SELECTAREAS = SERVER_HUANJING + "/addRess/SelectAreas.html";


    /**
     * 添加地址
     */
    public static String ADDADDERSS = SERVER_HUANJING + "/addRess/insertAddress.html";


    /**
     * 删除地址
     */
    public static String DELEADDRESS = SERVER_HUANJING + "/addRess/deleteAddress.html";

    /**
     * 更新地址
     */
    public static String UPDATEADDRESS = SERVER_HUANJING + "/addRess/updateAddress.html";


    /**
     * 根据品牌家获取商品
     */
    public static String GOODLISTDESIGNER = SERVER_HUANJING + "/goods/getGoodsListByDesigner.html";

    /**
     * 根据品牌家id获取品牌家信息
     */
    public static String DESIGNERBYID = SERVER_HUANJING + "/designer/getDesignerById.html";


    /**
     * updateUserPhoto
     * 修改头像
     */
    public static String UPDATEPHOTO = SERVER_HUANJING + "/user/updateUserPhoto.html";

    /**
     * 获取商品详情
     */
    public static String GOODSINFO = SERVER_HUANJING + "/goods/getGoodsInfo.html";

    /**
     * 新的购物车的接口
     * myCart
     * 查询购物车
     *
     */
    public static String SHOPINGMYCART = SERVER_HUANJING + "/cart/myCart.html";


    /**
     * selectItem
     * 选择和非选择购物车里面的数据
     */
    public static String SELELCTITEM = SERVER_HUANJING + "/cart/selectItem.html";


    /**
     * selectAllItem
     * 全选
     */
    public static String ALLSEECT = SERVER_HUANJING + "/cart/selectAllItem.html";


    // changeNum 更新购物车内sku的数量
    public static String CHAGNENUM = SERVER_HUANJING + "/cart/changeNum.html";



    /**
     * 显示订单的信息
     */
    public static String ORDERLIST = SERVER_HUANJING + "/order/list.html";

    /**
     * 查看订单的详情
     */
    public static String ORDERDETAIL = SERVER_HUANJING + "/order/detail.html";

    /**
     * Cart path for removing one SKU; it differs from REMOVEALLSKU below only in the last segment.
     * Both follow the base, so a changed "shop.server" value moves them together with every other
     * /cart endpoint, while QIANBAOURL and the two share constants stay put.
     */
    public static String REMOVESKU = SERVER_HUANJING + "/cart/removeSku.html";

    /**
     * Whole-cart counterpart of REMOVESKU: the strings differ only in "All", so picking the wrong
     * constant reaches the endpoint for every SKU instead of one, and a typo in either path
     * surfaces only when a request is sent, since nothing here checks it.
     */
    public static String REMOVEALLSKU = SERVER_HUANJING + "/cart/removeAllSku.html";


    /**
     * Settlement path /cart/settle.html; the next constant ends in /cart/toSettle.html and
     * SUBMINTCART2 lives under a separate /cart2 prefix, so these three are distinct endpoints
     * despite similar names and are easy to confuse when editing.
     */
    public static String SETTLECART = SERVER_HUANJING + "/cart/settle.html";


    /**
     * Differs from SETTLECART only by "to" in the last segment; the two are told apart by path
     * alone, and both are fixed strings built at class initialization like the rest, so neither
     * carries parameters of its own.
     */
    public static String TOSETTLE = SERVER_HUANJING + "/cart/toSettle.html";

    // 提交商品接口
    public static String SUBMINTCART2 = SERVER_HUANJING + "/cart2/submit.html";


    /**
     * skuInfo
     * 根据传递过来的skuId
     * 点击+ - 查看购物车商品数量不够
     */
    public static String SKUINFO = SERVER_HUANJING + "/goods/skuInfo.html";


    /**
     * 添加商品的购物车
     */
    public static String ADDCARTSHOPPING = SERVER_HUANJING + "/cart/add.html";



    /**
     * Cart path ending in /cart/mini.html, built from the same base as the other cart constants;
     * like them it has no placeholder, so any parameters must be added outside this string, and it
     * can be reassigned at run time because it is not final.
     */
    public static String CARTMINI = SERVER_HUANJING + "/cart/mini.html";

    /**
     * 获取阿里支付的订单字符串
     */
    public static String GETALIPAYSING = SERVER_HUANJING + "/aliPay/generateAlipaySign.html";


    /**
     * weixin
     * 微信支付的接口
     */
    public static String WXPAYORDER = SERVER_HUANJING + "/wxPay/unifiedOrder.html";

    /**
     * 支付宝支付后的回调
     */
    public static String APLIPAYcALLBACK = SERVER_HUANJING + "/aliPayCallBack.html";


    /**
     * 删除订单
     */
    public static String ORDERREMOVE = SERVER_HUANJING + "/order/remove.html";


    /**
     * 取消订单
     */
    public static String CANCELORDER = SERVER_HUANJING + "/order/cancel.html";

    /**
     * 创建订单
     */
    public static String CRATEORDER = SERVER_HUANJING + "/order/create.html";


    ///////////////////////////////////////////////////////////////////////

    // 修改SKU信息
    public static String CHANGESKU = SERVER_HUANJING + "/cart/changeSku.html";
    // 绑定钱包账户
    public static String BINDINGACCOUNT = SERVER_HUANJING + "/qbAuthor/bindingAccount.html";


    // 判断用户是否绑定过钱包
    public static String CHECKBINDQBAO = SERVER_HUANJING + "/qbAuthor/checkBindingAccount.html";

    // 解绑钱包
    public static String JIEBANGQBAO = SERVER_HUANJING + "/qbAuthor/cancelBindingAccount.html";


    // 钱包登录
    public  static  String QIANBAOLOGIN =  SERVER_HUANJING + "/qbAuthor/userLogin.html";


    // 钱包绑定手机
    public static String QIANBAOBINPHOE =  SERVER_HUANJING + "/qbAuthor/qbBindPhone.html";


    // 第三方授权qq
    public static String QQAUTHOUR =  SERVER_HUANJING + "/qqAuthor/isQqBinding.html";
    // qq绑定手机号
    public static String QQBINDPHONE =  SERVER_HUANJING + "/qqAuthor/qqBindPhone.html";

    // 第三方微信登录
    public static String WEIXINLOGIN = SERVER_HUANJING + "/wxAuthor/isWxBinding.html";
    // 微信绑定手机号
    public static String WEIXINGBIND = SERVER_HUANJING + "/wxAuthor/wxBindPhone.html";

    // 查询用户余额
    public static String USERQBAO = SERVER_HUANJING + "/userBlanace/queryUserAmount.html";


    // 获取钱包交易信息
    public static String HUOQUQIANBAO = SERVER_HUANJING + "/qbaoPay/getTradeById.html";


    // 获取订单小标
    public static String XIAOBIAOORDER =  SERVER_HUANJING + "/order/getOrderListCount.html";


    // 推荐页面
    public static String TUIJIANXIANG =  SERVER_HUANJING + "/goods/getGoodsListByLable.html";

    // 版本更新
    public static String VERSIONLECT = SERVER_HUANJING + "/edition/selectEdition.html";


    // 物流数据
    public static String LOGISTICSINFO = SERVER_HUANJING + "/logisticsInfo/getLogisticsInfo.html";

    // 钱包支付页面
    public static String QIANBAOURL = "https://pay.example/unified/wappay/getway/other/toPay.html?";




    ///////////////////////////////////////////////////////////////////////////////////////////
    // 友盟分享
    public static String YOUMENGSHARE = "https://shop.example/h5/share.htm?id=";

    /**
     * Same host and path as YOUMENGSHARE but without the trailing "?id=", so a query appended to
     * this one has to supply its own "?", whereas YOUMENGSHARE takes the id value directly. Like
     * QIANBAOURL, which already ends in "?" so parameters such as "a=1&b=2" follow it directly,
     * both share constants hold a complete literal address, so pointing "shop.server" at another
     * environment leaves their hosts unchanged.
     */
    public static String YOUMENGSHARETwo = "https://shop.example/h5/share.htm";






    ///////////////////////////////////////////////////////////////////////////////////////////

    // 售后申请-联系type
    public static String AFTER_SALES_APPLY = SERVER_HUANJING + "/payType/getOpenContactType.html";

    /**
     * 支付方式
     */
    public static String PAYMENT = SERVER_HUANJING + "/payType/getOpenPayType.html";


    /**
     * 启动广告页
     */
    public static String APP_START_AD = SERVER_HUANJING + "/advertisementTop/getAdertisementsList.html";


    /**
     * 首页广告-轮播图
     */
    public static String HOME_PAGE_ADVERT = SERVER_HUANJING + "/advertisementTop/getStartList.html";


    /**
     * 设置--常见问题
     */
    public static String SETTING_PROBLEM = SERVER_HUANJING + "/h5/problem.htm";


    /**
     *  afterSale 售后模块start
     */

    // 申请售后
    public static String AFTER_SALE_APPLY_AFTER_SALE_ORDER = SERVER_HUANJING + "/order/applyAfterSaleOrder.html";

    // 售后申请-根据orderItemId查订单商品信息
    public static String AFTER_SALE_QUERY_RRADE_ITEM_INFO = SERVER_HUANJING + "/order/queryRradeItemInfo.html";

    // 上传文件
    public static String UPLOAD_FILE = SERVER_HUANJING + "/operateFile/uploadFile.html";

    // 售后列表
    public static String AFTER_SALE_NEAR_ORDER_RETURN = SERVER_HUANJING + "/orderReturn/nearOrderReturn.html";

    // 申请退货
    public static String AFTER_SALE_APPLY_RETURN = SERVER_HUANJING + "/orderReturn/addOrderReturn.html";

    // 退货申请页面-根据退货单id查所需要的初始化数据
    public static String AFTER_SALE_QUERY_ORDER_RETURN = SERVER_HUANJING + "/orderReturn/queryOrderReturnById.html";

    // 退货申请页面-通过售后订单id查询退件快递数据
    public static String AFTER_SALE_EXPRESS_LIST = SERVER_HUANJING + "/express/getAllList.html";

    // 售后进度-修改售后申请的物流数据
    public static String AFTER_SALE_UPDATE_EXPRESS_RETURN = SERVER_HUANJING + "/orderReturn/updateExpressByReturnId.html";

    // 售后进度-取消售后申请
    public static String AFTER_SALE_CANCEL_APPLY_RETURN = SERVER_HUANJING + "/orderReturn/cancelApplyReturn.html";

    // 售后进度-根据退货单id查询售后申请界面
    public static String AFTER_SALE_REAPPLY = SERVER_HUANJING + "/orderReturn/queryAgainReturnInfoById.html";

    // 售后进度-重新申请退货
    public static String AFTER_SALE_AGAIN_APPLY_RETURN = SERVER_HUANJING + "/orderReturn/againApplyReturn.html";

    /**
     *  afterSale 售后模块end
     */




    /**
     *  优惠券/礼品卡模块start
     */

    // 申请多张领劵(不分页)
    public static String COUPON_ADD_RECEIVE_APPLY = SERVER_HUANJING + "/coupon/addReceiveApply.html";

    // 优惠券tab-count
    public static String COUPON_TAB_COUNT = SERVER_HUANJING + "/coupon/getTopCount.html";

    // 优惠券-全部优惠券【分页】
    public static String COUPON_GET_ALL_LIST = SERVER_HUANJING + "/coupon/getCouponAllPageList.html";

    // 优惠券【spu使用】
    public static String COUPON_GET_SPU_ALL_LIST = SERVER_HUANJING + "/coupon/getCouponSpuList.html";

    // 申请领券码【新人优惠券不分页，需要调用领券】
    public static String COUPON_TAKE_APPLY = SERVER_HUANJING + "/coupon/takeApplyType.html";

    // 新人优惠券-会场
    public static String COUPON_GET_NOVICE_LIST = SERVER_HUANJING + "/coupon/getApplyType.html";

    // 全部优惠券分类
    public static String COUPON_TYPE_LIST = SERVER_HUANJING + "/coupon/getCouponTypeList.html";

    // 优惠券 - 品类使用
    public static String COUPON_GET_SHOPPING = SERVER_HUANJING + "/coupon/getCouponShoppingList.html";

    // 优惠券获取指定spuId商品列表
    public static String COUPON_GET_SPU_PRODUCT_LIST = SERVER_HUANJING + "/coupon/getSpuIdsList.html";

    // 新人优惠券h5活动链接
    public static String COUPON_NOVICE_URL = SERVER_HUANJING + "/h5/new-1.htm?userid=%d";

    /**
     *  优惠券/礼品卡模块end
     */

}
