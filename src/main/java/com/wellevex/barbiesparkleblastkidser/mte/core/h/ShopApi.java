/*
 * Sends POST requests with form parameters to the backend through OkHttpUtils, one static method
 * per endpoint, and passes each response to a Callback that the caller supplies or that the method
 * builds. Most methods first read device and session values from AppUtils: client id, IMEI, IMSI,
 * version code, user token and a date string with the pattern yyyy-MM-dd. They join a chosen
 * subset of these values in a fixed order through computeToken and send the resulting hash as the
 * token field. The class keeps no state and every call reads AppUtils again, so the methods can
 * run in any order and their requests do not depend on each other. The shops, materials and
 * banners requests send no token.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.h;

import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseApplication;
import com.wellevex.barbiesparkleblastkidser.mte.core.net.callback.ApiCallback;
import com.wellevex.barbiesparkleblastkidser.mte.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 后台接口请求
 **/
public class ShopApi  {

    /**
     * 获取店铺列表
     * @param type 拼接在请求地址末尾的列表参数
     * @param callback 接口回调
     */
    public static void loadShops(int type, Callback<String> callback) {
        // The type is added to the end of the path as plain text, so type 3 requests the path
        // ending in list/3; no form fields or token are sent.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/shops/list/" + type)
                .build()
                .execute(callback);
    }

    /**
     * 获取商品排行数据
     * @param ctype 排行榜类型
    * @param callback 接口回调
     */
    public static void loadRankList(int ctype, Callback<String> callback) {
        // The same utoken value goes into the token and is sent as a field, so both are taken from
        // a single read.
        final String utoken = AppUtils.getUserToken();
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The joined string is "0", utoken, ctype, dt with underscores between them. For example,
        // ctype 2 gives "0_" + utoken + "_2_" + dt before hashing. The cat field is sent empty and
        // is not part of the token.
        String token = ShopApi.computeToken("0", utoken, ctype, dt);
        // The fixed utype "0" sent here matches the first argument to computeToken above.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/dtk/rank/list")
                .addParams("cat", "")
                .addParams("ctype", "" + ctype)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", "0")
                .build()
                .execute(callback);
    }

    /**
     * 获取分享素材列表
     * @param subcatid 素材分类id
     * @param pageNum 页索引
     * @param pageSize 分页大小
     * @param callback 接口回调
     */
    public static void loadMaterials(String subcatid, int pageNum, int pageSize,
                                 Callback<String> callback) {
        // Material requests carry no token.
        Map<String, String> params = new HashMap<>();
        // subcatid is sent under the key material_id and is not renamed anywhere else.
        params.put("material_id", subcatid);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        // The page numbers become decimal strings before the delegation, because postMaterialList
        // takes only a map of strings.
        postMaterialList(params, callback);
    }

    /**
     * 获取分享素材列表接口
    * @param params 参数列表
    * @param callback 接口回调
     */
    public static void postMaterialList(Map<String, String> params, Callback<String> callback) {
        // The caller's map is sent as it is, so a caller that builds its own map must supply every
        // field the endpoint expects.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/app/material/list2")
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 九块九精选列表
     * @param pageNum 页索引
     * @param pageSize 分页大小
     * @param cid 分类id
     * @param callback 接口回调
     */
    public static void loadNineList(int pageNum, int pageSize,
                                           String cid, Callback<String> callback) {
        // The token covers the category id, the fixed sort value and utoken, but not the page
        // fields or the empty price.
        final String utoken = AppUtils.getUserToken();
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The order is "0", cid, "random", utoken, dt, and the "random" here must stay equal to
        // the sort field sent below. Changing either one alone makes the token stop matching the
        // posted values.
        String token = ShopApi.computeToken("0", cid,
                "random", utoken, dt);
        // price is sent as an empty string and is not part of the token.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/ztk/nine/list")
                .addParams("nineCid", cid)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + pageSize)
                .addParams("price", "")
                .addParams("sort", "random")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("utype", "0")
                .build()
                .execute(callback);
    }

