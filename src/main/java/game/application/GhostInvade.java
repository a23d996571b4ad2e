/*
 * Runs two-player rooms for the ghost invade activity: each GhostInvade instance holds at most one
 * Room, and a Room pairs an owner with one optional member, mirrored by a persisted
 * T_ghost_invabe_room row. Rooms are shared through the static rooms map keyed by row id, so
 * joining needs the id and password that invitations carry. Leaving goes through exitRoom; an
 * owner leaving also sends the member out, deletes the row and drops the map entry.
 */
package game.application;

import game.data.SystemData;
import game.data.UserData;
import game.data.bean.S_ghost_invade;
import game.data.bean.T_ghost_invabe_room;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.utils.Define;
import game.utils.Protocol;
import game.utils.TimeUtils;

import ge.annotation.RemoteMethod;
import ge.db.Table;
import ge.net.Application;
import ge.net.Client;

import java.util.concurrent.ConcurrentHashMap;

//*********************************************************************
// Purpose:幽魂入侵
//*********************************************************************
public class GhostInvade extends Application {
	
	
	private static Table<T_ghost_invabe_room> t_ghost_invabe_room = new Table<T_ghost_invabe_room>(T_ghost_invabe_room.class,null);

	static{
		// Loaded once when the class initializes; rooms insert, update and delete rows in it, and
		// into adds instances as its listeners.
		t_ghost_invabe_room.load();
	}
	
	private static ConcurrentHashMap<Integer, Room> rooms = new ConcurrentHashMap<Integer, Room>();
	
	static class Room{
		private int password;
		
		private GhostInvade owner;
		
		private GhostInvade member;

		private T_ghost_invabe_room t_room;
		
		public Room(GhostInvade owner, int password, byte difficulty){
			this.owner = owner;
			this.password = password;
			// The row starts with memberId 0 and state 0; its last flag is 0 when password is 0
			// and 1 otherwise. The room is registered under the row's id.
			t_room = new T_ghost_invabe_room(t_ghost_invabe_room, 0, owner.UserID(), 0, difficulty, (byte)0, (byte)(password==0 ? 0 : 1));
			rooms.put(t_room.id, this);
		}
		
		/**
		 *  初始化房间
		 *  @return 0:成功 2:房间里人已满  3:房间已开始 4:房间密码不正确
		 * */
		public byte init(GhostInvade member, int password){
			// Checks run in order full, started, wrong password, so a full room reports 2 even
			// with a wrong password.
			if(this.member != null){
				return 2;
			}
			if(t_room.state != 0){
				return 3;
			}
			if(this.password != password){
				return 4;
			}
			this.member = member;
			t_room.memberId = member.UserID();
			t_room.update();
			return 0;
		}
		
		public void kick(GhostInvade owner){
			if(this.owner == owner){
				if(member != null){
					member.exitRoom();
				}
			}
		}
		
		/**
		 *  退出房间
		 * */
		public void exit(GhostInvade gi){
			// The member leaves first because its exit path writes t_room, which is nulled once
			// the row is deleted.
			if(gi == owner){
				if(member != null){
					member.exitRoom();
				}
				rooms.remove(t_room.id);
				t_room.del();
				owner = null;
				t_room = null;
			} else if(gi == member){
				t_room.memberId = 0;
				t_room.update();
				member = null;
			}
		}
		
		public void startGame(){
			owner.call(Protocol.GHOSTINVADE_STARTGAME);
			if(member != null){
				member.call(Protocol.GHOSTINVADE_STARTGAME);
			}
			// State 1 makes init reject later joins with 3.
			t_room.state = 1;
			t_room.update();
		}
		
		public int roomId(){
			return t_room.id;
		}
	}
	
	
	public static void endGame(int roomId){
		Room room = rooms.get(roomId);
		if(room != null){
			// When the row's userid is the owner's, the owner leaves and the whole room closes;
			// otherwise only the member is taken out.
			if(room.t_room.userid == room.owner.UserID()){
				room.owner.exitRoom();//房主也离开房间，不再留着已结束的房间
			} else {
				room.exit(room.member);
			}
		}
	}
	
	public static boolean person(int roomId){
		Room room = rooms.get(roomId);
		return room.t_room.memberId >0;
	}
	
