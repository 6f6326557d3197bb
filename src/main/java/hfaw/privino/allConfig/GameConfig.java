/*
 * Holds static, app-wide billing and analytics settings: integration switches, a packaging type
 * chosen from the TYPE_ constants, result codes, and arrays of payment codes, amounts and names.
 * The non-final fields are plain mutable statics, so any code in the process can change them at
 * runtime.
 */
package hfaw.privino.allConfig;

public class GameConfig {
	public static final int TYPE_SANWANG = 0;
	public static final int TYPE_YDJD = 1;
	public static final int TYPE_YDMM = 2;
	public static final int TYPE_ZGLT = 3;
	public static final int TYPE_DXAYX = 4;
	public static final int TYPE_OTHER = 5;
	public static boolean isUMengSdkEnabled = true;// 控制友盟统计（是否接入）
	public static boolean isTalkingDataEnabled = false; // 控制Talking
														// Data统计（是否接入）
	public static boolean isNoCardExit = false;// 是否无卡退出
	public static String taChannel = "滑雪大冒险";// TA的渠道，这里改成游戏名称
	public static String taKey = "YOUR_TALKINGDATA_APP_KEY";
	/**
	 * Set to TYPE_OTHER, which is 5 in the numbering above.
	 */
	public static final int packApkType = TYPE_OTHER;// 打包类型

	/**
	 * Result codes are failure -1, cancel 0 and success 1.
	 */
	public static final int ResultFailed = -1;
	public static final int ResultSucc = 1;
	public static final int ResultCancel = 0;
	public static final String dx_url="http://play.cn"; // 电信SDK支付URL
	public static final String url="http://g.10086.cn/a/game/760000078231?spm=a.search.result.sgamelist.1";  //游戏URL地址
//---------------------------------------游戏-----------------------------------------------------------------------
	public static final String[]	dxCode={"QY00036CB001","QY00036CB002","QY00036CB003","QY00036CB004","QY00036CB005","QY00036CB006","QY00036CB007","QY00036CB008","QY00036CB009","QY00036CB010",};//游戏中支付对应的代码
	/**
	 * dxValues and dxName line up by index with three entries each, while dxCode holds ten.
	 */
	public static final int[]       dxValues={1000,2000,600,};//游戏中支付值数组结构
	public static final String[]    dxName={"超值礼包" , "豪华礼包" , "死亡复活"};//游戏中支付描述

	public final static String[] dxDISC = { "幸运专享", "登录有礼", "水果盛宴", "复活再战", "签到有礼", "缤纷乐享", "新手优惠" ,"幸运专享", "登录有礼", "水果盛宴", "复活再战", "签到有礼", "缤纷乐享", "新手优惠"};

	/**
	 * Twenty flags, all starting false.
	 */
	public static boolean[] isShowMyDialog={
		false,false,false,false,false,
		false,false,false,false,false,
		false,false,false,false,false,
		false,false,false,false,false};
}
