/*
 * Manages a role's mailbox: viewing, deleting, claiming attachments and login-time upkeep, plus
 * static senders that other code calls. isGet is 0 with no attachment and 1 while attachments are
 * unclaimed; sendMail sets those values, and claiming sets 2. Attachments are separate rows keyed
 * by u_mail_id and are removed together with their mail by delMail. initMail copies server-wide
 * mails into the role's own mail once each, tracking them in U_mail_full_get, and auto-claims mail
 * before deleting it once it expires. sendMail also serves offline roles by loading, saving and
 * clearing the tables itself.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_mail_attachment;
import game.data.bean.U_mail;
import game.data.bean.U_mail_attachment;
import game.data.bean.U_mail_full;
import game.data.bean.U_mail_full_attachment;
import game.data.bean.U_mail_full_get;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.log.Log;
import ge.net.Application;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 邮件管理
 */
public class Mail extends Application {

	/** 邮件查看
	 * @param id	邮件id
	 * @return 状态码
	 */
	@RemoteMethod(Protocol.MAIL_UPDATE_ISVIEW)
	public Object[] updateIsView(int id) {
		UserData userData = data();
		U_mail u_mail = userData.u_mail.get(id);
		if(u_mail == null) {
			// Codes: 1 mail not found, 3 already viewed, 0 marked viewed.
			Log.Error("MAIL_UPDATE_ISVIEW error ===========userId="+userData.UserID+",id="+id);
			return Result((byte)1);
		} else if(u_mail.isView == 1) {
			return Result((byte)3);
		}

		u_mail.isView = 1;
		u_mail.update();
		return Result((byte)0);
	}
	
	/** 删除邮件
	 * @param id 邮件id
	 * @return 状态码
	 */
	@RemoteMethod(Protocol.MAIL_DEL)
	public Object[] deleteMail(int id) {
		UserData userData = data();

		// id -1 deletes every mail matched by the filter "isGet!1", and returns 11 when none
		// match. A single id returns 21 when not found.
		if(id == -1) {
			Array<U_mail> array = userData.u_mail.get(true, "isGet!1");
			if(array.size() == 0) return Result((byte)11);

			for (U_mail u_mail : array) {
				delMail(userData, u_mail);
			}
		}else {
			U_mail u_mail = userData.u_mail.get(id);
			if(u_mail == null) {
				Log.Error("MAIL_DEL error ===========userId="+userData.UserID+",id="+id);
				return Result((byte)21);
			}
			delMail(userData, u_mail);
		}

		return Result((byte)0);
	}
	
	private static void delMail(UserData userData, U_mail u_mail) {
		// Attachment rows are deleted before their mail.
		Array<U_mail_attachment> array = userData.u_mail_attachment.get(true, "u_mail_id="+u_mail.id);
		for (U_mail_attachment bean : array) {
			bean.del();
		}
		u_mail.del();
	}
	
