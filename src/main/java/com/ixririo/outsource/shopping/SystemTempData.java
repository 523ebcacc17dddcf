/*
 * Keeps user fields, flags and cached strings as key-value pairs in one private SharedPreferences
 * file, reached through a lazily created shared instance from getInstance. Each writer puts
 * through a single reused Editor and commits immediately, so the write completes synchronously
 * before it returns. Each plain getter reads the same file and falls back to a fixed default when
 * its key is absent: an empty string, 0, false, or true for the first-run flag. setGroupIds and
 * getGroupIds keep per-id flags under caller-chosen keys in that same file.
 */
package com.ixririo.outsource.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint flags editors kept without a commit in the same scope; here the editor lives in a field and
 * each writer commits it itself.
 */
@SuppressLint("CommitPrefEdits")
public class SystemTempData {
	private SharedPreferences sp;
	/**
	 * Created once in the constructor and reused by every writer, so whatever is pending on it is
	 * committed by the next commit call.
	 */
	private SharedPreferences.Editor editor;
	private static SystemTempData preference = null;
	/**
	 * Name of the preferences file; it is opened with MODE_PRIVATE so only this app can read it.
	 */
	private String USERMESSAGE = "userMessage";
	private List<String> groupsId = new ArrayList<String>();
	private boolean isadd = false;

