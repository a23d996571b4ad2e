/*
 * Handles the gem requests on a player's equipment and bag: drilling and rerolling four sockets
 * per item, inlaying and removing gems, and upgrading or refining loose gems. The code reads each
 * socket field as one int-coded state: 0 is undrilled, 1 to 4 is a drilled empty hole of that gem
 * type, and any value above 4 is the prop id of an inlaid gem. Each request reads the caller's
 * UserData and checks its inputs in order. A failing check returns a nonzero byte code before any
 * state changes, and success returns 0. Changes are saved through u_equip.update and the Bag
 * helpers, and inlay and removal then refresh the hero's equipment attributes.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_equip;
import game.data.bean.S_equip_socket;
import game.data.bean.S_gem_synthetic;
import game.data.bean.S_prop;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_prop;
import game.utils.Define;
import game.utils.Protocol;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;
import ge.utils.Util;

public class Gem extends Application {
	
	
	/**
	 * //镶嵌宝石
	 * @param equip_id
	 * @param prop_id
	 * @param index 0, 1, 2, 3
	 * @return
	 */
	@RemoteMethod(Protocol.GEM_INLAY)
	public Object[] inlay(int equip_id,int prop_id, byte index){
		UserData myData = data();
		
		U_equip u_equip = myData.u_equip.get(equip_id);
		if(u_equip == null){
			Log.Error("GEM_INLAY error ===========userId=" + myData.UserID + ",equip_id=" +equip_id);
			return Result((byte)1);
		}
		
		U_prop u_prop = myData.u_prop.get(prop_id);
		if(u_prop == null){
			Log.Error("GEM_INLAY error ===========userId=" + myData.UserID + ",prop_id=" +prop_id);
			return Result((byte)2);
		}
		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
		
		// Only props whose propType lies in Bag's gem range can be inlaid; anything else returns
		// 3.
		if(s_prop.propType < Bag.MIN_GEM_TYPE || s_prop.propType > Bag.MAX_GEM_TYPE){
			return Result((byte)3);
		}
			
		// type takes the chosen socket's value and arr the other three sockets, so the duplicate
		// check below never looks at the socket being filled; an index outside 0 to 3 returns 4.
		int type;
		short[] arr = new short[0];
		if(index == 0){
			type = u_equip.socketType1;
			arr = new short[]{u_equip.socketType2, u_equip.socketType3, u_equip.socketType4};
		} else if(index == 1){
			type = u_equip.socketType2;
			arr = new short[]{u_equip.socketType1, u_equip.socketType3, u_equip.socketType4};
		} else if(index == 2){
			type = u_equip.socketType3;
			arr = new short[]{u_equip.socketType1, u_equip.socketType2, u_equip.socketType4};
		} else if(index == 3){
			type = u_equip.socketType4;
			arr = new short[]{u_equip.socketType1, u_equip.socketType2, u_equip.socketType3};
		} else {
			return Result((byte)4); //孔不合法
		}
		
		if(type == 0){
			return Result((byte)5);//还没打孔
		}
		
		// A value above 4 in another socket is an inlaid gem's prop id; if that gem shares the new
		// gem's functionType the inlay fails with 10, so one item cannot carry two gems of one
		// function, while swapping the gem in the chosen socket itself is still allowed.
		for(int i = 0; i < arr.length; i++){
			if(arr[i] > 4){
				S_prop old_s_prop = SystemData.data.s_prop.get(arr[i]);
				if(old_s_prop.functionType == s_prop.functionType){
					return Result((byte)10);//已镶嵌同类型宝石
				}
			}
		}
		
		// The chosen socket already holds a gem: the old gem needs an s_prop row (else 8) and the
		// same gemType as the new one (else 9), then the new prop id overwrites it and the old gem
		// returns to the bag, e.g. a socket holding a gemType 2 gem accepts only another gemType 2
		// gem.
		if(type > 4){//替换
			S_prop old_s_prop = SystemData.data.s_prop.get(type);
			if(old_s_prop == null){
				return Result((byte)8);
			}
			if(old_s_prop.gemType !=  s_prop.gemType){
				return Result((byte)9);//宝石类型不同
			}
			if(index == 0){
				u_equip.socketType1 = u_prop.propId;
			} else if(index == 1){
				u_equip.socketType2 = u_prop.propId;
			} else if(index == 2){
				u_equip.socketType3 = u_prop.propId;
			} else if(index == 3){
				u_equip.socketType4 = u_prop.propId;
			}
			
			//原宝石进入背包
			short[] _arr_gem = new short[]{old_s_prop.propId};
			int[] _sum = new int[]{1};
			Bag.addProp(myData, _arr_gem, _sum);
		} else {//第一次镶嵌
			// An empty drilled socket stores its gem type, so the gem fits only when gemType
			// equals it; e.g. socketType3 == 3 accepts a gemType 3 gem and then holds that gem's
			// prop id.
			if(type != s_prop.gemType){
				return Result((byte)9);//宝石类型不同
			}
			if(index == 0){
				u_equip.socketType1 = u_prop.propId;
			} else if(index == 1){
				u_equip.socketType2 = u_prop.propId;
			} else if(index == 2){
				u_equip.socketType3 = u_prop.propId;
			} else if(index == 3){
				u_equip.socketType4 = u_prop.propId;
			}
		}
		// The equipment is saved with the new socket value before one unit of the gem leaves the
		// bag and the hero's equipment attributes are recomputed.
		u_equip.update();
		
		Bag.subProp(myData, u_prop.propId, 1);

		myData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP);
		
		// After liveness, the opening-event targets get the caller's totals of inlaid gems with
		// this gemType and with this quality, with the type or quality passed as the target's key.
		Welfare.addLiveness(myData,Welfare.LIVENESS_INSTALL_GEM, (byte)1);
		