	/** 邮件初始化 */
	public static void initMail(UserData userData) {
		// 删除过期的全服邮件领取列表
		Iterator<U_mail_full_get> iterator = userData.u_mail_full_get.it();
		// Drops claim records whose server-wide mail no longer exists.
		while(iterator.hasNext()) {
			U_mail_full_get u_mail_full_get = iterator.next();
			U_mail_full u_mail_full = GlobalData.u_mail_full.get(u_mail_full_get.u_mail_full_id);
			if(u_mail_full == null) u_mail_full_get.del();
		}
		
		// 全服邮件补充邮件
		Array<U_mail_full> arr_u_mail_full = GlobalData.u_mail_full.get(true, "sendTime>"+userData.u_attribute.get().createTime);
		for (U_mail_full u_mail_full : arr_u_mail_full) {
			String sendDate = TimeUtils.timestampToDate(u_mail_full.sendTime, "yyyy-MM-dd");
			int sendDateTimestamp = TimeUtils.dateToTimestamp(sendDate);
			// Expiry counts from midnight of the send day: a mail sent at 15:00 on day D with
			// MAIL_SAVE_DAYS 7 expires at the start of day D+7.
			int endTime = (sendDateTimestamp + TimeUtils.dayToSecond(Define.MAIL_SAVE_DAYS));
			if(endTime > TimeUtils.getCurTimestamp()) {
				U_mail_full_get u_mail_full_get = userData.u_mail_full_get.get(u_mail_full.id);
				if(u_mail_full_get == null) { // 发送补给邮件
					Array<U_mail_full_attachment> arr_u_mail_full_attachment = GlobalData.u_mail_full_attachment.get(true, "u_mail_full_id="+u_mail_full.id);
					// With no attachments both arrays stay null, so the copy is sent without
					// attachments and with isGet 0.
					short[] propId = arr_u_mail_full_attachment.size() > 0 ? new short[arr_u_mail_full_attachment.size()] : null;
					int[] sum = arr_u_mail_full_attachment.size() > 0 ? new int[arr_u_mail_full_attachment.size()] : null;
					if(arr_u_mail_full_attachment.size() > 0) {
						for (int i = 0; i < arr_u_mail_full_attachment.size(); i++) {
							propId[i] = arr_u_mail_full_attachment.get(i).propId;
							sum[i] = arr_u_mail_full_attachment.get(i).sum;
						}
					}
					// Keeps the original send time, so the copy ages from the server-wide send
					// rather than from this login.
					sendSysMail(userData, u_mail_full.title, u_mail_full.content, propId, sum, u_mail_full.sendTime);
					u_mail_full_get = new U_mail_full_get(userData.u_mail_full_get, 0, userData.UserID, u_mail_full.id);
					u_mail_full_get.save();
				}
			}
		}
		
		// 删除过期邮件
		Array<U_mail> array = userData.u_mail.get(true, "sendTime<"+ getMailOvertime());
		for (U_mail u_mail : array) {
			// 没有领取的附件自动领取
			if(u_mail.isGet == 1) {
				Array<U_mail> temp = new Array<U_mail>();
				temp.add(u_mail);
				getAttachment(userData, temp);
			}
			delMail(userData, u_mail);
		}
	}
	
	/** 获取邮件过期时间 */
	public static int getMailOvertime() {
		// The cutoff is today's midnight minus MAIL_SAVE_DAYS-1 days. With 7 days, on day D+7 the
		// cutoff is midnight of day D+1, so mail sent on day D counts as expired.
		return TimeUtils.getCurDateTimestamp() - TimeUtils.dayToSecond(Define.MAIL_SAVE_DAYS-1);
	}

	/** 领取附件
	 * @param id	邮件id
	 * @return 状态码
	 */
	@RemoteMethod(Protocol.MAIL_GET_ATTACHMENT)
	public Object[] getAttachment(int id) {
		UserData userData = data();

		// id -1 claims every mail with isGet 1, and returns 11 when none has it. A single id
		// returns 21 when not found and 23 when it has nothing to claim.
		if(id == -1) {
			Array<U_mail> array = userData.u_mail.get(true, "isGet=1");
			if(array.size() == 0) return Result((byte)11);
			getAttachment(userData, array);
		}else {
			U_mail u_mail = userData.u_mail.get(id);
			if(u_mail == null) {
				Log.Error("MAIL_GET_ATTACHMENT error ===========userId="+userData.UserID+",id="+id);
				return Result((byte)21);
			}else if(u_mail.isGet != 1) {
				return Result((byte)23);
			}
			
			Array<U_mail> array = new Array<U_mail>();
			array.add(u_mail);
			
			getAttachment(userData, array);
		}
		
		return Result((byte)0);
	}
	