	private SystemTempData(Context context) {
		// getSharedPreferences returns the same object for a given name within the process, so sp
		// sees writes made through that file name elsewhere.
		sp = context.getSharedPreferences(USERMESSAGE, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * Removes every key in the file, so afterwards all getters return their defaults: login state
	 * false, counts 0, strings empty, and isFirstRunApp true again.
	 */
	public void clearData() {
		editor.clear();
		editor.commit();
	}

	/**
	 * Creates the instance on the first call only; later calls ignore their Context and reuse the
	 * preferences opened with the first one.
	 */
	public static SystemTempData getInstance(Context context) {
		if (preference == null) {
			preference = new SystemTempData(context);
		}
		return preference;
	}

	/**
	 * Writes false; nothing here writes true back, so only clearData makes isFirstRunApp report a
	 * first run again.
	 */
	public void saveFirstRunApp() {
		editor.putBoolean("isFirstRunApp", false);
		editor.commit();
	}

	public boolean isFirstRunApp() {
		// Defaults to true, so a fresh install with no key yet counts as a first run.
		return sp.getBoolean("isFirstRunApp", true);
	}

	/**
	 * Returns an empty string until saveAppStartUpDetail has stored a value.
	 */
	public String getAppStartUpDetail() {
		return sp.getString("AppStartUpDetail", "");
	}

	public void saveAppStartUpDetail(String detail) {
		editor.putString("AppStartUpDetail", detail);
		editor.commit();
	}

	public String getAppStartUpListInfo() {
		return sp.getString("AppStartUpList", "");
	}

	public void saveAppStartUpListInfo(String info) {
		editor.putString("AppStartUpList", info);
		editor.commit();
	}

	/**
	 * Uses key AppStartUp, distinct from the AppStartUpList and AppStartUpDetail keys, so the
	 * three values are stored independently.
	 */
	public void saveAppStartUpInfo(String info) {
		editor.putString("AppStartUp", info);
		editor.commit();
	}

	public String getAppStartUpInfo() {
		return sp.getString("AppStartUp", "");
	}

	public void saveHomePageAdvertInfo(String info) {
		editor.putString("HomePageAdvert", info);
		editor.commit();
	}

	public String getHomePageAdvertInfo() {
		return sp.getString("HomePageAdvert", "");
	}

	/**
	 * Stored as an int; 0 is returned when never set, which a caller cannot tell apart from a
	 * stored 0.
	 */
	public void setHomePageAdvertUpdateTime(int time) {
		editor.putInt("homepage_updateTime", time);
		editor.commit();
	}

	public int getHomePageAdvertUpdateTime() {
		return sp.getInt("homepage_updateTime", 0);
	}

	public void setID(int ID) {
		editor.putInt("id", ID);
		editor.commit();
	}

	public int getID() {
		return sp.getInt("id", 0);
	}

	public void setMyGrade(int grade) {
		editor.putInt("grade", grade);
		editor.commit();
	}

	public int getMyGrade() {
		return sp.getInt("grade", 0);
	}

	public void setShouyi(int shouyi) {
		editor.putInt("shouyi", shouyi);
		editor.commit();
	}

	public int getShouyi() {
		return sp.getInt("shouyi", 0);
	}

	public void setMishu(int mishu) {
		editor.putInt("mishu", mishu);
		editor.commit();
	}

	public int getMishu() {
		return sp.getInt("mishu", 0);
	}

	/**
	 * Named setYfk but writes key yjfk, which getYjfk reads back.
	 */
	public void setYfk(int yjfk) {
		editor.putInt("yjfk", yjfk);
		editor.commit();
	}

	public int getYjfk() {
		return sp.getInt("yjfk", 0);
	}

	/**
	 * Stored under the generic key number, which getMsg reads.
	 */
	public void setMsg(int number) {
		editor.putInt("number", number);
		editor.commit();
	}

	public int getMsg() {
		return sp.getInt("number", 0);
	}

	public void setAcctType(int acctType) {
		editor.putInt("acctType", acctType);
		editor.commit();
	}

	public int getAcctType() {
		return sp.getInt("acctType", 0);
	}

	public void setAttention(int attention) {
		editor.putInt("attention", attention);
		editor.commit();
	}

	public int getAttention() {
		return sp.getInt("attention", 0);
	}
	public void setEmail(String email) {
		editor.putString("email", email);
		editor.commit();
	}

	public String getEmail() {
		return sp.getString("email", "");
	}

	public void setFans(int fans) {
		editor.putInt("fans", fans);
		editor.commit();
	}

	public int getFans() {
		return sp.getInt("fans", 0);
	}

	public void setLastTime(String lastTime) {
		editor.putString("lastTime", lastTime);
		editor.commit();
	}

	public String getLastTime() {
		return sp.getString("lastTime", "");
	}

	public void setName(String name) {
		editor.putString("name", name);
		editor.commit();
	}

	public String getName() {
		return sp.getString("name", "");
	}

	public void setQbAccount(String qbAccount) {
		editor.putString("qbAccount", qbAccount);
		editor.commit();
	}

	public String getQbAccount() {
		return sp.getString("qbAccount", "");
	}

	public void setPwd(String pwd) {
		editor.putString("pwd", pwd);
		editor.commit();
	}

	public String getPwd() {
		return sp.getString("pwd", "");
	}

	public void setRank(String rank) {
		editor.putString("rank", rank);
		editor.commit();
	}

	public String getRank() {
		return sp.getString("rank", "");
	}

	public void setRegTime(String regTime) {
		editor.putString("regTime", regTime);
		editor.commit();
	}

	public String getRegTime() {
		return sp.getString("regTime", "");
	}
	public void setStatus(int status) {
		editor.putInt("status", status);
		editor.commit();
	}

	public int getStatus() {
		return sp.getInt("status", 0);
	}

	public void setQbao(int qbao) {
		editor.putInt("qbao", qbao);
		editor.commit();
	}

	public int getQbao() {
		return sp.getInt("qbao", 0);
	}
	public void setToken(String token) {
		editor.putString("token", token);
		editor.commit();
	}

	public String getToken() {
		return sp.getString("token", "");
	}

	public void setUgroup(String ugroup) {
		editor.putString("ugroup", ugroup);
		editor.commit();
	}

	public String getUgroup() {
		return sp.getString("ugroup", "");
	}

	public void setUserImg(String userImg) {
		editor.putString("userImg", userImg);
		editor.commit();
	}

	public String getUserImg() {
		return sp.getString("userImg", "");
	}

	public void setUserNick(String userNick) {
		editor.putString("userNick", userNick);
		editor.commit();
	}

	public String getUserNick() {
		return sp.getString("userNick", "");
	}

	public void setSummary(String summary) {
		editor.putString("summary", summary);
		editor.commit();
	}
	/**
	 * When isPinBi is true, stores id under a key equal to id unless a non-empty value is already
	 * there; when false, blanks an existing non-empty value. For example setGroupIds("42", true)
	 * stores 42 under key 42 and getGroupIds("42") becomes true; setGroupIds("42", false) then
	 * stores an empty string and it becomes false. The commit runs even when nothing changed.
	 */
	public void setGroupIds(String id,boolean isPinBi) {
		if (isPinBi){
			if (sp.getString(id,"").equals("")){
				editor.putString(id,id);
			}

		}else{
			if (!sp.getString(id,"").equals("")){
				editor.putString(id,"");
			}

		}
		editor.commit();
	}
	/**
	 * Treats a missing key and an empty stored value alike as false; because id is used directly
	 * as the key, an id equal to another key here, such as token, would read that entry instead.
	 */
	public boolean getGroupIds(String id) {
		String ids=sp.getString(id, "");
		if (TextUtils.isEmpty(ids)){
			return false;
		}else{
			return true;
		}
	}

	public String getSummary() {
		return sp.getString("summary", "");
	}

	public void setScore(String score) {
		editor.putString("score", score);
		editor.commit();
	}
	public String getScore() {
		return sp.getString("score", "");
	}

	public void setIfConcern(int ifConcern) {
		editor.putInt("ifConcern", ifConcern);
		editor.commit();
	}
	public int getIfConcern() {
		return sp.getInt("ifConcern", 0);
	}

	/**
	 * Stored as a string, so an empty result means unset rather than zero.
	 */
	public void setBalanceCount(String balanceCount) {
		editor.putString("balanceCount", balanceCount);
		editor.commit();
	}

	public String getBalanceCount() {
		return sp.getString("balanceCount", "");
	}
	/**
	 * Writes key integral, which getIntegralCount reads; the parameter name does not affect the
	 * key.
	 */
	public void setIntegralCount(String balanceCount) {
		editor.putString("integral", balanceCount);
		editor.commit();
	}

	public String getIntegralCount() {
		return sp.getString("integral", "");
	}

	public String getPhone() {
		return sp.getString("phone", "");
	}

	public void setPhone(String phone) {
		editor.putString("phone", phone);
		editor.commit();
	}

	public String getHeader() {
		return sp.getString("header", "");
	}

	public void setHeader(String header) {
		editor.putString("header", header);
		editor.commit();
	}

	public void setShowBankName(String showBankName) {
		editor.putString("showBankName", showBankName);
		editor.commit();
	}

	public String getShowBankName() {
		return sp.getString("showBankName", "");
	}

	public String getBankName() {
		return sp.getString("bankName", "");
	}

	/**
	 * Writes key bankName regardless of the parameter name; setShowBankName uses a separate
	 * showBankName key.
	 */
	public void setBankName(String header) {
		editor.putString("bankName", header);
		editor.commit();
	}

	public String getBankAccount() {
		return sp.getString("bankAccount", "");
	}

	public void setBankAccount(String bankAccount) {
		editor.putString("bankAccount", bankAccount);
		editor.commit();
	}
	//获取用户登录状态
	public boolean getLoginState() {
		return sp.getBoolean("isLogin", false);
	}
	//设置用户的登录状态信息
	public void setUserLoginState(boolean state) {
		editor.putBoolean("isLogin", state);
		editor.commit();
	}
	/**
	 * Both the push and viode flags default to false until saved.
	 */
	public boolean getPushState() {
		return sp.getBoolean("push", false);
	}
	public void setPushState(boolean push) {
		editor.putBoolean("push", push);
		editor.commit();
	}
	public boolean getViodeState() {
		return sp.getBoolean("viode", false);
	}
	public void setViodeState(boolean viode) {
		editor.putBoolean("viode", viode);
		editor.commit();
	}

	public int getCollect() {
		return sp.getInt("collect", 0);
	}
	public void setCollect(int isCollect) {
		editor.putInt("collect", isCollect);
		editor.commit();
	}
	public int getSex() {
		return sp.getInt("sex", 0);
	}
	public void setSex(int sex) {
		editor.putInt("sex", sex);
		editor.commit();
	}

	public String getFail() {
		return sp.getString("fail", "");
	}

	public void setFail(String fail) {
		editor.putString("fail", fail);
		editor.commit();
	}
	public String getFailFirstPercent() {
		return sp.getString("failFirstPercent", "");
	}

	public void setFailFirstPercent(String failFirstPercent) {
		editor.putString("failFirstPercent", failFirstPercent);
		editor.commit();
	}
	/**
	 * failPercent is an int while the first, second and third fail percents are strings, so they
	 * use different getters and defaults.
	 */
	public int getFailPercent() {
		return sp.getInt("failPercent", 0);
	}

	public void setFailPercent(int failPercent) {
		editor.putInt("failPercent", failPercent);
		editor.commit();
	}
	public String getFailSecondPercent() {
		return sp.getString("failSecondPercent", "");
	}

	public void setFailSecondPercent(String failSecondPercent) {
		editor.putString("failSecondPercent", failSecondPercent);
		editor.commit();
	}
	public String getFailThirdPercent() {
		return sp.getString("failThirdPercent", "");
	}

	public void setFailThirdPercent(String failThirdPercent) {
		editor.putString("failThirdPercent", failThirdPercent);
		editor.commit();
	}
	/**
	 * predicting, predicted and prediction are three separate int keys, each defaulting to 0.
	 */
	public int getPredicting() {
		return sp.getInt("predicting", 0);
	}
	public int getPredicted() {
		return sp.getInt("predicted", 0);
	}

	public void setPredicted(int predicted) {
		editor.putInt("predicted", predicted);
		editor.commit();
	}

	public void setPredicting(int predicting) {
		editor.putInt("predicting", predicting);
		editor.commit();
	}public int getPrediction() {
		return sp.getInt("prediction", 0);
	}

	public void setPrediction(int prediction) {
		editor.putInt("prediction", prediction);
		editor.commit();
	}
	public int getProduction() {
		return sp.getInt("production", 0);
	}

	public void setProduction(int production) {
		editor.putInt("production", production);
		editor.commit();
	}
	public String getPubView() {
		return sp.getString("pubView", "");
	}

	public void setPubView(String pubView) {
		editor.putString("pubView", pubView);
		editor.commit();
	}

	public String getSuccess() {
		return sp.getString("success", "");
	}

	public void setSuccess(String success) {
		editor.putString("success", success);
		editor.commit();
	}public String getSuccessFirstPercent() {
		return sp.getString("successFirstPercent", "");
	}

	public void setSuccessFirstPercent(String successFirstPercent) {
		editor.putString("successFirstPercent", successFirstPercent);
		editor.commit();
	}
	/**
	 * successPercent is stored as an int, unlike its first, second and third string counterparts.
	 */
	public int getSuccessPercent() {
		return sp.getInt("successPercent", 0);
	}

	public void setSuccessPercent(int successPercent) {
		editor.putInt("successPercent", successPercent);
		editor.commit();
	}
	public String getSuccessSecondPercent() {
		return sp.getString("successSecondPercent", "");
	}

	public void setSuccessSecondPercent(String successSecondPercent) {
		editor.putString("successSecondPercent", successSecondPercent);
		editor.commit();
	}
	public String getSuccessThirdPercent() {
		return sp.getString("successThirdPercent", "");
	}

	public void setSuccessThirdPercent(String successThirdPercent) {
		editor.putString("successThirdPercent", successThirdPercent);
		editor.commit();
	}

	public String getGender() {
		return sp.getString("gender", "");
	}

	public void setGender(String gender) {
		editor.putString("gender", gender);
		editor.commit();
	}

	public String getQq() {
		return sp.getString("qq", "");
	}

	public void setQq(String qq) {
		editor.putString("qq", qq);
		editor.commit();
	}

	public String getWechat() {
		return sp.getString("wechat", "");
	}

	public void setWechat(String wechat) {
		editor.putString("wechat", wechat);
		editor.commit();
	}

	public String getWeibo() {
		return sp.getString("weibo", "");
	}

	public void setWeibo(String weibo) {
		editor.putString("weibo", weibo);
		editor.commit();
	}
	public String getFaceBook() {
		return sp.getString("FaceBook", "");
	}

	public void setFaceBook(String FaceBook) {
		editor.putString("FaceBook", FaceBook);
		editor.commit();
	}
	public int getIfByConcerned() {
		return sp.getInt("ifByConcerned", 0);
	}

	public void setIfByConcerned(int ifByConcerned) {
		editor.putInt("ifByConcerned", ifByConcerned);
		editor.commit();
	}
	public int getMsgPermission() {
		return sp.getInt("msgPermission", 0);
	}

	public void setMsgPermission(int msgPermission) {
		editor.putInt("msgPermission", msgPermission);
		editor.commit();
	}
	public int getIsSysUser() {
		return sp.getInt("isSysUser", 0);
	}

	public void setIsSysUser(int isSysUser) {
		editor.putInt("isSysUser", isSysUser);
		editor.commit();
	}

	public String getDivisionName() {
		return sp.getString("divisionName", "");
	}

	public void setDivisionName(String divisionName) {
		editor.putString("divisionName", divisionName);
		editor.commit();
	}
	public String getBirthday() {
		return sp.getString("birthday", "");
	}

	/**
	 * Writes key birthday; the parameter name divisionName does not change which key is used.
	 */
	public void setBirthday(String divisionName) {
		editor.putString("birthday", divisionName);
		editor.commit();
	}
	/**
	 * star is kept as an int with default 0, while the nearby division fields are strings
	 * defaulting to empty.
	 */
	public int getStar() {
		return sp.getInt("star", 0);
	}
	public void setStar(int star) {
		editor.putInt("star", star);
		editor.commit();
	}
	public String getDivisionType() {
		return sp.getString("divisionType", "");
	}

	public void setDivisionType(String divisionType) {
		editor.putString("divisionType", divisionType);
		editor.commit();
	}
}
