package hfaw.privino.allConfig;

public class GameSwitches {
	public static String gameAllSwitches = ""; // 连接Sp的白名单文字信息字符串
	public static String GAME_ID = "xxx";
	
	
	//UI设置
	public static int getLogoEnabled = 0;//开关：显示运营商 // 请输入0和1,0代表“不显示”,1代表“显示”
	public static int getMoreGameEnabled = 0;//开关：更多游戏// 是否开
	public static int getAutoPopupEnabled = 1;//开关：自动弹出
	public static int getFulScnTouchEnabled = 1;//开关：点击UI外区域退出
	public static int getConfirmButtonType = 0;//按钮样式 //可以在这里确定默认的按钮样式，1代表文本 ， 0 代表 button 
	public static int getSecConfirmChargePop = 0; // 二次确认支付：开关 //0或1  0代表“关”1代表“开”
	public static int getUIIsblurring = 0; // 模糊 :开关   // 0或1  0代表“不模糊”1代表“模糊”
	public static long uiColor = 0x11888888L;// ui颜色设置
	public static int getCallDXWithPopupUI= 1; //传值端开关  //0或1  0代表“关”1代表“开”
	public static int getxxMode=0; //0是魔兽  1是数字 2是暗黑 3是联想
	public static int getPopupAD= 0; //0关。1开   是否开启弹不同的窗口
	public static int getdx0_1Enabled = 1;//0或1  0代表“不开”1代表“开”
	
	public static int dxControl=0;          //计费方式全局开关，0为随机计费,1为仅电信计费，2为仅弹窗计费。 不可为空。默认为0。
    public static int pauseEnabled=0;		//退出游戏手生成退出界面

	// 将所有开关拼成以空格分隔的字符串
	public static String setSwitches() {
		// The next statement appends to the old value, so without this reset repeated calls would
		// keep growing the string.
		gameAllSwitches = "";

		gameAllSwitches = gameAllSwitches + getLogoEnabled + " "
				+ getMoreGameEnabled + " " + getdx0_1Enabled
				+ " " + getAutoPopupEnabled + " " + getFulScnTouchEnabled
				+ " " + getConfirmButtonType + " " + getSecConfirmChargePop
				+ " " + getUIIsblurring + " " + getCallDXWithPopupUI + " "+getxxMode + " "+getPopupAD + " " +
					uiColor +" "+dxControl+" "+pauseEnabled;

		return gameAllSwitches;
	}


}