	private static void getAttachment(UserData userData, Array<U_mail> array) {
		HashMap<Short, Integer> map_prop = new HashMap<Short, Integer>();
		String str = "";
		for (U_mail u_mail : array) {
			// Builds one "u_mail_id=<id>" condition per mail; the leading comma is cut off before
			// the split.
			str += ",u_mail_id="+u_mail.id;
		}
		Array<U_mail_attachment> arr = userData.u_mail_attachment.get(false, str.substring(1).split(","));
		for (U_mail_attachment bean : arr) {
			// Sums amounts per prop id, so two mails each giving 10 of the same prop become one
			// entry of 20 in a single Bag.addProp call.
			if(map_prop.containsKey(bean.propId)) {
				map_prop.put(bean.propId, map_prop.get(bean.propId)+bean.sum);
			}else {
				map_prop.put(bean.propId, bean.sum);
			}
		}
		
		short[] id = new short[map_prop.size()];
		int[] sum = new int[map_prop.size()];
		Iterator<java.util.Map.Entry<Short, Integer>> it = map_prop.entrySet().iterator();
		int i = 0;
		while(it.hasNext()){
			java.util.Map.Entry<Short, Integer> entry = it.next();
			id[i] = entry.getKey();
			sum[i] = entry.getValue();
			i++;
		}
		Bag.addProp(userData, id, sum);
		
		for (U_mail bean : array) {
			// Marks each mail as claimed only after the props are added.
			bean.isGet = 2;
			bean.update();
		}
	}


	/** 发送邮件 */
	public static void sendSysMail(UserData userData, String mailTitle,String mailContent,short[] propId,int[] sum,int sendTime) {
		if (propId != null && propId.length > 0) {
			// Mail id 0 with a free title and content; an empty prop array is passed on as null.
			sendMail(userData, (short)0, mailTitle,mailContent, propId, sum, sendTime);
		} else {
			sendMail(userData, (short)0, mailTitle,mailContent, null, null, sendTime);
		}
	}

	/** 发送邮件 */
	public static void sendSysMail(UserData userData, short mailId, short[] propId, int[] sum, int sendTime) {
		if (propId != null && propId.length > 0) {
			// A given mail id with empty title and content.
			sendMail(userData, mailId, "", "", propId, sum, sendTime);
		} else {
			sendMail(userData, mailId, "", "", null, null, sendTime);
		}
	}

	/** 发送邮件 */
	public static void sendSysMail(UserData userData, short mailId, short attachmentId, int sendTime) {
		// Takes the attachment list from the system S_mail_attachment rows matching attachmentId.
		Array<S_mail_attachment> array = SystemData.data.s_mail_attachment.get(true, "attachmentId="+attachmentId);
		int rows = array.size();
		short[] propId = new short[rows];
		int[] sum = new int[rows];
		for (int i = 0; i < rows; i++) {
			S_mail_attachment bean = array.get(i);
			propId[i] = bean.propId;
			sum[i] = bean.sum;
		}
		sendMail(userData, mailId, "", "", propId, sum, sendTime);
	}

	/** 发送邮件 */
	private static void sendMail(UserData userData, short mailId, String title, String content, short[] propId, int[] sum,
			int sendTime) {
		// An empty UserData is treated as an offline role, so the tables this method touches are
		// loaded first.
		boolean outline = userData.isEmpty(); 
		// 离线状态加载数据
		if(outline) {
			userData.u_mail.load();
			userData.u_mail_attachment.load();
			userData.u_achievement.load();
			userData.u_attribute.load();
		}
		// isGet is 1 only when there is at least one attachment.
		byte isGet = (byte) ((propId != null && propId.length > 0) ? 1 : 0);
		U_mail u_mail = new U_mail(userData.u_mail, 0, userData.UserID, mailId, title, content, sendTime, (byte)0, isGet);
		if (null != propId) {
			for (int i = 0; i < propId.length; i++) {
				U_mail_attachment u_mail_attachment = new U_mail_attachment(userData.u_mail_attachment, 0, userData.UserID, u_mail.id, propId[i], sum[i]);
				// Offline attachments are saved right away; the sum array must be at least as long
				// as propId.
				if (outline) u_mail_attachment.save();
			}
		}	
		
		// Every sent mail increments the GET_MAIL_SUM achievement counter.
		Achievement.achievementIncrement(userData, Achievement.GET_MAIL_SUM);
		
		// 离线缓存
		if (outline){
			// For an offline role, every loaded table is saved and then cleared so that no offline
			// data stays loaded.
			u_mail.save();
			userData.u_mail.clear();
			userData.u_mail_attachment.clear();
			userData.u_achievement.save();
			userData.u_achievement.clear();
			userData.u_attribute.save();
			userData.u_attribute.clear();
		}
	}
	
}