    /**
     * 分页查询商品列表
     * @param pageNum 页索引
     * @param pageSize 分页大小
     * @param cat 顶级目录ID
     * @param subcat 二级目录ID
     * @param callback 接口回调
     */
    public static void loadDtkList(int pageNum, int pageSize,
                                   String cat, String subcat, Callback<String> callback) {
        final String utoken = AppUtils.getUserToken();
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // ctype, otype and utype are fixed at "0". They are kept in variables so that the token
        // and the posted fields use exactly the same text.
        String ctype = "0";
        String otype = "0";
        String utype = "0";
        // The argument order alternates the fixed flags with utoken, cat and subcat, which is a
        // different order from the posted fields. For cat "5" and subcat "12" the joined string is
        // "0_" + utoken + "_0_5_0_12_" + dt.
        String token = ShopApi.computeToken(ctype, utoken, otype, cat,
                utype, subcat, dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/dtk/list")
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("ctype", ctype)
                .addParams("otype", otype)
                .addParams("utype", utype)
                .addParams("cat", cat) //顶级目录ID
                .addParams("subcat", subcat) //二级目录ID
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(callback);
    }

    /**
     * 订单退款列表
     * @param pageNum 页索引
     * @param pageSize 分页大小
     * @param pid 参数
     * @param utoken 参数
     * @param callback 接口回调
    */
    public static void loadRefundList(int pageNum, int pageSize,
                                      String pid, String utoken, Callback<String> callback) {
        // Every v2 user endpoint below starts with these same five reads: client id, IMEI, IMSI,
        // version code and date. The IMEI and IMSI are read through the application instance.
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        // The version code is turned into text once and reused, so the token and the vscode field
        // have the same digits.
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The joined order is vscode, cid, imei, imsi, pid, utoken, dt. The page fields are posted
        // but are not covered by the token.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi, pid, utoken, dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/order/rlist")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(callback);
    }

    /**
     * 订单列表
     * @param pageNum 页索引
     * @param pageSize 分页大小
     * @param dstatus 订单状态
     * @param callback 接口回调
     */
    public static void loadOrders(int pageNum, int pageSize, int dstatus,
                                  String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // dtype is fixed at "0". The same literal is sent below, and the token gets it from this
        // variable.
        String dtype = "0";
        // dstatus is turned into text before joining. For example, status 2 adds "_2" after
        // dtype's "_0" in the joined string.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                pid, dtype,
                dstatus + "", utoken, dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/order/list")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("dstatus", "" + dstatus)
                .addParams("dtype", "0")
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + pageSize)
                .build()
                .execute(callback);
    }

