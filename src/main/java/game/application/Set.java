/*
 * Handles two player requests: toggling one of five setting bits in setValue, and storing a bug
 * report with optional contact details.
 */
package game.application;

import game.data.GlobalData;
import game.data.UserData;
import game.data.bean.U_bug;
import game.data.bean.U_data;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.net.Application;

import java.util.regex.Pattern;

public class Set extends Application {
	/**
	 * 设置
	 * 1.自动弹出宝箱
	 * 2.队伍招人限制
	 * 3.聊天招人限制
	 * 4.拒绝交易
	 * 5.自动出售法宝
	 */
	@RemoteMethod(Protocol.SET)
	public Object[] set(int setId){
		// Only bits 0 to 4 are valid.
		if(setId<0||setId>4){
			return Result((byte)1);
		}
		UserData myData = data();
		U_data u_data = myData.u_data.get();
		// Flips bit setId. For example, setValue 5 (binary 101) with setId 2 has that bit set, so
		// 4 is subtracted, giving 1.
		if((u_data.setValue>>setId&1)==1)	u_data.setValue -= (int) Math.pow(2,setId);
		else	u_data.setValue += (int) Math.pow(2,setId);
		u_data.update();
		return Result((byte) setId);
	}
	
	
	/**
	 * BUG反馈
	 */
	@RemoteMethod(Protocol.SUBMIT_BUG)
	public Object[] submit(byte type,String content,String qq,String mobile){
		if(type<1||type>4){
			return Result((byte)1);
		}
		UserData myData = data();
		if(content==null || content.trim().length()==0){
			return Result((byte)2);
		}
		// An empty string skips the check. Otherwise the QQ value must be digits only, at most 10
		// long, and must not start with 0.
		if(!qq.equals("")){
			//判断QQ号格式
			if(qq.startsWith("0")|| qq.length()>10 || !Pattern.matches("[0-9]*", qq)){
				return Result((byte)3);
			}
		}
		if(!mobile.equals("")){
			//判断手机号格式
			if(!mobile.startsWith("1")|| mobile.length()!=11 || !Pattern.matches("[0-9]*", mobile)){
				return Result((byte)4);
			}
		}
		// The report is stored in the global u_bug table with the current timestamp.
		U_bug u_bug = new U_bug(GlobalData.data.u_bug,0, myData.UserID, type, content, qq, mobile, TimeUtils.getCurTimestamp(), (byte) 0);
		u_bug.save();
		return Result((byte) 0);
	}
}
