package com.elnotra.entity.control;

/**
 * Kinds of key layout; no numeric codes, so only the ordinal identifies each kind.
 */
public enum KeyGroup {
	
	/**
	 * Inserting a constant shifts the ordinal of every one after it.
	 */
	KEY_GROUP_SINGLE, 			// 单个按键，上键、下键等等
	KEY_GROUP_MENU,			 	// 菜单 homekey 首页键 返回键 设置键 对勾 叉好 信息键 帮助 
	KEY_GROUP_MEMORY_KEY,		// 储存键，配对键、学习键等
	KEY_GROUP_VER_CHANNEL, 		// |频道+|  |频道-|调节键
	KEY_GROUP_VER_VOICE, 		// |音量+|  |音量-|调节键
	KEY_GROUP_VER_TEMP, 		// |温度+|  |温度-|调节键
	KEY_GROUP_VER_ZOOM, 		// |放大+|  |缩小-|调节键
	KEY_GROUP_VER_PAGE, 		// |上一页|  |下一页|调节键
	KEY_GROUP_HOZ_PLAY_STOP, 	// |播放表 ♦ |停止 ◼| 键组合
	KEY_GROUP_HOZ_REWIND_FORWARD,// |快退 ๏||๏ 快进|键组合
	KEY_GROUP_HOZ_TOP_BOTTOM,	// |top  ↣| | ↢ |bottom |键组合
	KEY_GROUP_CAMERA;			// 相机调节键组合
	
}
