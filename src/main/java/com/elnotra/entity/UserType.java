/*
 * Lists user categories, each carrying an integer tag, together with a parallel table of display
 * labels. The labels are looked up by position, and tags run 0 to 20 in declaration order, so a
 * tag doubles as a label index.
 */
package com.elnotra.entity;

public enum UserType {
	
	NEW_USER(0), 				//新用户
	IR_USER(1), 				//内置红外
	NO_IR_USER(2), 				//无内置红外
	OTG_USER(3),				//OTG配件用户
	SOCKET_USER(4), 			//插座用户
	AUDIO_USER(5), 				//音频配件用户
	EDA_USER(6), 				//EDA 用户
	UBANG_USER(7), 				//U棒 用户
	BP_MEASURE(8),				//测量血压
	GET_TAOBAO_COUPON(9),		//领取优惠券
	IOS_GET_FREE(10),			//ios免费领用户
	ANDROID_NEW_USER_TASK(11),  //安卓版新用户完成任务
	OLOD_USER_TASK(12),			//老用户完成任务
	SMART_SCENE(13),		//智能场景
	SUBMIT_BIG_DATA(14),		//填写大数据
	GET_ZERO_PRICE_GOODS(15),	//领取过0元送
	IXTETRO_MALL_USER(16),		//商城内购
	SIGHT_HEARING_USER(17),		//测视力听力
	VIP_USER(18),				//VIP用户
	JOIN_FREE_GOODS_USER(19),	//参加夺宝用户
	JOIN_FREE_EXCHANGE_USER(20);	//参加过免费兑用户
	
	/**
	 * Its 21 entries line up one for one with the 21 constants; adding a constant without a label
	 * at the same position shifts every later lookup.
	 */
	private static final String[] labels = {"新用户", "内置红外", "无内置红外", "OTG配件用户","插座用户","音频配件用户","Eda用户","U棒用户","量过血压", "领过券", "ios免费领用户", "android新用户任务", "老用户任务", "智能场景用户", "填写大数据用户", "领取过0元送用户", "商城内购用户","测量视力听力用户","VIP用户","参加夺宝用户","参加过免费兑用户"};
	
	private int tag;
	UserType(int tag){
		this.tag = tag;
	}
	
	public int value(){
		return this.tag;
	}
	
	/**
	 * Needs an exact, case-sensitive match, so "EDA 用户" from the constant's comment gives -1 while
	 * "Eda用户" gives 6; a null name also gives -1.
	 */
	public static int indexOfName(String name){
		for(int i=0; i<labels.length; i++){
			if(labels[i].equals(name))
				return i;
		}
		
		return -1;
	}
	
	/**
	 * For example, nameOf(8) returns "量过血压", the label for BP_MEASURE, and nameOf(21) or
	 * nameOf(-1) returns null.
	 */
	public static String nameOf(int index){
		if(index>=0 && index < labels.length)
			return labels[index];
		else
			return null;
	}
}