    /**
     * 订单详情
     * @param orderId 作为 pid 提交的订单参数
     * @param utoken 用户token
     * @param callback 接口回调
     */
    public static void loadOrderDetails(String orderId,
                                        String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // orderId is hashed twice in a row and is sent as pid.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi, orderId,
                orderId, utoken, dt);
        // orderId appears once in the request, as pid. The two copies exist only inside the token
        // string.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/order/dlist").
                addParams("cid", cid).
                addParams("imei", imei).
                addParams("imsi", imsi).
                addParams("pid", orderId).
                addParams("token", token).
                addParams("utoken", utoken).
                addParams("vscode", vscode).build().
                execute(callback);
    }

    /**
     * 订单提现
     * @param pid 参数
     * @param utoken 用户token
     * @param rid 参数
     * @param wid 微信号
     * @param callback 接口回调
     */
    public static void remitOrder(String pid, String utoken, String rid,
                           String wid,Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");

        // pid and utoken each appear twice in the argument list, in the order pid, rid, pid,
        // utoken, utoken, after the four device values. Changing this order changes the hash.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                pid, rid, pid, utoken,
                utoken, dt);
        // The wid argument is posted under the key we and is not part of the token.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/order/remit").
                addParams("cid", cid).
                addParams("imei", imei).
                addParams("imsi", imsi).
                addParams("vscode", vscode).
                addParams("pid", pid).
                addParams("rid", rid).
                addParams("token", token).
                addParams("utoken", utoken).
                addParams("we", wid).build().
                execute(callback);
    }

    /**
    * 红包接口
    * @param type 0 查询列表，其他值调用 turn 接口
    * @param pid 参数
    * @param utoken 参数
    * @param callback 接口回调
    */
    public static void bagAction(int type, String pid, String utoken,
                          Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // token and url start as null and are always assigned by one of the two branches below,
        // before the request is built.
        String token = null;
        String url = null;
        // Only type 0 selects the list endpoint. Any other value, negative ones included, selects
        // the turn endpoint.
        if(type == 0) {
            token = ShopApi.computeToken(vscode, cid, imei, imsi,
                    pid, utoken, dt);
            url = "https://api.deals.example/tjk/api/v2/app/act/bag/list";
        }
        else {
            // For turn, the device values are joined in the order vscode, imsi, pid, cid, imei,
            // utoken, dt. This is different from the list order, although the posted fields are
            // the same.
            token = ShopApi.computeToken(vscode, imsi,
                    pid, cid, imei,
                    utoken, dt);
            url = "https://api.deals.example/tjk/api/v2/app/act/bag/turn";
        }
        // The same seven fields are posted for both branches. Only the url and the token differ.
        OkHttpUtils.post().url(url)
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("pid", pid)
                .addParams("token", token)
                .addParams("utoken", utoken).build().execute(callback);
    }

    /**
     *注销-用户注销
     * @param phone 参数
     * @param pid 参数
     * @param utoken 参数
     * @param callback 接口回调
     */
    public static void logout(String phone,  String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The token covers vscode, cid, imei, pid and dt. The imsi, phone and utoken fields are
        // posted but are not covered.
        String token = ShopApi.computeToken(vscode, cid, imei, pid, dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/logout")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("token", token)
                .addParams("vscode", vscode)
                .addParams("pid", pid)
                .addParams("utoken", utoken)
                .build()
                .execute(callback);
    }

    /**
     *注册
     * @param phone 参数
     * @param pwd 参数
     * @param code 参数
     * @param city 参数
     * @param callback 接口回调
     */
    public static void register(String phone, String pwd,
                                String code, String city, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The token covers the phone and the sms code along with the device values. pwd and city
        // are posted without being covered.
        String token = ShopApi.computeToken(vscode, cid, imei,
                imsi, phone, code,
                dt);
        // utoken is read from AppUtils here rather than passed in, so it is whatever token is
        // stored at the moment of the call.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/register")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("pwd", pwd)
                .addParams("city", city)
                .addParams("code", code)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     *登录
     * @param phone 参数
     * @param dtype 参数
     * @param code 参数
     * @param city 参数
     * @param callback 接口回调
     */
    public static void login(String phone, int dtype, String code,
                             String city, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The token is built in the same order as in register, vscode, cid, imei, imsi, phone,
        // code, dt, and dtype is not included.
        String token = ShopApi.computeToken(vscode, cid,
                imei, imsi, phone,
                code, dt);
        // dtype is sent as decimal text. It is read from the int parameter and not from a fixed
        // value.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/login")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("dtype", "" + dtype)
                .addParams("city", city)
                .addParams("code", code)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     *修改密码（st 为 0）或微信号（st 为 1）
     * @param phone 参数
     * @param code 参数
     * @param st 参数
     * @param value 参数
     * @param pid 参数
     * @param utoken 参数
     * @param callback 接口回调
     */
    public static void updateAccount(String phone, String code, int st,
                                     String value, String pid, String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // value is joined after pid and before phone. The token is the same whether value holds a
        // password or a wechat id, because st is not part of the token.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                pid, value, phone, code, utoken, dt);
        // A map is used instead of chained addParams so that the key for value can be chosen by
        // the st branch below.
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("phone", phone);
        params.put("code", code);
        params.put("pid", pid);
        params.put("token", token);
        params.put("utoken", utoken);
        params.put("vscode", vscode);
        // When st is 0, value goes under pwd, and when st is 1 it goes under wechat. Any other st
        // adds neither key.
        if(st == 0) {
            params.put("pwd", value);
        }
        else if(st == 1){
            params.put("wechat", value);
        }
        // Only st 0 selects updpwd. Every other st, including values other than 1, selects updwe.
        String url = st == 0 ? "https://api.deals.example/tjk/api/v2/app/user/updpwd"
                : "https://api.deals.example/tjk/api/v2/app/user/updwe";
        OkHttpUtils.post().url(url)
                .params(params).build().
                execute(callback);
    }

    /**
     *提交订单信息
     * @param orderId 订单编号
     * @param pid  参数
     * @param utoken 用户token
     * @param callback 接口回调
     */
    public static void addOrder(String orderId, String pid,
                                String utoken, Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The order is vscode, cid, imei, imsi, pid, orderId, utoken, dt. orderId is posted under
        // the key oid.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                pid, orderId,
                utoken, dt);
        // Posts to the order add endpoint. The same pid and utoken that went into the token are
        // sent as fields.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/order/add").
                addParams("cid", cid).
                addParams("imei", imei).
                addParams("imsi", imsi).
                addParams("oid", orderId).
                addParams("pid", pid).
                addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .build().
                execute(callback);
    }

    /**
     * 获取用户信息
     * @param pid 用户ID
     * @param utoken 用户token
     * @param city 城市名称
     * @param callback 接口回调
     */
    public static void loadUserInfo(String pid, String utoken, String city,
                                    Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String vscode = AppUtils.getVersionCode() + "";
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // The city is posted but is not covered by the token, so the same user on the same day
        // gets the same token from any city.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                pid, utoken,
                dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/user/info")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("city", city)//城市
                .addParams("pid", pid)//用户id
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .build()
                .execute(callback);
    }

    /**
     *点赞列表，按最新排序
     * @param ptype 参数
     * @param para 参数
     * @param pageNum 参数
     * @param pageSize 参数
     * @param callback 接口回调
     */
    public static void loadLikes(int ptype, String para, int pageNum, int pageSize,
                          Callback<String> callback) {
        String utoken = AppUtils.getUserToken();
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // ptype is passed as an int and becomes its decimal text through toString. The fixed "new"
        // must stay equal to the sort field below, and the fixed "0" must stay equal to the utype
        // field below.
        String token = ShopApi.computeToken(ptype, para,
                "new", "0", utoken, dt);
        // Page numbers are sent but are not part of the token, so every page of one listing shares
        // one token.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/helps/like2").
                addParams("pageNum", "" + pageNum).
                addParams("pageSize", "" + pageSize).
                addParams("ptype", "" + ptype).
                addParams("para", para).
                addParams("sort", "new").
                addParams("token", token).
                addParams("utoken", utoken).
                addParams("utype", "0").build().execute(callback);
    }

    /**
     *用户信息提交
     * @param ctype 信息类别
     * @param extend 信息内容
     */
    public static void uploadCinfo(String ctype, String extend) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // Only ctype and the device values are covered. The extend content is posted without being
        // covered.
        String token = ShopApi.computeToken(vscode, cid, imei, imsi,
                ctype, dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/datas/cinfo").
                addParams("cid", cid).
                addParams("ctype", ctype).
                addParams("imei", imei).
                addParams("imsi", imsi).
                addParams("extend", extend).
                addParams("token", token).
                addParams("utoken", AppUtils.getUserToken()).
                addParams("vscode", vscode).build().execute(new ApiCallback() {
            // This override only passes the response to ApiCallback, so callers of uploadCinfo
            // receive no result.
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            // Errors are likewise left to the base ApiCallback. The method returns before the
            // request completes.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }



    /**
     * 获取分类列表
     * @param callback 接口回调
     */
    public static void loadCategories(Callback<String> callback) {
        final String utoken = AppUtils.getUserToken();
        // utoken is joined twice, before and after the fixed "0". The date is formatted inline
        // instead of being kept in a variable.
        String token = ShopApi.computeToken(utoken, "0",
                utoken, AppUtils.formatDate("yyyy-MM-dd"));
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/dtk/cat/list")
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("ctype", "0").build().execute(callback);
    }

    /**
     * 获取banner图列表
     * @param callback 接口回调
     */
    public static void loadBanners(Callback<String> callback) {
        // The rid value from AppUtils is the only field sent. No token is computed.
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/activitys/banners")
                .addParams("rid", AppUtils.getRid()).build().
                execute(callback);
    }

    /**
    * 上报用户行为数据，结果忽略
    *
    * @param type 行为类型
    * @param sid 参数
    */
    public static void reportOperation(int type, String sid) {
        // The try block catches exceptions thrown while the request is being built and queued.
        // Failures that arrive later go to the callback.
        try {
            String vscode = AppUtils.getVersionCode() + "";
            String utoken = AppUtils.getUserToken();
            String cid = AppUtils.getClientId();

            // This token has no date, unlike most others, and is built from type, vscode, cid and
            // sid. type is also appended to the path and sent as otype.
            String token = ShopApi.computeToken(type + "", vscode,
                    cid, sid);
            OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/datas/oper/" + type).
                    addParams("cid", cid).
                    addParams("sid", sid).
                    addParams("otype", type + "").
                    addParams("vscode", vscode).
                    addParams("token", token).
                    addParams("utoken", utoken).build().execute(new ApiCallback() {
                // Failures are ignored on purpose, because the report's result does not matter to
                // callers.
                @Override
                public void onFailure(int id, Exception exception) {

                }

                // A successful response is also ignored, so nothing is processed after the report
                // returns.
                @Override
                public void onSuccess(String response) {

                }
            });
        } catch (Exception e) {
            // An exception thrown here is printed and not rethrown, so a report that fails never
            // interrupts its caller.
            e.printStackTrace();
        }
    }

    /**
    * 上报UV数据
    * @param callback 接口回调
     */
    public static void reportUv(Callback<String> callback){
        // The catch below keeps a failure in the AppUtils reads or in request setup from reaching
        // the caller.
        try{
            String vscode = AppUtils.getVersionCode() + "";
            String cid = AppUtils.getClientId();
            String imei = AppUtils.getImei(BaseApplication.getInstance());
            // The token covers vscode, cid, imei and the date. imsi is not sent.
            String token = ShopApi.computeToken(vscode, cid, imei,
                    AppUtils.formatDate("yyyy-MM-dd"));
            OkHttpUtils.post().url("https://api.deals.example/tjk/api/v1/datas/uv")
                    .addParams("cid", cid)
                    .addParams("imei", imei)
                    .addParams("token", token)
                    .addParams("vscode", vscode)
                    .build().execute(callback);
        }catch(Exception e) {
            // Because the error is only printed, a callback passed in may never be called if
            // building the request fails.
            e.printStackTrace();
        }
    }

    /**
    * 发送短信验证码
    * @param phone 手机号
    * @param sign 签名
    * @param callback 接口回调
    */
    public static void sendSms(String phone, String sign, Callback<String> callback) {
        String cid = AppUtils.getClientId();

        String imei = AppUtils.getImei(BaseApplication.getInstance());

        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";

        // The order is vscode, cid, imei, imsi, phone, date. The sign field is posted but is not
        // covered.
        String token = ShopApi.computeToken(vscode, cid,
                imei, imsi, phone, AppUtils.formatDate("yyyy-MM-dd"));
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/helps/sms3")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("phone", phone)
                .addParams("sign", sign)
                .addParams("token", token)
                .addParams("utoken", AppUtils.getUserToken())
                .addParams("vscode", vscode)
                .build().execute(callback);
    }

    /**
     * 开通HSG
     * @param callback 接口回调
     */
    public static void openHsg(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String vscode = AppUtils.getVersionCode() + "";
        String appId = "YOUR_APP_ID";
        String utoken = AppUtils.getUserToken();
        // appId is joined twice in a row, after cid. imei and imsi are posted but are not part of
        // the token.
        String token = ShopApi.computeToken(vscode, cid, appId,
                appId, utoken, AppUtils.formatDate("yyyy-MM-dd"));
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/hsg/d/open")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("appid", appId)
                .addParams("token", token)
                .addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * 获取HSG配置
     * @param callback 接口回调
     */
    public static void loadHsgConfig(Callback<String> callback) {
        String cid = AppUtils.getClientId();
        String imei = AppUtils.getImei(BaseApplication.getInstance());
        String imsi = AppUtils.getImsi(BaseApplication.getInstance());
        String utoken = AppUtils.getUserToken();
        String dt = AppUtils.formatDate("yyyy-MM-dd");
        // appid is an int. Both computeToken and the appid field turn it into the same decimal
        // text, "0".
        int appid = 0;
        int vscode = AppUtils.getVersionCode();

        // vscode and appid stay ints here and are boxed as arguments. The joined text is vscode +
        // "_0_" + cid + "_0_" + utoken + "_" + dt.
        String token = ShopApi.computeToken(vscode, appid, cid, appid, utoken
                , dt);
        OkHttpUtils.post().url("https://api.deals.example/tjk/api/v2/app/hsg/config")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("appid", appid + "")
                .addParams("vscode", vscode + "")
                .addParams("token", token)
                .addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Joins its arguments with underscores in the order given and returns AppUtils.hash of the
     * result. It needs at least one argument, and each argument must be non-null, because toString
     * is called on every one.
     */
    private static String computeToken(Object... args) {
        // 以下划线拼接所有参数后计算签名
        int index;
        // The string starts empty, and every argument, including the first, gets a leading
        // underscore. Trimming that single underscore afterwards leaves a separator only between
        // arguments.
        String value = "";
        // Any Object is accepted. Ints are boxed and contribute their decimal text, so 7 and "7"
        // join the same way.
        for (index = 0; index < args.length; ++index) {
            value += "_" + args[index].toString();
        }
        // substring(1) removes the first underscore. For example, the arguments "a", 5, "b" build
        // "_a_5_b", and "a_5_b" is hashed. With no arguments the string is empty, and substring(1)
        // throws.
        return AppUtils.hash(value.substring(1));
    }
}