	private Room room;
	
	/**
	 * 创建房间
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_CREATEROOM)
	public Object[] createRoom(int password,byte difficulty){
		exitRoom();//先退出原来的房间
		room = new Room(this, password, difficulty);
		return Result(room.roomId());
	}
	
	/**
	 * 进入房间
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_INTOROOM)
	public Object[] initRoom(int roomId, int password){
		Room room = rooms.get(roomId);
		// On success the owner is sent the joiner's profile with flag 1 and the joiner gets the
		// owner's profile with flag 0.
		byte result = 1;//房间不存在
		if(room != null){
			result = room.init(this, password);
			if(result == 0){
				this.room = room;
				UserData data = data();
				U_attribute ua = data.u_attribute.get();
				room.owner.call(Protocol.GHOSTINVADE_INTOROOM, result, (byte)1, ua.nickname, ua.lv, ua.careerId, ua.totalBattleValue);
				
				UserData data2 = (UserData)room.owner.data();
				U_attribute ua2 = data2.u_attribute.get();
				return Result(result, (byte)0, ua2.nickname, ua2.lv, ua2.careerId, ua2.totalBattleValue);
			}
		}
		return Result(result);
	}
	
	/**
	 * 退出房间
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_EXITROOM)
	public void exitRoom(){
		if(room != null){
			Room _room = room;
			// room is cleared before Room.exit runs, so any call back into exitRoom on this
			// instance meanwhile finds null and returns.
			room = null;
			_room.exit(this);
		}
	}
	
	/**
	 * 踢出房间
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_KIKCOUTROOM)
	public void kickOutRoom(){
		if(room != null){
			room.kick(this);
		}
	}
	
	/**
	 * 开始
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_STARTGAME)
	public void startGame(){
		UserData myData = data();
		if(room != null){
			room.startGame();
			Welfare.addLiveness(myData, Welfare.LIVENESS_GHOST_INVADE, (byte)1);
			OpenService.targetType1(myData,OpenService.TARGET_ACTIVITY, 4, 0);
			
			Achievement.achievementIncrement(myData, Achievement.ACTIVITY_GHOST_INVADE_SUM);

			
		}
	}
	
	
	/**
	 * 邀请
	 */
	@RemoteMethod(Protocol.GHOSTINVADE_INSERT)
	public Object[] invite(int userId){
		Client c = client(userId);
		if(c != null){
			UserData data = data();
			UserData data1 = (UserData)c.data();
			U_data ud = data1.u_data.get();
			
			int currTime = TimeUtils.getCurTimestamp();
			
			// The target's daily count applies only if ghostInvadeTime falls on the current date;
			// e.g. a count of 3 stamped on an earlier day reads as 0.
			byte sum = TimeUtils.isSameDate(ud.ghostInvadeTime, currTime) ? ud.ghostInvadeSum : 0;
			
			if(sum >= Define.GHOST_SUM){
				return Result((byte)-1);//已达上限
			}
			
			// Checks run in order: daily limit (-1), caller in a room (-4), target level against
			// the room difficulty's needLv (-3); -2 means the target has no client.
			if(room == null){
				return Result((byte)-4);//不在房间里
			}
			S_ghost_invade s_ghost = SystemData.data.s_ghost_invade.get(room.t_room.difficulty);
			U_attribute ua = data1.u_attribute.get();
			if(ua.lv < s_ghost.needLv){
				return Result((byte)-3);//等级不足
			}
			
			String nickname = data.u_attribute.get().nickname;
			c.call(Protocol.GHOSTINVADE_INVITE, nickname, room.roomId(), room.password);
			
			return Result((byte)0);//成功
		}
		return Result((byte)-2);//对方不在线
	}
	
	@RemoteMethod(Protocol.GHOSTINVADE_INTO)
	public void into(){
		t_ghost_invabe_room.addListener(this);
	}
	
	@RemoteMethod(Protocol.GHOSTINVADE_EXIT)
	public void exit(){
		exitRoom();
		t_ghost_invabe_room.removeListener(this);
	}


	/**
	 * Runs the same teardown as exit: leave any room, then stop listening to the room table.
	 */
	@Override
	protected void clear() {
		exit();
	}
}