//		开服活动      装备镶嵌X颗【X】级别的【X】宝石
		OpenService.targetType1(myData,  OpenService.TARGET_INSTALL_GEM,gemTypeSum(myData,s_prop.gemType) , s_prop.gemType) ;
//		开服活动      装备镶嵌X颗【X】级别的任意宝石
		OpenService.targetType1(myData, OpenService.TARGET_INSTALL_GEM_QUALITY, gemQualitySum(myData,s_prop.quality), s_prop.quality) ;
		
		Mission.updateTask(myData,16);
		
		return Result((byte)0);
	}
	
	/**
	 * 摘除宝石
	 * @param index 0, 1, 2, 3
	 */
	@RemoteMethod(Protocol.GEM_REMOVE)
	public Object[] remove(int equip_id, byte index){
		UserData myData = data();
		
		U_equip u_equip = myData.u_equip.get(equip_id);
		if(u_equip == null){
			Log.Error("GEM_REMOVE error ===========userId=" + myData.UserID + ",equip_id=" +equip_id);
			return Result((byte)1);
		}
		
		// The socket value picks the case: 0 returns 4 (undrilled), 1 to 4 returns 5 (drilled but
		// empty), and only a value above 4, an inlaid gem's prop id, goes on.
		int type;
		if(index == 0){
			type = u_equip.socketType1;
		} else if(index == 1){
			type = u_equip.socketType2;
		} else if(index == 2){
			type = u_equip.socketType3;
		} else if(index == 3){
			type = u_equip.socketType4;
		} else {
			return Result((byte)3);
		}
		
		if(type == 0){
			return Result((byte)4);
		} else if(type > 0 && type <= 4){
			return Result((byte)5);
		}
		
		// A prop id with no s_prop row returns 8 before anything changes.
		S_prop s_prop = SystemData.data.s_prop.get(type);
		if(s_prop == null){
			return Result((byte)8);
		}
		
		// The socket goes back to the gem's gemType, leaving an empty hole of the same type that
		// inlay accepts again; e.g. removing a gemType 2 gem leaves the socket at 2.
		if(index == 0){
			u_equip.socketType1 = s_prop.gemType;
		} else if(index == 1){
			u_equip.socketType2 = s_prop.gemType;
		} else if(index == 2){
			u_equip.socketType3 = s_prop.gemType;
		} else if(index == 3){
			u_equip.socketType4 = s_prop.gemType;
		}
		u_equip.update();
		
		// The removed gem returns to the bag as one unit, and hero attributes are recomputed
		// without it.
		short[] arr = new short[]{s_prop.propId};
		int[] sum = new int[]{1};
		Bag.addProp(myData, arr, sum);
		
		myData.attrib.freshHeroAttrib(UserAttrib.Type.EQUIP);
		
		return Result((byte)0);
	}
	
	/**
	 * 打孔
	 * @param index 0, 1, 2, 3
	 */
	@RemoteMethod(Protocol.GEM_DEBLOCKING)
	public Object[] deblocking(int equip_id, byte index){
		UserData myData = data();
		
		U_equip u_equip = myData.u_equip.get(equip_id);
		if(u_equip == null){
			Log.Error("GEM_DEBLOCKING error ===========userId=" + myData.UserID + ",equip_id=" +equip_id);
			return Result((byte)1);
		}
		
		int type;
		if(index == 0){
			type = u_equip.socketType1;
		} else if(index == 1){
			type = u_equip.socketType2;
		} else if(index == 2){
			type = u_equip.socketType3;
		} else if(index == 3){
			type = u_equip.socketType4;
		} else {
			return Result((byte)3);
		}
		
		// Any positive value, empty hole or gem, means the socket is already drilled and returns
		// 4; only 0 goes on.
		if(type > 0){
			return Result((byte)4);//已打过孔
		}
		
		// The cost is checked against ua.rmb and returns 5 when short; it is charged only after
		// the new socket value is set.
		int useRmb = Define.EQUIP_HOLE_SHAPE;
		U_attribute ua = myData.u_attribute.get();
		if(ua.rmb < useRmb){
			return Result((byte)5);
		} 
		
		// The new socket type is a random value between the min and max socket type configured for
		// the equipment's quality, found through its S_equip row.
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		S_equip_socket s_equip_socket = SystemData.data.s_equip_socket.get(s_equip.quality);
		int type_value = Util.random(s_equip_socket.minSocketType, s_equip_socket.maxSocketType);
		
		if(index == 0){
			u_equip.socketType1 = (short)type_value;
		} else if(index == 1){
			u_equip.socketType2 = (short)type_value;
		} else if(index == 2){
			u_equip.socketType3 = (short)type_value;
		} else if(index == 3){
			u_equip.socketType4 = (short)type_value;
		}
		
		// The charge carries the deblocking module tag; u_equip.update then saves the drilled
		// socket.
		Bag.subValueProp(myData, (short)10001, useRmb, Bag.MODULE_EQUIP_DEBLOCKING);
		
		u_equip.update();
		
		return Result((byte)0);
	}

	/**
	 * 扩孔
	 * @param index 0, 1, 2, 3
	 */
	@RemoteMethod(Protocol.GEM_SHAPE)
	public Object[] shapeHole(int equip_id, byte index){
		UserData myData = data();
		
		U_equip u_equip = myData.u_equip.get(equip_id);
		if(u_equip == null){
			Log.Error("GEM_SHAPE error ===========userId=" + myData.UserID + ",equip_id=" +equip_id);
			return Result((byte)1);
		}
		
		int type;
		if(index == 0){
			type = u_equip.socketType1;
		} else if(index == 1){
			type = u_equip.socketType2;
		} else if(index == 2){
			type = u_equip.socketType3;
		} else if(index == 3){
			type = u_equip.socketType4;
		} else {
			return Result((byte)3);
		}
		
		// Only a drilled empty socket (1 to 4) can be rerolled: 0 returns 4 and a socket above 4,
		// holding a gem, returns 5, so the gem has to be removed first.
		if(type == 0){
			return Result((byte)4);//未打过孔
		} else if(type > 4){
			return Result((byte)5);//已扩过孔
		}
		
		// Same cost constant as drilling, checked against ua.rmb with code 6 when short.
		int useRmb = Define.EQUIP_HOLE_SHAPE;
		U_attribute ua = myData.u_attribute.get();
		if(ua.rmb < useRmb){
			return Result((byte)6);
		} 
		
		S_equip s_equip = SystemData.data.s_equip.get(u_equip.equipId);
		S_equip_socket s_equip_socket = SystemData.data.s_equip_socket.get(s_equip.quality);
		// The type is rerolled from the same quality-based range as drilling; nothing stops the
		// new value from matching the old one.
		int type_value = Util.random(s_equip_socket.minSocketType, s_equip_socket.maxSocketType);
		
		if(index == 0){
			u_equip.socketType1 = (short)type_value;
		} else if(index == 1){
			u_equip.socketType2 = (short)type_value;
		} else if(index == 2){
			u_equip.socketType3 = (short)type_value;
		} else if(index == 3){
			u_equip.socketType4 = (short)type_value;
		}
		
		// Charged under the shape module tag after the socket is set and before the row is saved.
		Bag.subValueProp(myData, (short)10001, useRmb, Bag.MODULE_EQUIP_SHAPE);
		
		u_equip.update();
		
		return Result((byte)0);
	}
	
	/**
	 * Counts, over the equipment the socket filter returns, each socket above 4 whose gem's s_prop
	 * gemType equals gemType; each socket is rechecked in the loop, so one item with two such gems
	 * adds 2.
	 */
	private int gemTypeSum(UserData userData, int gemType){
		int sum = 0;
		Array<U_equip> array_u_equip = userData.u_equip.get(false, "socketType1>4","socketType2>4","socketType3>4","socketType4>4"); 
		for(U_equip bean : array_u_equip){
			
			if(bean.socketType1 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType1).gemType == gemType ? sum + 1 : sum;				
			}
			
			if(bean.socketType2 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType2).gemType == gemType ? sum + 1 : sum;
			}
			
			if(bean.socketType3 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType3).gemType == gemType ? sum + 1 : sum;
			}
			
			if(bean.socketType4 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType4).gemType == gemType ? sum + 1 : sum;
			}
			
		}
		return sum;
	}
	
	/**
	 * Same walk as gemTypeSum but matches each inlaid gem's quality, counting gems of that quality
	 * whatever their gem type.
	 */
	private int gemQualitySum(UserData userData, int quality){
		int sum = 0;
		Array<U_equip> array_u_equip = userData.u_equip.get(false, "socketType1>4","socketType2>4","socketType3>4","socketType4>4"); 
		for(U_equip bean : array_u_equip){
			if(bean.socketType1 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType1).quality == quality ? sum + 1 : sum;				
			}
			
			if(bean.socketType2 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType2).quality == quality ? sum + 1 : sum;
			}
			
			if(bean.socketType3 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType3).quality == quality ? sum + 1 : sum;
			}
			
			if(bean.socketType4 > 4){
				sum = SystemData.data.s_prop.get(bean.socketType4).quality == quality ? sum + 1 : sum;
			}
			
		}
		return sum;
	}
	
	
	/**
	 * 宝石升阶
	 * @param id
	 * @return
	 */
	@RemoteMethod(Protocol.GEM_UP)
	public Object[] up(int id){
		UserData myData = data();
		
		U_prop u_prop = myData.u_prop.get(id);
		
		if(u_prop == null){
			Log.Error("GEM_UP error ===========userId=" + myData.UserID + ",id=" +id);
			return Result((byte)1);
		}
		
		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);
		
		// The recipe is the first row whose use-columns match this gem's quality, propType and
		// gemType; a null row returns 3.
		S_gem_synthetic s_prop_synthetic = SystemData.data.s_gem_synthetic.get(true, "useGemQuality="+s_prop.quality,
																						"usePropType="+s_prop.propType,
																						"useGemType="+s_prop.gemType).get(0);
		if(s_prop_synthetic == null){
			return Result((byte)3);
		}
		// The caller must hold at least useSum of the recipe's usePropId, else 4.
		if(Bag.getPropSum(myData, s_prop_synthetic.usePropId)<s_prop_synthetic.useSum){
			return Result((byte)4);
		}
		
		// Candidates are every prop matching the recipe's output quality, propType and gemType;
		// one is chosen by a random index.
		Array<S_prop> arr_s_prop = SystemData.data.s_prop.get(true, "quality="+s_prop_synthetic.quality,
																	"propType="+s_prop_synthetic.propType,
																	"gemType="+s_prop_synthetic.gemType);
		
		int index = Util.random(arr_s_prop.size());
		
		S_prop new_s_prop = arr_s_prop.get(index);
		
		short[] prop_id = new short[]{new_s_prop.propId};
		int[] sum = new int[]{1};
		// The new gem is added before the source gem and the useSum materials are removed; the
		// reply holds only the code.
		Bag.addProp(myData, prop_id, sum);
		Bag.subProp(myData, s_prop.propId, 1);
		Bag.subProp(myData, s_prop_synthetic.usePropId, s_prop_synthetic.useSum);
		
		return Result((byte)0);
	}
	
	/**
	 * 宝石精化
	 * @param id
	 * @return
	 */
	@RemoteMethod(Protocol.GEM_SOPHISTICATION)
	public Object[] sophistication(int id){
		UserData myData = data();
		
		U_prop u_prop = myData.u_prop.get(id);
		
		if(u_prop == null){
			Log.Error("GEM_SOPHISTICATION error ===========userId=" + myData.UserID + ",id=" +id);
			return Result((byte)1);
		}
		
		S_prop s_prop = SystemData.data.s_prop.get(u_prop.propId);

		// Unlike up, the row is matched on its output columns against the gem's own quality,
		// propType and gemType, so the candidates below share all three with the input gem, itself
		// included, and refining swaps it for a random pick among them.
		S_gem_synthetic s_prop_synthetic = SystemData.data.s_gem_synthetic.get(true, "quality="+s_prop.quality,
																					"propType="+s_prop.propType,
																					"gemType="+s_prop.gemType).get(0);
		if(s_prop_synthetic == null){
			return Result((byte)2);
		}
	
		U_attribute u_attribute = myData.u_attribute.get();
		
		// Gold must cover refineUseGold (else 3) and the caller must hold refineUseSum of
		// refineUsePropId (else 4).
		if(u_attribute.gold<s_prop_synthetic.refineUseGold){
			return Result((byte)3);
		}
		
		if(Bag.getPropSum(myData, s_prop_synthetic.refineUsePropId)<s_prop_synthetic.refineUseSum){
			return Result((byte)4);
		}
			
		Array<S_prop> arr_s_prop = SystemData.data.s_prop.get(true, "quality="+s_prop_synthetic.quality,
				"propType="+s_prop_synthetic.propType,
				"gemType="+s_prop_synthetic.gemType);

		int index = Util.random(arr_s_prop.size());
		
		S_prop new_s_prop = arr_s_prop.get(index);
		
		short[] prop_id = new short[]{new_s_prop.propId};
		int[] sum = new int[]{1};
		// The new gem is added first, then gold, the source gem and the materials are taken, and
		// the new prop id is returned with code 0.
		Bag.addProp(myData, prop_id, sum);

		Bag.subValueProp(myData, (short)10000, s_prop_synthetic.refineUseGold, Bag.MODULE_NULL);
		
		Bag.subProp(myData, s_prop.propId, 1);
		
		Bag.subProp(myData, s_prop_synthetic.refineUsePropId, s_prop_synthetic.refineUseSum);
		
		return Result((byte)0,(int)new_s_prop.propId);
	}
}
