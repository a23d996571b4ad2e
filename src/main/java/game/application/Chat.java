/*
 * Relays chat messages and pushes system and back-office announcements to clients. World chat
 * forwards the raw request buffer to every client of this application, and union chat forwards it
 * to the sender's union. Both are gated by isDisableChat, which returns true once the sender's ban
 * time has passed. Private messages are stored on both sides as T_private_chat, and the recipient
 * gets or reopens a T_private_user contact entry. broadcast pushes CHAT_INFO with its arguments to
 * every connected client.
 */
package game.application;

import game.data.UserData;
import game.data.bean.T_private_chat;
import game.data.bean.T_private_user;
import game.data.bean.U_attribute;
import game.data.bean.U_union_member;
import game.union.Unions;
import game.utils.Protocol;
import game.utils.TimeUtils;
import game.utils.Utils;

import ge.annotation.RemoteMethod;
import ge.net.Application;
import ge.net.Buffer;
import ge.net.Client;

import java.util.Iterator;

/**
 * 聊天
 */
public class Chat extends Application {

    /**
     * Sub-protocol codes, passed as the first broadcast argument so clients can tell message kinds
     * apart.
     */
    public static final byte SUB_PROTOCOL_CHAT = 1;
    public static final byte SUB_PROTOCOL_SHOW_EQUIP = 2;
    public static final byte SUB_PROTOCOL_UNION_DYNAMIC = 3;
    public static final byte SUB_PROTOCOL_BACK_ANNOUNCEMENT = 4;
    public static final byte SUB_PROTOCOL_SYS_ANNOUNCEMENT = 5;


    @RemoteMethod(Protocol.CHAT_WORLD)
    public void world(Buffer buffer) {
        //禁言检测
        if (isDisableChat(data())){
            Iterator<Client> it = clients();
            while (it.hasNext())
            {
                // Rewound before each send so every client gets the buffer from its start rather
                // than from where the previous send left it.
                buffer.rewind();
                it.next().Send(buffer);
            }
        }
    }

    @RemoteMethod(Protocol.CHAT_UNION)
    public void union(Buffer buffer) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        // The buffer is forwarded only when the sender belongs to a union and isDisableChat
        // returns true.
        if (Union.isHaveUnion(u_union_member) && isDisableChat(userData)) {
            Unions us = Unions.getUnions(u_union_member.unionId);
            us.Send(buffer);
        }
    }

    @RemoteMethod(Protocol.CHAT_TROOPS)
    public void troops(Buffer buffer) {
    }

    @RemoteMethod(Protocol.CHAT_PRIVATE)
    public Object[] chat(int otherId, String msg) {
        UserData myData = data();
        // Result codes: 1 empty or blank, 2 sent to self, 3 longer than 100 as counted by
        // regexGetCharLen, 5 recipient not loaded.
        if (msg == null || msg.trim().length() == 0) {
            return Result((byte) 1);
        }
        //不能给自己发消息
        if (otherId == myData.UserID) {
            return Result((byte) 2);
        }
        if (Utils.regexGetCharLen(msg) > 100) {
            return Result((byte) 3);
        }

        UserData othersData = UserData.Get(otherId);
        boolean outline = othersData.isEmpty();
        // Only recipients whose data is loaded can receive a message. For any other recipient, the
        // data object just fetched is cleared and nothing is stored.
        if (outline) {
            othersData.clear();
            return Result((byte) 5);
        }
        // Each side keeps its own copy: type 1 on the recipient's copy and type 2 on the sender's
        // copy.
        new T_private_chat(othersData.t_private_chat, 0, myData.UserID, (byte) 1, msg);
        new T_private_chat(myData.t_private_chat, 0, othersData.UserID, (byte) 2, msg);
        // The recipient's contact entry for the sender is created with state 1, or moved back from
        // 0 to 1 if it already exists.
        T_private_user other_t_private_user = othersData.t_private_user.get(myData.UserID);
        if (other_t_private_user == null) {
            U_attribute my_u_attribute = myData.u_attribute.get();
            new T_private_user(othersData.t_private_user, myData.UserID, my_u_attribute.nickname, my_u_attribute.careerId, my_u_attribute.lv, my_u_attribute.totalPaySum, my_u_attribute.vipExperienceEndTime, (byte) 1);
        } else {
            if (other_t_private_user.state == 0) {
                other_t_private_user.state = 1;
                other_t_private_user.update();
            }
        }
        return Result((byte) 0);
    }

    @RemoteMethod(Protocol.CHAT_PRIVATE_CHANGETYPE)
    public void changeType(int otherId) {

        UserData myData = data();
        T_private_user my_t_private_user = myData.t_private_user.get(otherId);
        if (my_t_private_user == null) {
            return;
        }

        // Sets the state back to 0; a later message from this contact sets it to 1 again.
        my_t_private_user.state = 0;
        my_t_private_user.update();
    }


    private boolean isDisableChat(UserData userData){
        U_attribute u_attribute = userData.u_attribute.get();
        // Returns true when the current time is past banChatEndTime, and false while the ban is
        // still running.
        if (TimeUtils.getCurTimestamp() > u_attribute.banChatEndTime){
            return true;
        }
        return false;
    }

    public static void infoSendFlowers(Application application, int id, boolean is_showName, String message) {
        UserData myData = application.data();
        U_attribute u_attribute = myData.u_attribute.get();

        UserData otherData = UserData.Get(id);
        if (otherData.isEmpty()) {
            otherData.u_attribute.load();
        }
        U_attribute other_attribute = otherData.u_attribute.get();

        // An empty message is replaced by a default text. When is_showName is false, the sender's
        // name is shown as "****".
        if (message.length() == 0) {
            message = "这么多花，你懂的。";
        }

        broadcast(SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte) 15, (short) 3, is_showName ? u_attribute.nickname : "****", other_attribute.nickname, message);
    }


    public static void sendBackAnnouncement(String msg) {
        broadcast(SUB_PROTOCOL_BACK_ANNOUNCEMENT, msg);
    }

    public static void broadcast(Object... objects) {
        Client client;
        // Iterates every registered client, skipping null entries. The first argument is meant to
        // be a SUB_PROTOCOL code.
        for (Iterator<Client> it = Client.clients.values().iterator(); it.hasNext(); ) {
            client = it.next();
            if (client == null) {
                continue;
            }
            client.call(Protocol.CHAT_INFO, objects);
        }
    }

}
