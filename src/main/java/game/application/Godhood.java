/*
 * Advances godhood prayer steps and sets the equipped godhood skill. sati moves the player's
 * U_godhood record one step forward and pays the two value props named in the step's row. It then
 * notifies activity, liveness, open-service and mail code; a type-2 step unlocks a skill.
 * installSkill stores a skill id on U_attribute only when hasGodhoodSkill finds an unlocked step
 * that targets it.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_godhood;
import game.data.bean.S_godhood_pray;
import game.data.bean.S_skill_active;
import game.data.bean.U_attribute;
import game.data.bean.U_godhood;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

/** 神格系统 */
public class Godhood extends Application{
	/** 进行神格祈愿：godId（神格ID）*/
	@RemoteMethod(Protocol.GODHOOD_SATI)
	public Object[] sati(byte godId){
		UserData myData = this.data();
		U_attribute u_attribute = myData.u_attribute.get();
		
		S_godhood s_godhood = SystemData.data.s_godhood.get(godId);
		if(s_godhood == null){
			Log.Error("GODHOOD_SATI error ===========userId=" + myData.UserID+",godId="+godId);
			return this.Result((byte)1);
		}
		
		//判断是否超过角色等级才可进行神格祈愿
		if(u_attribute.lv < s_godhood.needLv)return this.Result((byte)5);	//角色等级未达到开启等级
		
		U_godhood u_godhood = myData.u_godhood.get(godId);
		S_godhood_pray s_godhood_pray = null;
		Array<S_godhood_pray> arr_s_godhood_pray = SystemData.data.s_godhood_pray.get(true , "godId=" + godId);
		// After sorting by prayId, index 0 is the god's first step and the last index is its
		// highest step.
		arr_s_godhood_pray.Asc("prayId");
		Boolean is_have = false;
		if(u_godhood == null){
			s_godhood_pray = arr_s_godhood_pray.get(0);
		}else{
			if(u_godhood.prayId >= arr_s_godhood_pray.get(arr_s_godhood_pray.size() - 1).prayId)return this.Result((byte)4);	//已达当前最高祈愿等级
			is_have = true;
			// Later steps are fetched by prayId plus one across the whole table, so each god's
			// steps need consecutive prayIds.
			s_godhood_pray = SystemData.data.s_godhood_pray.get(u_godhood.prayId + 1);
		}
		
		if(u_attribute.godhood < s_godhood_pray.useGodhood)return this.Result((byte)2);	//神格值道具不足
		if(u_attribute.gold < s_godhood_pray.useGold)return this.Result((byte)3);	//金币不足
		// Both costs are checked before either is deducted, so a failed check leaves the player's
		// values unchanged.
		Bag.subValueProp(myData ,(short)10002, s_godhood_pray.useGodhood , Bag.MODULE_NULL);
		Bag.subValueProp(myData ,(short)10000, s_godhood_pray.useGold , Bag.MODULE_NULL);
		
		if(is_have){
			u_godhood.prayId++;
			u_godhood.update();
		}else{
			// A first prayer creates the record at the lowest step, and the activity hook runs
			// only then.
			new U_godhood(myData.u_godhood , 0 , u_attribute.userId , godId , arr_s_godhood_pray.get(0).prayId);
			
			
			//开服活动 - 激活神格
			Activity2.activity28(myData, godId);
		}
		
		Welfare.addLiveness(myData, Welfare.LIVENESS_GODHOOD_SACRIFICES , (byte)1);	//神格祈愿
		
		if(s_godhood_pray.type == 2){
			//任务目标 - 激活X个神格技能
			OpenService.targetType1(myData, OpenService.TARGET_GODHOOD_SKILL , godhoodSkillSum(myData) , 0);
			
			//发送邮件
			if(s_godhood_pray.targetId == 3001){
				Mail.sendSysMail(myData , (short)30 , (short)1 , TimeUtils.getCurTimestamp());
			}
		}
		
		
		myData.attrib.freshHeroAttrib(UserAttrib.Type.GODHOOD);
		return this.Result((byte)0);
	}
	
	/** 安装神格技能：skillId*/
	@RemoteMethod(Protocol.GODHOOD_INSTALL_SKILL)
	public Object[] installSkill(short skillId){
		UserData myData = this.data();
		// Checks run only for a positive id; 0 skips them and clears the equipped skill.
		if(skillId > 0){	//卸下，skillId = 0
			S_skill_active s_skill_active = SystemData.data.s_skill_active.get(skillId);
			if(s_skill_active == null)return this.Result((byte)1);
			if(s_skill_active.type != 4)return this.Result((byte)2);
			if(!hasGodhoodSkill(myData , skillId))return this.Result((byte)3);
		}
		U_attribute u_attribute = myData.u_attribute.get();
		u_attribute.godhoodSkillId = skillId;
		u_attribute.update();
		return this.Result((byte)0);
	}
	
	private static boolean hasGodhoodSkill(UserData userData , short skillId){
		// A skill counts as owned when a type-2 step targeting it belongs to a god whose current
		// prayId has reached that step. For example, a step with godId 3 and prayId 5 is met by
		// god 3 at prayId 6.
		Array<S_godhood_pray> array = SystemData.data.s_godhood_pray.get(true , "type=2" , "targetId=" + skillId);
		for(S_godhood_pray s_godhood_pray : array){
			U_godhood u_godhood = userData.u_godhood.get(s_godhood_pray.godId);
			if(u_godhood != null && u_godhood.prayId >= s_godhood_pray.prayId)return true;
		}
		return false;
	}
	
	private static int godhoodSkillSum(UserData userData){
		int sum = 0;
		Iterator<U_godhood> iterator = userData.u_godhood.it();
		while(iterator.hasNext()){
			// A godhood adds one only when the row for its current prayId has type 2.
			sum = SystemData.data.s_godhood_pray.get(iterator.next().prayId).type == 2 ? sum + 1 : sum;
		}
		return sum;
	}
}
