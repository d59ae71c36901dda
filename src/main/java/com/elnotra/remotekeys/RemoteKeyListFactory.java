/*
 * Builds the ordered list of KeyItem objects that a panel shows for one Remote. It first fills an
 * unfiltered list with panel positions and candidate key types. These come from fixed tables
 * chosen by the remote's type code or, for type 8, from a walk over the remote's own keys, and the
 * list may then gain digit keys and a digit-switch item. Each candidate group is then matched
 * against the remote's keys that have recorded infrared data. A final pass keeps matched items,
 * items with no candidate array, and, in panel state 0, some relabelled placeholders. Type 2 also
 * reads RemoteStateManager and IControlApplication.extraKeyLevel.
 */
package com.elnotra.remotekeys;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建按键列表对象的工厂类
 */
public class RemoteKeyListFactory {
	
	/**
	 * 根据远程控制器中的红外遥控按键创建一组控件对象，用于界面显示
	 * @param remote 红外遥控器 
	 * @return 红外遥控控件对象列表
	 */
	public static List<KeyItem> buildKeyList(Context context,Remote remote, int RemotePanelState) {
		
		boolean addOther=false;	//是否追加数字键
		List<KeyItem> originalList = new ArrayList<KeyItem>();	//未筛选的红外遥控按键列表
		List<KeyItem> finalKeyList = new ArrayList<KeyItem>();	//筛选后的红外遥控按键列表
		// Holds the key types 0 to 9 and 805; if the remote has any of these recorded, the
		// digit-switch item is added further down.
		List<Integer> settingKeyIds = new ArrayList<Integer>();	//数字键类型
		
		settingKeyIds.add(1);
		settingKeyIds.add(2);
		settingKeyIds.add(3);
		settingKeyIds.add(4);
		settingKeyIds.add(5);
		settingKeyIds.add(6);
		settingKeyIds.add(7);
		settingKeyIds.add(8);
		settingKeyIds.add(9);
		settingKeyIds.add(0);
		settingKeyIds.add(805);
		
		//按遥控器类型预设面板位置及其候选按键类型
		if(remote.getType() == 1) {
			addOther=true;
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(5, new Integer[]{822}));
			originalList.add(new KeyItem(13, new Integer[]{806,823}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(6, new Integer[]{807,828,830,825}));
			originalList.add(new KeyItem(14, new Integer[]{1010,803}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(7, new Integer[]{808,829,831,824}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
		}
		
		// Type 7 leaves addOther false, so no digit items or extra 16/24 positions are appended
		// for it.
		if (remote.getType() == 7) {
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{852}));
			originalList.add(new KeyItem(5, new Integer[]{817}));
			originalList.add(new KeyItem(13, new Integer[]{853}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(6, new Integer[]{813}));
			originalList.add(new KeyItem(7, new Integer[]{814}));
			originalList.add(new KeyItem(24, new Integer[]{822}));
		}
		
		//按录入顺序依次分配面板位置
		if (remote.getType() == 8) {
			// Holds twelve positions handed out in order to recorded keys that do not go to
			// position 4 or 12; a thirteenth such key is dropped.
			int [] definePhysicalKeyMap=new int[]{5,13,21,6,14,22,7,15,23,8,16,24};
			
			// The first pass only decides whether any type-800 key with recorded infrared exists.
			// The remark-based on/off matching below must know this before the second pass places
			// any key.
			boolean hasDefinePower=false;
			for(RemoteKey remoteKey:remote.getKeys()){
				if(remoteKey.getType()==800&&remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){
					hasDefinePower=true;
					break;
				}
			}
			
			int index=0;
			for(RemoteKey remoteKey:remote.getKeys()){
				// Every recorded type-800 key goes to position 4, so several such keys all land
				// there. None of them uses up a slot in definePhysicalKeyMap.
				if(remoteKey.getType()==800&&remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){
					originalList.add(new KeyItem(4, remoteKey));
					continue;
				}
				if(!hasDefinePower){//未定义电源键时按备注识别开关
					// The remark match ignores case. For example, a remark of "ON" with recorded
					// infrared goes to position 4, and "Off" goes to position 12. This only runs
					// when no recorded type-800 key exists.
					if((remoteKey.getRemarks()!=null&&(remoteKey.getRemarks().equalsIgnoreCase("on")||remoteKey.getRemarks().equalsIgnoreCase("开")))&&remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){
						originalList.add(new KeyItem(4, remoteKey));
						continue;
					}
					if((remoteKey.getRemarks()!=null&&(remoteKey.getRemarks().equalsIgnoreCase("off")||remoteKey.getRemarks().equalsIgnoreCase("关")))&&remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){
						originalList.add(new KeyItem(12, remoteKey));
						continue;
					}
				}
				// Keys with null or empty infrared data are skipped without advancing index. For
				// example, with recorded keys A, B, C in entry order and no power or remarks
				// match, they get positions 5, 13 and 21.
				if(remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()&&index<definePhysicalKeyMap.length){
					originalList.add(new KeyItem(definePhysicalKeyMap[index], remoteKey));
					index++;
				}
			}
		}
		
		// Unlike types 10, 5 and 11, an unmatched 1800 group here is not relabelled in the final
		// pass, so it is dropped.
		if (remote.getType() == 6) {
			addOther=true;
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(12, new Integer[]{1800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(5, new Integer[]{822}));
			originalList.add(new KeyItem(13, new Integer[]{839}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(14, new Integer[]{1010,803}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
		}
		
		if (remote.getType() == 10 || remote.getType() == 5) { 
			addOther=true;
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(12, new Integer[]{1800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(5, new Integer[]{822}));
			originalList.add(new KeyItem(13, new Integer[]{806,823}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(6, new Integer[]{807,828,830,825}));
			originalList.add(new KeyItem(14, new Integer[]{1010,803}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(7, new Integer[]{808,829,831,824}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
		}
		
		if (remote.getType() == 11) { 
			addOther=true;
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(12, new Integer[]{1800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(5, new Integer[]{822}));
			originalList.add(new KeyItem(13, new Integer[]{806,823}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(6, new Integer[]{807,828,830,825}));
			originalList.add(new KeyItem(14, new Integer[]{1010,803}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(7, new Integer[]{808,829,831,824}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
		}
		
		// This remote type gets only six items and no digit keys. Position 5 uses candidate 876,
		// as in type 2.
		if (remote.getType() == 3) {
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{837}));
			originalList.add(new KeyItem(11, new Integer[]{836}));
			originalList.add(new KeyItem(18, new Integer[]{838}));
			originalList.add(new KeyItem(5, new Integer[]{876}));
		}
		
		if (remote.getType() == 9) { 
			addOther=true;
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(12, new Integer[]{1800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
		}
		
		if (remote.getType() == 2) {
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{832}));
			originalList.add(new KeyItem(11, new Integer[]{811}));
			originalList.add(new KeyItem(18, new Integer[]{833}));
			originalList.add(new KeyItem(9, new Integer[]{812}));
			originalList.add(new KeyItem(5, new Integer[]{876}));
			originalList.add(new KeyItem(13, new Integer[]{835,870}));
			originalList.add(new KeyItem(21, new Integer[]{834}));
			// The two extra positions 14 and 15 are added only when RemoteStateManager reports
			// extra-key support for this remote and extraKeyLevel is positive. Otherwise type 2
			// stops at position 21.
			if(RemoteStateManager.getInstance().isExtraKeySupported(remote)&&IControlApplication.extraKeyLevel>0){
				originalList.add(new KeyItem(14, new Integer[]{883}));
				originalList.add(new KeyItem(15, new Integer[]{882}));
			}
		}
		
		if (remote.getType() == 4) {
			originalList.add(new KeyItem(4, new Integer[]{800}));
			originalList.add(new KeyItem(20,context.getString(R.string.standard_remote_switch),R.drawable.s_switch_remote));
			originalList.add(new KeyItem(2, new Integer[]{820}));
			originalList.add(new KeyItem(11, new Integer[]{818}));
			originalList.add(new KeyItem(18, new Integer[]{821}));
			originalList.add(new KeyItem(9, new Integer[]{819}));
			originalList.add(new KeyItem(10, new Integer[]{817}));
			originalList.add(new KeyItem(5, new Integer[]{822}));
			originalList.add(new KeyItem(13, new Integer[]{806,823}));
			originalList.add(new KeyItem(21, new Integer[]{826}));
			originalList.add(new KeyItem(6, new Integer[]{813}));
			originalList.add(new KeyItem(14, new Integer[]{803}));
			originalList.add(new KeyItem(22, new Integer[]{809}));
			originalList.add(new KeyItem(7, new Integer[]{814}));
			originalList.add(new KeyItem(15, new Integer[]{804}));
			originalList.add(new KeyItem(23, new Integer[]{810}));
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
		}
		
		//追加数字键
		if(addOther){
			// Runs for types 1, 6, 5, 10, 11 and 9. Positions 48 to 58 each take one digit type, 0
			// through 9, then 805.
			originalList.add(new KeyItem(16, new Integer[]{801}));
			originalList.add(new KeyItem(24, new Integer[]{1011}));
			originalList.add(new KeyItem(48, new Integer[]{0}));
			originalList.add(new KeyItem(49, new Integer[]{1}));
			originalList.add(new KeyItem(50, new Integer[]{2}));
			originalList.add(new KeyItem(51, new Integer[]{3}));
			originalList.add(new KeyItem(52, new Integer[]{4}));
			originalList.add(new KeyItem(53, new Integer[]{5}));
			originalList.add(new KeyItem(54, new Integer[]{6}));
			originalList.add(new KeyItem(55, new Integer[]{7}));
			originalList.add(new KeyItem(56, new Integer[]{8}));
			originalList.add(new KeyItem(57, new Integer[]{9}));
			originalList.add(new KeyItem(58, new Integer[]{805}));
		}
		
		//已录入任一数字键时添加数字切换键
		for (RemoteKey remoteKey : remote.getKeys()) {
			// The break adds at most one digit-switch item, at position 8, however many digit keys
			// are recorded. The item is only added when a digit key has non-empty infrared data.
			if(settingKeyIds.contains(remoteKey.getType())&&remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){
				originalList.add(new KeyItem(8, context.getString(R.string.standard_digital_switch), R.drawable.s_fn));
				break;
			}
		}
		
		/**
		 * 为每个按键组确定当前遥控器中已录入的按键
		 */
		for (KeyItem keyGroup : originalList ) {//原始按键组
			// Only groups that have candidates and no resolved type yet are matched, so items
			// built with a label or a RemoteKey are left as constructed.
			if(keyGroup.keyTypes!=null&&keyGroup.getKeyType()==null){
				// Candidates are tried in array order, and the first one present wins. For
				// example, with {807,828,830,825} and recorded keys of types 830 and 825 only, the
				// group resolves to 830 and that key's id.
				for (Integer keyType:keyGroup.keyTypes) {//按键组中的单个按键，只要其中一个存在就行
					boolean isExit=false;
					for (RemoteKey remoteKey : remote.getKeys()) {//遍历按键组中可能存在的按键
						if(remoteKey.getInfrareds()!=null&&!remoteKey.getInfrareds().isEmpty()){//过滤未录入的虚拟按键
							// The inner break keeps the first remote key of a matching type. If
							// two recorded keys share a type, the earlier one in getKeys()
							// supplies the id.
							if(keyType==remoteKey.getType()){//如果可能存在按键有录入，将该按键作为主按键
								isExit=true;
								keyGroup.setKeyType(keyType);//保存匹配的按键类型
								keyGroup.setKeyId(remoteKey.getId());//保存匹配按键的Id
								break;
							}
						}
					}
					if(isExit) break;//如果此按键组中的某个已经确定存在，则无需再遍历
				}
			}	
		}
		
		/**
		 * 筛选出可显示的按键
		 */
		for (KeyItem keyGroup : originalList ) {
			// finalKeyList keeps originalList's order. A group whose candidates all went unmatched
			// is dropped unless a branch below keeps it.
			if(keyGroup.getKeyType()!=null){
				finalKeyList.add(keyGroup);
			}else if(RemotePanelState==0&&keyGroup.keyTypes!=null&&keyGroup.keyTypes[0]==1800&&(remote.getType() == 10||remote.getType() == 5||remote.getType() == 11)){
				keyGroup.keyInfo=context.getResources().getString(R.string.standard_relation_tv_power);
				keyGroup.bitMapid=R.drawable.s_spower;
				keyGroup.keyTypes=null;
				finalKeyList.add(keyGroup);
			}else if(RemotePanelState==0&&keyGroup.keyTypes!=null&&keyGroup.keyTypes[0]==801&&(remote.getType() == 10||remote.getType() == 5||remote.getType() == 11)){
				keyGroup.keyInfo=context.getResources().getString(R.string.standard_relation_tv_signal);
				keyGroup.bitMapid=R.drawable.s_signal;
				keyGroup.keyTypes=null;
				finalKeyList.add(keyGroup);
			}else if(keyGroup.keyTypes==null){
				finalKeyList.add(keyGroup);
			}
		}
		
		// The list may be empty for an unknown type with no recorded digit keys. Callers get new
		// KeyItem objects on each call, since nothing is cached.
		return finalKeyList;
	}
}
