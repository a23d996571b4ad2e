/*
 * Lets a player equip an owned title and removes titles whose end time has passed. useTitle sets
 * the title on the attribute record, mirrors it into the scene record and refreshes title
 * attributes, then calls filterTitle. filterTitle also runs when an expired title is chosen.
 */
package game.application;

import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.T_scene;
import game.data.bean.U_attribute;
import game.data.bean.U_title;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.log.Log;
import ge.net.Application;

import java.util.Iterator;

public class Title extends Application {

	/**
	 * 使用称号
	 * 
	 * @Param id
	 * 
	 * @return 成功:0,失败:1您未拥有该称号,3 您已装备该称号,4 该称号已过期
	 *                        byte
	 */
	@RemoteMethod(Protocol.TITLE_USE)
	public Object[] useTitle(int id) {

		UserData myData = data();
		U_attribute u_attribute = myData.u_attribute.get();
		U_title u_title = myData.u_title.get(id);
		if (u_title == null) {
			Log.Error("TITLE_USE error ===========userId=" + myData.UserID + ",id=" + id);
			return Result((byte) 1);
		}
		if (u_title.titleId == u_attribute.titleId) {
			return Result((byte) 3);
		}
		// endTime 0 marks a title with no expiry; an expired title is purged before the error is
		// returned.
		if ((u_title.endTime <= TimeUtils.getCurTimestamp()) && (u_title.endTime != 0)) {
			filterTitle(myData);
			return Result((byte) 4);
		}
		u_attribute.titleId = u_title.titleId;
		u_attribute.update();
		myData.attrib.freshHeroAttrib(UserAttrib.Type.TITLE);
		T_scene t_scene = myData.t_scene.get(myData.UserID);
		t_scene.titleId = u_attribute.titleId;
		t_scene.update();
		filterTitle(myData);
		return Result((byte) 0);
	}

	/**
	 * 过滤无效称号
	 */
	public static void filterTitle(UserData userData) {

		int curTime = TimeUtils.getCurTimestamp();
		boolean flag = false;
		U_attribute u_attribute = userData.u_attribute.get();
		U_title u_title;
		for (Iterator<U_title> iterator = userData.u_title.it(); iterator.hasNext();) {
			u_title = iterator.next();
			// Deletes each expired title; if it was the equipped one, the equipped id and its
			// scene copy fall back to 0. Hero attributes are refreshed once at the end, and only
			// if something was deleted.
			if ((u_title.endTime > 0) && (curTime >= u_title.endTime)) {
				flag = true;
				if (u_attribute.titleId == u_title.titleId) {
					u_attribute.titleId = 0;
					u_attribute.update();
					T_scene t_scene = userData.t_scene.get(userData.UserID);
					t_scene.titleId = u_attribute.titleId;
					t_scene.update();
				}
				u_title.del();
			}
		}
		if (flag) {
			userData.attrib.freshHeroAttrib(UserAttrib.Type.TITLE);
		}
	}
}
