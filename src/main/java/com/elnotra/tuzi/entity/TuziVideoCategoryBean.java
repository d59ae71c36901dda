/*
 * Holds per-category counts as strings under numeric suffixes that skip 7, 11 and 12, plus user
 * and actor totals; it has no behaviour of its own.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.common.IJsonable;

public class TuziVideoCategoryBean implements IJsonable{
	public String count_1;
	public String count_2;
	public String count_3;
	public String count_4;
	public String count_5;
	public String count_6;
	public String count_8;
	public String count_9;
	public String count_10;
	public String count_13;
	//分类用户数
	public String count_user;
	//明星数
	public String count_actor;
	
}
