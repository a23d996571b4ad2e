/*
 * Serves each player's union actions as remote methods: creating a union, applying, inviting,
 * membership changes, posts, the notice, donations, upgrades, the shop, skills and the union boss.
 * Each call returns a byte code through Result, with 0 for success and other codes marking the
 * check that failed. Changes are written to two sets of rows that must agree: the player's own U_
 * rows and the union-wide T_ and U_union rows held by the shared Unions object. When the other
 * player in an action is offline (their UserData is empty), only the tables needed are loaded,
 * then saved and cleared before returning. Notable changes are logged and pushed to members
 * through insertDynamic.
 */
package game.application;

import game.data.GlobalData;
import game.data.SystemData;
import game.data.UserData;
import game.data.attrib.UserAttrib;
import game.data.bean.S_fashion;
import game.data.bean.S_map;
import game.data.bean.S_monster_attribute;
import game.data.bean.S_monster_team;
import game.data.bean.S_union;
import game.data.bean.S_union_boss;
import game.data.bean.S_union_boss_reward;
import game.data.bean.S_union_donate;
import game.data.bean.S_union_skill;
import game.data.bean.S_union_skill_lv;
import game.data.bean.S_union_store;
import game.data.bean.S_union_tech;
import game.data.bean.S_union_tech_lv;
import game.data.bean.T_scene;
import game.data.bean.T_union;
import game.data.bean.T_union_apply;
import game.data.bean.T_union_member;
import game.data.bean.U_attribute;
import game.data.bean.U_fashion;
import game.data.bean.U_prop;
import game.data.bean.U_union;
import game.data.bean.U_union_apply;
import game.data.bean.U_union_dynamic;
import game.data.bean.U_union_member;
import game.data.bean.U_union_skill;
import game.data.bean.U_union_store;
import game.data.bean.U_union_tech;
import game.scene.WorldBossEctype;
import game.union.Unions;
import game.utils.Define;
import game.utils.FilterStr;
import game.utils.Protocol;
import game.utils.TimeUtils;
import game.utils.Utils;

import ge.annotation.RemoteMethod;
import ge.db.Array;
import ge.net.Application;

import java.util.Iterator;

/**
 * One instance is bound to one player's session; the instance methods act for data(), the calling
 * player, and the static methods serve other modules such as boss scenes and reward code.
 */
public class Union extends Application {
    /**
     * Shared state of the union this session belongs to. It is set by getDomain, createUnion and
     * agreeInvite and cleared by clear and by an online exitUnion; post-checked methods read it
     * without a null check.
     */
    private Unions unions;
    /**
     * Marks a player's own application. Each such U_union_apply row has a matching T_union_apply
     * row in the target union, keyed by the applicant's UserID.
     */
    public static final byte TYPE_APPLY = 1;
    /**
     * Marks an invitation received from a union; only the invited player's U_union_apply row
     * exists, with no union-side row.
     */
    private final byte TYPE_INVITEE = 2;
    /**
     * Donation types 1 to 3 spend in-game resources; donate treats any other type value as a paid
     * donation.
     */
    private final byte DONATE_GOLD = 1;
    private final byte DONATE_GODHOOD = 2;
    private final byte DONATE_SOUL = 3;
    /**
     * Codes stored as the type of each dynamic entry and sent to members; exitUnion receives
     * either the fire or the exit code as its exitType.
     */
    private final byte DYNAMIC_FIRE = 1;
    private final byte DYNAMIC_EXIT = 2;
    private final byte DYNAMIC_JOIN = 3;
    private final byte DYNAMIC_APPOINTMENT = 4;
    private final byte DYNAMIC_TRANSFER_CHAIRMAN = 5;
    private final byte DYNAMIC_DONATE = 6;
    private final byte DYNAMIC_UP_UNION = 7;
    private final byte DYNAMIC_UP_TECH = 8;
    private final byte DYNAMIC_ACTIVATE_BOSS = 9;
    /**
     * These two are static because the static boss callbacks updateBossHarm and bossEndTime use
     * them.
     */
    private static final byte DYNAMIC_KILL_BOSS = 10;
    private static final byte DYNAMIC_BOSS_ENDTIME = 11;

    /**
     * Run when the client enters the union screen: it attaches the session to its union, marks it
     * online, and drops any pending applications or invites, since a member cannot hold them.
     */
    @RemoteMethod(Protocol.UNION_GET_DOMAIN)
    public Object[] getDomain() {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(isHaveUnion(u_union_member)) {
            unions = Unions.getUnions(u_union_member.unionId);
            unions.add(this);
            unions.online(this);
            //删除申请
            delApply(userData);
        }
        return Result((byte)0);
    }

    /**
     * Session teardown: it detaches from the union and marks the player offline, so that later
     * broadcasts through Unions skip this session.
     */
    @Override
    public void clear(){
        if(unions != null) {
            unions.outline(this);
            unions.remove(this);
            unions = null;
        }
    }

    /**
     * Runs every check before anything is spent, then deducts the creation cost, builds the union,
     * seeds its techs and shop, and finally joins the creator with post 1, which the other methods
     * treat as the top rank.
     */
    @RemoteMethod(Protocol.UNION_CREATE)
    public Object[] createUnion(String name) {
        // A null name or a whitespace-only name fails with code 1. The trimmed name is the one
        // stored and compared.
        if(name == null || name.trim().length() == 0)
            return Result((byte)1);
        //创建公会名不能为空格
        String unionName = name.trim();
        int nameLen = Utils.regexGetCharLen(unionName);
        if(nameLen < 1 || nameLen > 14)// 超过7个汉字或14个英文
            return Result((byte)2);
        if(FilterStr.getInstance().isHaveFilterStr(unionName))
            return Result((byte)3);
        //检测公会名
        Iterator<T_union> it = Unions.t_union.it();
        while (it.hasNext())
            if(it.next().name.equals(unionName))
                return Result((byte)4);
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(isHaveUnion(u_union_member))
            return Result((byte)5);
        U_attribute u_attribute = userData.u_attribute.get();
        if(u_attribute.lv < Define.UNION_CREATE_USE_LV)
            return Result((byte)6);
        if(u_attribute.gold < Define.UNION_CREATE_USE_GOLD)
            return Result((byte)7);
        if(Vip.getVipLv(userData, false) < Define.UNION_CREATE_NEED_VIP_LV)
            return Result((byte)8);
        // 扣除金币
        Bag.subValueProp(userData, (short)10000, Define.UNION_CREATE_USE_GOLD, Bag.MODULE_NULL);
        unions = Unions.createUnion(unionName, u_attribute.nickname);
        unions.add(this);
        //初始化公会科技
        Array<S_union_tech> arr_s_union_tech = SystemData.data.s_union_tech.get(true, "techId>1");
        for (S_union_tech bean:arr_s_union_tech)
            new U_union_tech(unions.unionData.u_union_tech, 0, unions.unionId, bean.techId, (byte)1);
        //随机商店道具
        Unions.randStoreProp(unions);
        // joinUnion needs this.unions to be set already, which the lines above ensure.
        joinUnion(userData, (byte)1);
        return Result((byte)0);
    }

    /**
     * Removes every application and invitation the player holds, including the union-side rows of
     * their applications. It is used after joining and whenever a player who already has a union
     * still has leftover rows.
     */
    private void delApply(UserData userData){
        boolean outline = userData.isEmpty();
        if(outline)
            userData.u_union_apply.load();
        Iterator<U_union_apply> iterator = userData.u_union_apply.it();
        while (iterator.hasNext()){
            U_union_apply u_union_apply = iterator.next();
            // Only applications have a union-side row to remove; invitations exist only on the
            // player's side.
            if(u_union_apply.type == TYPE_APPLY){
                Unions us = Unions.getUnions(u_union_apply.unionId);
                T_union_apply t_union_apply = us.unionData.t_union_apply.get(userData.UserID);
                if(t_union_apply != null)
                    t_union_apply.del();
            }
            u_union_apply.del();
        }
        // For an offline player the loaded table is saved and unloaded again, so the deletions are
        // persisted.
        if(outline) {
            userData.u_union_apply.save();
            userData.u_union_apply.clear();
        }
    }

    /**
     * Writes an application in two places: the player's U_union_apply row and the union's
     * T_union_apply row. Approvers read the second one in agreeJoin and refuseJoin.
     */
    @RemoteMethod(Protocol.UNION_APPLY_JOIN)
    public Object[] applyJoin(int unionId){
        UserData userData = data();
        //申请加入公会
        U_attribute u_attribute = userData.u_attribute.get();
        //用户等级小于创建公会要求的等级
        if(u_attribute.lv < Define.UNION_CREATE_USE_LV)
            return Result((byte)1);
        U_union_member u_union_member = userData.u_union_member.get();
        if(isHaveUnion(u_union_member))
            return Result((byte)2);
        T_union t_union = Unions.t_union.get(unionId);
        if(t_union == null)
            return Result((byte)3);
        //检测用户申请列表
        Array<U_union_apply> arr_u_union_apply = userData.u_union_apply.get(true, "type=" + TYPE_APPLY);
        if(arr_u_union_apply.size() >= Define.UNION_USER_MAX_APPLY)
            return Result((byte)4);
        Unions us = Unions.getUnions(unionId);
        //申请列表已满
        if(us.unionData.t_union_apply.size() >= Define.UNION_MAX_APPLY)
            return Result((byte)-1);
        //检测是否重复申请
        Array<U_union_apply> arr = userData.u_union_apply.get(true, "unionId=" + unionId, "type=" + TYPE_APPLY);
        if(arr.size() > 0)
            return Result((byte)6);
        new U_union_apply(userData.u_union_apply, 0, unionId, userData.UserID, TYPE_APPLY);
        new T_union_apply(us.unionData.t_union_apply, userData.UserID, u_attribute.nickname, u_attribute.careerId
                , u_attribute.lv ,u_attribute.totalBattleValue);
        return Result((byte)0);
    }

    /**
     * Withdraws one application by the id of the player's apply row. A player who already has a
     * union gets every application purged instead, and the call returns code 1.
     */
    @RemoteMethod(Protocol.UNION_CANCEL_APPLY)
    public Object[] cancelApply(int id) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(isHaveUnion(u_union_member)) {
            delApply(userData);
            return Result((byte)1);
        }
        U_union_apply u_union_apply = userData.u_union_apply.get(id);
        if(u_union_apply == null)
            return Result((byte)2);
        // The union-side row is looked up by UserID and may already be gone, for example if an
        // approver refused it, so a missing row is tolerated.
        Unions us = Unions.getUnions(u_union_apply.unionId);
        T_union_apply t_union_apply = us.unionData.t_union_apply.get(userData.UserID);
        if(t_union_apply != null)
            t_union_apply.del();
        u_union_apply.del();
        return Result((byte)0);
    }

    /**
     * Approves an application. Posts 1 to 3 may do this, and the approver's union (this.unions) is
     * the one the applicant joins.
     */
    @RemoteMethod(Protocol.UNION_AGREE_JOIN)
    public Object[] agreeJoin(int userId) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)3))
            return Result((byte)1);
        U_union u_union = unions.unionData.u_union.get();
        S_union s_union = SystemData.data.s_union.get(u_union.lv);
        // Capacity comes from the s_union row for the current union level, counted against the
        // live member table.
        if(unions.unionData.t_union_member.size() >= s_union.maxMember)
            return Result((byte)2);
        T_union_apply t_union_apply = unions.unionData.t_union_apply.get(userId);
        if(t_union_apply == null)
            return Result((byte)3);
        if(!GlobalData.isExist(userId))
            return Result((byte)4);
        UserData otherData = UserData.Get(userId);
        // An offline applicant has only the member table loaded for the check. It is cleared again
        // before joinUnion, which loads what it needs on its own.
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_member.load();
        U_union_member other_u_union_member = otherData.u_union_member.get();
        // An applicant who has meanwhile joined another union has all their applications removed,
        // and the call returns -1.
        if(isHaveUnion(other_u_union_member)){
            if(outline)
                otherData.u_union_member.clear();
            delApply(otherData);
            return Result((byte)-1);
        }
        if(outline)
            otherData.u_union_member.clear();
        else{
            // An online applicant is notified before being joined.
            client(userId).call(Protocol.UNION_INFORM_AGREE_JOIN);
        }
        // New members join with post 5, the value that appointment treats as the lowest post.
        joinUnion(otherData, (byte)5);
        return Result((byte)0);
    }

    /**
     * Rejects an application and removes it on both sides. The player-side delete filters only on
     * unionId, so an invitation from this union to the same player is also removed.
     */
    @RemoteMethod(Protocol.UNION_REFUSE_JOIN)
    public Object[] refuseJoin(int userId) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)3))
            return Result((byte)1);
        //删除申请
        T_union_apply t_union_apply = unions.unionData.t_union_apply.get(userId);
        if(t_union_apply == null)
            return Result((byte)2);
        if(!GlobalData.isExist(userId))
            return Result((byte)3);
        UserData otherData = UserData.Get(userId);
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_apply.load();
        //删除申请
        otherData.u_union_apply.del(true, "unionId=" + unions.unionId);
        t_union_apply.del();
        if(outline) {
            otherData.u_union_apply.save();
            otherData.u_union_apply.clear();
        }
        return Result((byte)0);
    }

    /**
     * Sends an invitation. Only posts 1 and 2 may invite, and only a player without a union can be
     * invited.
     */
    @RemoteMethod(Protocol.UNION_INVITE_JOIN)
    public Object[] inviteJoin(int userId) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)2))
            return Result((byte)1);
        U_union u_union = unions.unionData.u_union.get();
        S_union s_union = SystemData.data.s_union.get(u_union.lv);
        if(unions.unionData.t_union_member.size() >= s_union.maxMember)
            return Result((byte)2);
        if(!GlobalData.isExist(userId))
            return Result((byte)3);
        UserData otherData = UserData.Get(userId);
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_member.load();
        U_union_member other_u_union_member = otherData.u_union_member.get();
        if(isHaveUnion(other_u_union_member)) {
            if(outline)
                otherData.u_union_member.clear();
            return Result((byte)-1);
        }
        if(outline)
            otherData.u_union_apply.load();
        // A second invitation from the same union is not duplicated; the call still returns 0.
        Array<U_union_apply> array = otherData.u_union_apply.get(true,"unionId=" + unions.unionId,"type=" + TYPE_INVITEE);
        U_union_apply other_u_union_apply = null;
        if(array.size() == 0)
            other_u_union_apply = new U_union_apply(otherData.u_union_apply, 0, unions.unionId, userId, TYPE_INVITEE);
        // For an offline target the new row is saved explicitly before both loaded tables are
        // cleared.
        if(outline) {
            if(other_u_union_apply != null)
                other_u_union_apply.save();
            otherData.u_union_apply.clear();
            otherData.u_union_member.clear();
        }
        return Result((byte)0);
    }

    /**
     * Accepts an invitation. The player must have no union, an invitation from unionId must exist,
     * and the union must have room. The invite row itself is removed through delApply inside
     * joinUnion.
     */
    @RemoteMethod(Protocol.UNION_INVITE_AGREE)
    public Object[] agreeInvite(int unionId) {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        //已有公会
        if(isHaveUnion(u_union_member))
            return Result((byte)1);
        Array<U_union_apply> arr_u_union_apply = userData.u_union_apply.get(true, "unionId=" + unionId,"type=" + TYPE_INVITEE);
        if(arr_u_union_apply.size() == 0)
            return Result((byte)2);
        T_union t_union = Unions.t_union.get(unionId);
        if(t_union == null)
            return Result((byte)3);
        S_union s_union = SystemData.data.s_union.get(t_union.lv);
        //公会人数超过公会允许的最大人数
        if(t_union.memberSum >= s_union.maxMember)
            return Result((byte)-1);
        // The session must be attached before joinUnion, which reads this.unions.
        unions = Unions.getUnions(unionId);
        unions.add(this);
        joinUnion(userData, (byte)5);
        return Result((byte)0);
    }

    /**
     * Declines an invitation by deleting the first matching invite row.
     */
    @RemoteMethod(Protocol.UNION_INVITE_REFUSE)
    public Object[] refuseInvite(int unionId) {
        UserData userData = data();
        Array<U_union_apply> arr_u_union_apply = userData.u_union_apply.get(true, "unionId=" + unionId,"type=" + TYPE_INVITEE);
        if(arr_u_union_apply.size() == 0)
            return Result((byte)1);
        arr_u_union_apply.get(0).del();
        return Result((byte)0);
    }

    /**
     * Removes another member. Posts 1 and 2 may do this, and only to members whose post number is
     * higher than their own.
     */
    @RemoteMethod(Protocol.UNION_FIRE_MEMBER)
    public Object[] fireMember(int userId){
        UserData userData = data();
        //团长不能请出自己
        if(userId == userData.UserID)
            return  Result((byte)1);
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)2))
            return Result((byte)2);
        if(!GlobalData.isExist(userId))
            return Result((byte)3);
        UserData otherData = UserData.Get(userId);
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_member.load();
        U_union_member other_u_union_member = otherData.u_union_member.get();
        //只能请出职位比自己低的成员
        if(other_u_union_member == null || other_u_union_member.unionId != unions.unionId
                || other_u_union_member.post <= u_union_member.post) {
            if(outline)
                otherData.u_union_member.clear();
            return Result((byte)4);
        }
        // For an offline target, exitUnion runs on this session; its offline branch leaves
        // this.unions alone. For an online target, the target's own session runs it, so that
        // session is the one detached from the union.
        if(outline) {
            otherData.u_union_member.clear();
            exitUnion(otherData, DYNAMIC_FIRE);
        }
        else {
            Union union = unions.getOtherUnion(otherData.UserID);
            union.exitUnion(otherData, DYNAMIC_FIRE);
        }
        U_union u_union = unions.unionData.u_union.get();
        // The removed member is told by system mail, whether online or not.
        Mail.sendSysMail(otherData, "公会消息","你已被请出"+u_union.name+"公会", null, null, TimeUtils.getCurTimestamp());
        return Result((byte)0);
    }

    /**
     * Leaving voluntarily is refused for post 1, who must first hand the post over with
     * transferChairman.
     */
    @RemoteMethod(Protocol.UNION_EXIT)
    public Object[] exit() {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte)1);
        //公会发起人不能直接退出公会，必须先将团长转移给他人才能退出公会
        if (u_union_member.post == 1)
            return Result((byte)2);
        exitUnion(userData, DYNAMIC_EXIT);
        return Result((byte)0);
    }

    /**
     * Hands post 1 to another member of the same union and drops the caller to post 5. The new
     * holder's nickname becomes the union's displayed leader name on T_union.
     */
    @RemoteMethod(Protocol.UNION_TRANSFER_CHAIRMAN)
    public Object[] transferChairman(int userId) {
        UserData userData = data();
        //团长不能将团长转让给自己
        if(userId == userData.UserID)
            return Result((byte)1);
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)1))
            return Result((byte)2);
        if(!GlobalData.isExist(userId))
            return Result((byte)3);
        UserData otherData = UserData.Get(userId);
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_member.load();
        U_union_member other_u_union_member = otherData.u_union_member.get();
        if(other_u_union_member == null || other_u_union_member.unionId != unions.unionId) {
            if(outline)
                otherData.u_union_member.clear();
            return Result((byte)4);
        }
        // The target's own row is updated first, then mirrored into the union's member row, so
        // both show the same post.
        other_u_union_member.post = 1;
        other_u_union_member.update();
        if(outline) {
            other_u_union_member.save();
            otherData.u_union_member.clear();
        }
        T_union_member other_t_union_member = unions.unionData.t_union_member.get(otherData.UserID);
        other_t_union_member.post = other_u_union_member.post;
        other_t_union_member.update();
        //更新公会会长名
        if(outline)
            otherData.u_attribute.load();
        U_attribute other_u_attribute = otherData.u_attribute.get();
        T_union t_union = Unions.t_union.get(unions.unionId);
        t_union.nickname = other_u_attribute.nickname;
        t_union.update();
        //插入通知
        insertDynamic(unions, DYNAMIC_TRANSFER_CHAIRMAN, other_u_attribute.nickname, 0, 0);
        if(outline)
            otherData.u_attribute.clear();
        // The former post-1 holder becomes post 5 on both their own row and the union's member
        // row.
        u_union_member.post = 5;
        u_union_member.update();
        T_union_member t_union_member = unions.unionData.t_union_member.get(userData.UserID);
        t_union_member.post = u_union_member.post;
        t_union_member.update();
        return Result((byte)0);
    }

    /**
     * Sets another member's post. The caller must hold post 1 to 3, and both the new post and the
     * target's current post must be numerically above the caller's.
     */
    @RemoteMethod(Protocol.UNION_APPOINTMENT)
    public Object[] appointment(int userId, byte post) {
        if(post < 2 || post > 5)
            return Result((byte)1);
        UserData userData = data();
        //团长不能将任命自己
        if(userId == userData.UserID)
            return Result((byte)2);
        U_union_member u_union_member = userData.u_union_member.get();
        //只能任命比自己低的职位
        if(!isNeedPost(u_union_member, (byte)1, (byte)3) || post <= u_union_member.post)
            return Result((byte)3);
        if(post != 5){
            // Slot limits are indexed by post-2: post 2 has 2 slots, post 3 has 2 and post 4 has
            // 4, while post 5 skips the check. For post 4 the index is 2, so a limit of 4.
            int[] postSum = {2, 2, 4};
            Array<T_union_member> arr_t_union_member = unions.unionData.t_union_member.get(true, "post=" + post);
            if(arr_t_union_member.size() >= postSum[post - 2])
                return Result((byte)4);
        }
        if(!GlobalData.isExist(userId))
            return Result((byte)5);
        UserData otherData = UserData.Get(userId);
        boolean outline = otherData.isEmpty();
        if(outline)
            otherData.u_union_member.load();
        U_union_member other_u_union_member = otherData.u_union_member.get();
        if(other_u_union_member == null || other_u_union_member.unionId != unions.unionId
                || other_u_union_member.post <= u_union_member.post) {
            if(outline)
                otherData.u_union_member.clear();
            return Result((byte)6);
        }
        // The target's own row and the union's member row are both updated, as in
        // transferChairman.
        other_u_union_member.post = post;
        other_u_union_member.update();
        T_union_member other_t_union_member = unions.unionData.t_union_member.get(otherData.UserID);
        other_t_union_member.post = other_u_union_member.post;
        other_t_union_member.update();
        if(outline)
            otherData.u_attribute.load();
        U_attribute other_u_attribute = otherData.u_attribute.get();
        //插入通知
        insertDynamic(unions, DYNAMIC_APPOINTMENT, other_u_attribute.nickname, post, 0);
        // Offline data is saved and cleared only after the dynamic has used the nickname.
        if(outline) {
            other_u_union_member.save();
            otherData.u_union_member.clear();
            otherData.u_attribute.clear();
        }
        return Result((byte)0);
    }

    /**
     * Replaces the union notice with the trimmed text. Posts 1 and 2 may do this, with at most 200
     * counted characters and no filtered words.
     */
    @RemoteMethod(Protocol.UNION_UPDATE_NOTICE)
    public Object[] updateNotice(String notice) {
        if(notice == null)
            return Result ((byte)1);
        //检测公会宣言
        String tempNotice = notice.trim();
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)2))
            return Result((byte)2);
        if(Utils.regexGetCharLen(tempNotice) > 200)//超过100个汉字或200个英文
            return Result((byte)3);
        if(FilterStr.getInstance().isHaveFilterStr(tempNotice))
            return Result((byte)4);
        U_union u_union = unions.unionData.u_union.get();
        u_union.notice = tempNotice;
        u_union.update();
        return Result((byte)0);
    }

    /**
     * One donation per call. Resource donations step through s_union_donate tiers by the count of
     * that type already given today; paid donations grow in price with today's paid count. Each
     * donation then adds fixed contribution to the member and fixed money to the union.
     */
    @RemoteMethod(Protocol.UNION_DONATE)
    public Object[] donate(int type){
        UserData userData = data();
        //判断是否是今天的第一次捐献
        int curTime = TimeUtils.getCurTimestamp();
        int addContribute = 0, addMoney = 0, donateSum = 0;
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte)1);
        U_attribute u_attribute = userData.u_attribute.get();
        if(type >= 1 && type <= 3) {
            // Same day: the tier is the count already given for this type plus 1. Example: after 2
            // gold donations today, tier 3 is read.
            if (TimeUtils.isSameDate(u_union_member.donateTime, curTime)) {
                S_union_donate s_union_donate = null;
                //金币捐献
                if (type == DONATE_GOLD)
                    s_union_donate = SystemData.data.s_union_donate.get(u_union_member.donateGoldSum + 1);
                    //神力捐献
                else if (type == DONATE_GODHOOD)
                    s_union_donate = SystemData.data.s_union_donate.get(u_union_member.donateGodhoodSum + 1);
                    //真气捐献
                else if (type == DONATE_SOUL)
                    s_union_donate = SystemData.data.s_union_donate.get(u_union_member.donateSoulSum + 1);
                // A missing tier row means the type's daily tiers are used up.
                if (s_union_donate == null)
                    return Result((byte)2);
                //金币捐献
                if (type == DONATE_GOLD) {
                    if (s_union_donate.useGold > u_attribute.gold)
                        return Result((byte)3);
                    donateSum = s_union_donate.useGold;
                    Bag.subValueProp(userData, (short)10000, s_union_donate.useGold, Bag.MODULE_NULL);
                    u_union_member.donateGoldSum++;
                }
                //神力捐献
                else if(type == DONATE_GODHOOD) {
                    if (s_union_donate.useGodhood > u_attribute.godhood)
                        return Result((byte)4);
                    donateSum = s_union_donate.useGodhood;
                    Bag.subValueProp(userData, (short)10002, s_union_donate.useGodhood, Bag.MODULE_NULL);
                    u_union_member.donateGodhoodSum++;
                }
                else if(type == DONATE_SOUL) {
                    if (s_union_donate.useSoul > u_attribute.soul)
                        return Result((byte)5);
                    donateSum = s_union_donate.useSoul;
                    Bag.subValueProp(userData, (short)10004, s_union_donate.useSoul, Bag.MODULE_NULL);
                    u_union_member.donateSoulSum++;
                }
            } else { //今天首次捐献
                S_union_donate s_union_donate = SystemData.data.s_union_donate.get(1);
                //金币捐献
                if (type == DONATE_GOLD) {
                    if (s_union_donate.useGold > u_attribute.gold)
                        return Result((byte)6);
                    donateSum = s_union_donate.useGold;
                    Bag.subValueProp(userData, (short)10000, s_union_donate.useGold, Bag.MODULE_NULL);
                    u_union_member.donateGoldSum = 1;
                    u_union_member.donateGodhoodSum = 0;
                    u_union_member.donateSoulSum = 0;
                }
                //神力捐献
                else if (type == DONATE_GODHOOD) {
                    if (s_union_donate.useGodhood > u_attribute.godhood)
                        return Result((byte)7);
                    donateSum = s_union_donate.useGodhood;
                    Bag.subValueProp(userData, (short)10002, s_union_donate.useGodhood, Bag.MODULE_NULL);
                    u_union_member.donateGoldSum = 0;
                    u_union_member.donateGodhoodSum = 1;
                    u_union_member.donateSoulSum = 0;
                }
                else if(type == DONATE_SOUL){
                    if (s_union_donate.useSoul > u_attribute.soul)
                        return Result((byte)8);
                    donateSum = s_union_donate.useSoul;
                    Bag.subValueProp(userData, (short)10004, s_union_donate.useSoul, Bag.MODULE_NULL);
                    u_union_member.donateGoldSum = 0;
                    u_union_member.donateGodhoodSum = 0;
                    u_union_member.donateSoulSum = 1;
                }
                // todayContribute is reset here because addUnionContribute only adds to it.
                u_union_member.donateRmbSum = 0;
                //清捐献获得的公会贡献
                u_union_member.todayContribute = 0;
            }
            addContribute = Define.UNION_DONATE_RESOURCE_TO_CONTRIBUTE;
            addMoney = Define.UNION_DONATE_RESOURCE_TO_MONEY;
        }
        else {
            if (TimeUtils.isSameDate(u_union_member.donateTime, curTime)) {
                // The paid count is capped at UNION_DONATE_MAX_INCREASE, so the price stops rising
                // once today's paid donations reach that number.
                int temp = u_union_member.donateRmbSum >= Define.UNION_DONATE_MAX_INCREASE
                        ? Define.UNION_DONATE_MAX_INCREASE : u_union_member.donateRmbSum;
                int subRmb = (int) (Define.UNION_DONATE_MIN_RMB + Math.ceil(temp / Define.UNION_DONATE_INTERVAL) * Define.UNION_DONATE_RMB_INCREASE);
                if (subRmb > u_attribute.rmb)
                    return Result((byte)9);
                donateSum = subRmb;
                Bag.subValueProp(userData, (short)10001, subRmb, Bag.MODULE_UNION_DONATE);
                u_union_member.donateRmbSum ++;
            }
            else {
                // The first paid donation of a day costs the minimum and resets all four counters
                // and todayContribute.
                if (Define.UNION_DONATE_MIN_RMB > u_attribute.rmb)
                    return Result((byte)10);
                donateSum = Define.UNION_DONATE_MIN_RMB;
                Bag.subValueProp(userData, (short)10001, Define.UNION_DONATE_MIN_RMB, Bag.MODULE_UNION_DONATE);
                u_union_member.donateRmbSum = 1;
                u_union_member.donateGoldSum = 0;
                u_union_member.donateGodhoodSum = 0;
                u_union_member.donateSoulSum = 0;
                //清捐献获得的公会贡献
                u_union_member.todayContribute = 0;
            }
            addContribute = Define.UNION_DONATE_RMB_TO_CONTRIBUTE;
            addMoney = Define.UNION_DONATE_RMB_TO_MONEY;
        }
        // The timestamp is stamped only after a successful deduction, so a failed attempt does not
        // change which day the counters belong to.
        u_union_member.donateTime = curTime;
        u_union_member.update();
        addUnionContribute(u_union_member, unions.unionData.t_union_member.get(userData.UserID), addContribute);
        U_union u_union = unions.unionData.u_union.get();
        // Union money lives on U_union and is copied to T_union, keeping both rows equal.
        u_union.money += addMoney;
        u_union.update();
        T_union t_union = Unions.t_union.get(unions.unionId);
        t_union.money = u_union.money;
        t_union.update();
        //插入通知
        insertDynamic(unions, DYNAMIC_DONATE, u_attribute.nickname, type, donateSum);
        return Result((byte)0);
    }

    /**
     * Raises the union level by one. Posts 1 to 3 may do this. It needs the next level's s_union
     * row, enough union money, and every tech at least at the current level.
     */
    @RemoteMethod(Protocol.UNION_UP)
    public Object[] upUnion() {
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)3))
            return Result((byte)1);
        U_union u_union = unions.unionData.u_union.get();
        // A missing row for lv+1 means the union is at the top level.
        S_union s_union = SystemData.data.s_union.get(u_union.lv + 1);
        if(s_union == null)
            return Result((byte)2);
        // 公会资金不足
        if(s_union.useMoney > u_union.money)
            return Result((byte)3);
        // Example: a union at level 3 with any tech still at level 2 fails with code 4. Together
        // with upTech's cap this makes techs and the union level advance in turn.
        Iterator<U_union_tech> iterator = unions.unionData.u_union_tech.it();
        while (iterator.hasNext()) {
            //提升公会等级之前，公会相关科技的等级必须和公会等级相等才能升级
            if (iterator.next().techLv < u_union.lv)
                return Result((byte)4);
        }
        u_union.money -= s_union.useMoney;
        u_union.lv ++;
        u_union.update();
        T_union t_union = Unions.t_union.get(unions.unionId);
        t_union.lv = u_union.lv;
        t_union.money = u_union.money;
        t_union.update();
        //插入通知
        insertDynamic(unions, DYNAMIC_UP_UNION, u_union.lv + "" , 0, 0);
        // Reaching level 3 or higher is also announced server-wide through chat.
        if(u_union.lv >= 3)
            Chat.broadcast(Chat.SUB_PROTOCOL_SYS_ANNOUNCEMENT, (byte)12, (short)2, u_union.name, u_union.lv + "");
        return Result((byte)0);
    }

    /**
     * Raises one union tech by a level using union money; posts 1 to 3 may do this.
     */
    @RemoteMethod(Protocol.UNION_UP_TECH)
    public Object[] upTech(byte techId){
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isNeedPost(u_union_member, (byte)1, (byte)3))
            return Result((byte)1);
        U_union_tech u_union_tech = unions.unionData.u_union_tech.get(techId);
        if(u_union_tech == null)
            return Result((byte)2);
        U_union u_union = unions.unionData.u_union.get();
        // A tech cannot exceed the union level, so each union level-up allows one more level per
        // tech.
        if(u_union_tech.techLv >= u_union.lv)
            return Result((byte)3);
        // Rows are keyed "techId-level"; tech 4 at level 2 reads "4-3" for its next level.
        S_union_tech_lv s_union_tech_lv = SystemData.data.s_union_tech_lv.get(techId + "-" + (u_union_tech.techLv + 1));
        if(s_union_tech_lv == null)
            return Result((byte)4);
        if(s_union_tech_lv.useMoney > u_union.money)
            return Result((byte)5);
        u_union.money -= s_union_tech_lv.useMoney;
        u_union.update();
        T_union t_union = Unions.t_union.get(unions.unionId);
        t_union.money = u_union.money;
        t_union.update();
        u_union_tech.techLv ++;
        u_union_tech.update();
        //插入通知
        insertDynamic(unions, DYNAMIC_UP_TECH, u_union_tech.techId + "",  u_union_tech.techLv, 0);
        return Result((byte)0);
    }

    /**
     * Buys from the union shop with the member's current contribution. Items with needUnionLv>0
     * are gated by union level and have no shared stock. Other items are gated by lifetime
     * contribution and draw on stock shared by the whole union, tracked in U_union_store.sum.
     */
    @RemoteMethod(Protocol.UNION_STORE)
    public Object[] unionStore(byte id, int buySum) {
        if (buySum <= 0)
            return Result((byte)1);
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte)2);
        S_union_store s_union_store = SystemData.data.s_union_store.get(id);
        if (s_union_store == null)
            return Result((byte)3);
        U_union u_union = unions.unionData.u_union.get();
        U_union_store u_union_store = null;
        S_fashion s_fashion = null;
        // The cost is computed as a long so that a large price times a large quantity cannot wrap
        // before it is compared.
        long subContribute = (long) s_union_store.useContribute * buySum;
        if(s_union_store.needUnionLv > 0){
            if(s_union_store.needUnionLv > u_union.lv)
                return Result((byte)4);
            // Type 3 items are fashions: the price is charged once whatever buySum is, and a
            // fashion the player already owns fails with code 6.
            if(s_union_store.type == 3) {
                subContribute = s_union_store.useContribute;
                s_fashion = SystemData.data.s_fashion.get(s_union_store.propId);
                if(s_fashion == null)
                    return Result((byte)5);
                U_fashion u_fashion = userData.u_fashion.get(s_fashion.fashionId);
                if(u_fashion != null)
                    return Result((byte)6);
            }
        }
        else{
            if(s_union_store.needTotalContribute > u_union_member.totalContribute)
                return Result((byte)7);
            //判断购买数量是否超过商品上限
            if(buySum > s_union_store.maxSum)
                return Result((byte)8);
            u_union_store = unions.unionData.u_union_store.get(id);
            if(u_union_store == null)
                return Result((byte)9);
            //判断商品剩余数量是否足够
            if(u_union_store.sum >= s_union_store.maxSum || buySum > s_union_store.maxSum - u_union_store.sum)
                return Result((byte)10);
            if(buySum > s_union_store.maxSum - u_union_store.sum)
                return Result((byte)-1);
        }
        // Only curContribute is spent; totalContribute, used by the gates, is unchanged.
        if(subContribute > u_union_member.curContribute)
            return Result((byte)11);
        //修改商店数量
        if(u_union_store != null){
            u_union_store.sum += buySum;
            u_union_store.update();
        }
        u_union_member.curContribute -= subContribute;
        u_union_member.update();
        //发放道具
        if(s_union_store.type == 2){
            short[] propId = {s_union_store.propId};
            int[] sum = {buySum};
            Bag.addProp(userData, propId, sum);
        }
        else if(s_union_store.type == 3){
            Bag.addFashion(userData, s_fashion);
        }
        return Result((byte)0);
    }

    /**
     * Adds skill points to a personal union skill. Type 1 is the base study, type 2 costs and
     * grants ten times as much, and type 3 spends one prop 1329 at the base point gain. Level
     * gates come from the next level's s_union_skill_lv row.
     */
    @RemoteMethod(Protocol.UNION_UP_SKILL)
    public Object[] upSkill(byte skillId, byte type){
        if(type < 1 || type > 3)
            return Result((byte) 1);
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte)2);
        S_union_skill s_union_skill = SystemData.data.s_union_skill.get(skillId);
        if(s_union_skill == null)
            return Result((byte)3);
        // Example: type 2 yields 10×UNION_STUDY_SKILL_ADD_POINT points for 10× the gold and 10×
        // the contribution.
        int addPoint = Define.UNION_STUDY_SKILL_ADD_POINT, useGold = Define.UNION_STUDY_SKILL_USE_GOLD
                , useContribute = Define.UNION_STUDY_SKILL_USE_CONTRIBUTE;
        // Type 3 checks only that the prop exists; gold and contribution are not needed.
        if(type == 3) {
            Array<U_prop> arr_u_prop = userData.u_prop.get(true, "propId=1329");
            if (arr_u_prop.size() == 0)
                return Result((byte)4);
        }
        else{
            if(type == 2) {
                addPoint *= 10;
                useGold *= 10;
                useContribute *= 10;
            }
            U_attribute u_attribute = userData.u_attribute.get();
            if(useGold > u_attribute.gold)
                return Result((byte)5);
            if(useContribute > u_union_member.curContribute)
                return Result((byte)6);
        }
        // A skill never studied targets level 1; otherwise the target is its current level plus 1,
        // using the "skillId-level" key.
        byte nextLv = 1;
        U_union_skill u_union_skill = userData.u_union_skill.get(skillId);
        if(u_union_skill != null)
            nextLv = (byte) (u_union_skill.lv  + 1);
        S_union_skill_lv next_skill_lv = SystemData.data.s_union_skill_lv.get(skillId + "-" + nextLv);
        if(next_skill_lv == null)
            return Result((byte)7);
        U_union u_union = unions.unionData.u_union.get();
        if(next_skill_lv.needUnionLv > u_union.lv)
            return Result((byte)8);
        if(next_skill_lv.needTotalContribute > u_union_member.totalContribute)
            return Result((byte)9);
        if(type == 3)
            Bag.subProp(userData, (short)1329);
        else{
            Bag.subValueProp(userData, (short)10000, useGold, Bag.MODULE_NULL);
            u_union_member.curContribute -= useContribute;
            u_union_member.update();
        }
        // A first study creates the row at level 0 holding the points, without levelling it up
        // even if the points meet the threshold.
        if(u_union_skill == null)
            new U_union_skill(userData.u_union_skill, 0, userData.UserID, skillId, (byte)0, addPoint);
        else {
            // Points accumulate and are not reduced on level-up, and at most one level is gained
            // per call. Example: 90 points plus 10 with a need of 100 reaches level lv+1 at 100
            // points.
            u_union_skill.skillPoint += addPoint;
            //满足升级条件后直接会升级
            if(u_union_skill.skillPoint >= next_skill_lv.needSkillPoint) {
                u_union_skill.lv++;
                // Hero attributes are refreshed only when a level is actually gained.
                userData.attrib.freshHeroAttrib(UserAttrib.Type.UNION_SKILL);
            }
            u_union_skill.update();
        }
        return Result((byte)0);
    }

    /**
     * Spends paid currency to start a union boss on mapId. Only one boss can be active per union
     * (u_union.mapId>0), and each member has a daily activation cap. The activator gets reward
     * mail, every member gets a notice mail, and an activity hook is credited.
     */
    @RemoteMethod(Protocol.UNION_ACTIVATE_BOSS)
    public Object[] activateBoss(short mapId){
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte) 1);
        int curTime = TimeUtils.getCurTimestamp();
        //判断激活boss次数
        if(TimeUtils.isSameDate(curTime, u_union_member.activateBossTime)
                && u_union_member.activateBossSum >= Define.UNION_ACTIVATE_BOSS_SUM)
            return Result((byte)2);
        S_union_boss s_union_boss = SystemData.data.s_union_boss.get(mapId);
        if(s_union_boss == null)
            return Result((byte)3);
        U_union u_union = unions.unionData.u_union.get();
        if(u_union.mapId > 0)
            return Result((byte)4);
        U_attribute u_attribute = userData.u_attribute.get();
        if(s_union_boss.useRmb > u_attribute.rmb)
            return Result((byte)5);
        Bag.subValueProp(userData, (short)10001, s_union_boss.useRmb, Bag.MODULE_UNION_ACTIVATE_BOSS);
        // The count either continues today's run or restarts at 1 on a new day; activity29
        // receives the updated count.
        if(TimeUtils.isSameDate(curTime, u_union_member.activateBossTime))
            u_union_member.activateBossSum ++;
        else
            u_union_member.activateBossSum = 1;
        u_union_member.activateBossTime = curTime;
        u_union_member.update();
        u_union.mapId = mapId;
        u_union.update();
        short[] propId = {s_union_boss.activatePropId1, s_union_boss.activatePropId2, s_union_boss.activatePropId3};
        int[] sum = {s_union_boss.activateSum1, s_union_boss.activateSum2, s_union_boss.activateSum3};
        Mail.sendSysMail(userData, s_union_boss.activateMailId, propId, sum, curTime);
        // Notice mail goes to every member in the union table, the activator included.
        Iterator<T_union_member> iterator = unions.unionData.t_union_member.it();
        while (iterator.hasNext()) {
            UserData otherData = UserData.Get(iterator.next().userId);
            Mail.sendSysMail(otherData, s_union_boss.noticeMailId, null, null, curTime);
        }
        insertDynamic(unions, DYNAMIC_ACTIVATE_BOSS, u_attribute.nickname, 0, 0);
        Activity2.activity29(userData, u_union_member.activateBossSum);
        return Result((byte)0);
    }

    /**
     * Only checks whether the member may enter the active boss; it returns 0 without changing any
     * counter here.
     */
    @RemoteMethod(Protocol.UNION_JOIN_BOSS)
    public Object[] joinBoss(){
        UserData userData = data();
        U_union_member u_union_member = userData.u_union_member.get();
        if(!isHaveUnion(u_union_member))
            return Result((byte)1);
        int curTime = TimeUtils.getCurTimestamp();
        //判断参加boss次数
        int maxSum;
        // Each activation made today adds one entry to the daily limit. Example:
        // UNION_JOIN_BOSS_SUM of 1 plus 2 activations today allows 3 entries.
        if(TimeUtils.isSameDate(curTime, u_union_member.activateBossTime))
            maxSum = Define.UNION_JOIN_BOSS_SUM + u_union_member.activateBossSum;
        else
            maxSum = Define.UNION_JOIN_BOSS_SUM;
        if(TimeUtils.isSameDate(curTime, u_union_member.joinBossTime) && u_union_member.joinBossSum >= maxSum)
            return Result((byte)2);
        U_union u_union = unions.unionData.u_union.get();
        if(u_union.mapId == 0)
            return Result((byte)3);
        return Result((byte)0);
    }

    /**
     * Called with the damage a member dealt. Damage accumulates on the union member row, which
     * bossReward uses for ranking. A killing blow logs the kill and pays out rewards at once.
     */
    public static void updateBossHarm(UserData userData, int harm, boolean isDie){
        // The player is assumed to be in a union; the member row is read without the isHaveUnion
        // check.
        Unions us = Unions.getUnions(userData.u_union_member.get().unionId);
        T_union_member t_union_member= us.unionData.t_union_member.get(userData.UserID);
        t_union_member.harm += harm;
        t_union_member.update();
        if(isDie) {
            U_attribute u_attribute = userData.u_attribute.get();
            insertDynamic(us, DYNAMIC_KILL_BOSS, u_attribute.nickname, 0, 0);
            bossReward(us.unionId, userData);
        }
    }

    /**
     * Called when the boss time runs out: it logs the end and pays ranking and participation
     * rewards with no killer.
     */
    public static void bossEndTime(int unionId){
        Unions us = Unions.getUnions(unionId);
        insertDynamic(us, DYNAMIC_BOSS_ENDTIME, "", 0, 0);
        bossReward(unionId, null);
    }

    /**
     * Pays the rewards for the active boss on u_union.mapId. The killer (when given) gets kill
     * mail, the top damage dealers get rank mail, and every member with damage gets participation
     * gold. Then damage is reset and mapId set to 0, which allows a new activation.
     */
    private static void bossReward(int unionId, UserData userData){
        int curTime = TimeUtils.getCurTimestamp();
        Unions us = Unions.getUnions(unionId);
        U_union u_union = us.unionData.u_union.get();
        if(userData != null){
            S_union_boss s_union_boss = SystemData.data.s_union_boss.get(u_union.mapId);
            short[] killPropId = {s_union_boss.killPropId1, s_union_boss.killPropId2, s_union_boss.killPropId3};
            int[] killSum = {s_union_boss.killSum1, s_union_boss.killSum2, s_union_boss.killSum3};
            Mail.sendSysMail(userData, s_union_boss.killMailId, killPropId, killSum, curTime);
        }
        Array<S_union_boss_reward> arr_s_union_boss_reward = SystemData.data.s_union_boss_reward.get(true,
                "mapId=" + u_union.mapId);
        // Reward rows sorted by rank ascending are paired with members sorted by damage
        // descending, so the top damage dealer gets the first rank row.
        arr_s_union_boss_reward.Asc("rank");
        Array<T_union_member> arr_t_union_member = us.unionData.t_union_member.get(true, "harm>0");
        arr_t_union_member.Desc("harm");
        // Only as many ranks are paid as there are both reward rows and damaging members; with 5
        // rows and 2 members, only ranks 1 and 2 are mailed.
        int len = Math.min(arr_s_union_boss_reward.size(), arr_t_union_member.size());
        for (int i = 0; i < len; i ++){
            T_union_member bean = arr_t_union_member.get(i);
            S_union_boss_reward s_union_boss_reward = arr_s_union_boss_reward.get(i);
            short[] rankPropId = {s_union_boss_reward.rewardPropId1, s_union_boss_reward.rewardPropId2,
                    s_union_boss_reward.rewardPropId3};
            int[] rankSum = {s_union_boss_reward.sum1, s_union_boss_reward.sum2, s_union_boss_reward.sum3};
            Mail.sendSysMail(UserData.Get(bean.userId), s_union_boss_reward.mailId, rankPropId, rankSum, curTime);
        }
        // The boss HP comes from the first monster team of the map and its matching attribute row,
        // and it scales the participation reward.
        S_map s_map = SystemData.data.s_map.get(u_union.mapId);
        S_monster_team st = SystemData.data.s_monster_team.get(true, "formId=" + s_map.monsterTeamId).get(0);
        S_monster_attribute s_monster = SystemData.data.s_monster_attribute.get(true, "mapId=" + u_union.mapId, "type=" + st.attributeType).get(0);
        for (T_union_member other_t_union_member:arr_t_union_member) {
            UserData otherData = UserData.Get(other_t_union_member.userId);
            boolean outline = otherData.isEmpty();
            if(outline)
                otherData.u_attribute.load();
            U_attribute other_u_attribute = otherData.u_attribute.get();
            // Gold = lv×8000×harm/hp + lv×1000. Example: lv 50, harm 25000, hp 100000 gives
            // 400000×25000/100000 + 50000 = 150000.
            int rewardGold =  (int) ((long) (other_u_attribute.lv * 8000) * other_t_union_member.harm/ s_monster.hp) + other_u_attribute.lv * 1000;
            String mailTitle = "公会BOSS参与奖励";
            String mailContent = "恭喜您在剿灭公会BOSS中，对BOSS的伤害占BOSS总血量的" +
                    WorldBossEctype.getHarmPercent(s_monster.hp, other_t_union_member.harm) + "%。功勋卓著，特此奖励。";
            short[] joinPropId = {10000, 1331};
            int[] joinSum = {rewardGold, 1};
            Mail.sendSysMail(otherData, mailTitle, mailContent, joinPropId, joinSum, curTime);
            // Damage is zeroed so the next boss starts a fresh ranking.
            other_t_union_member.harm = 0;
            other_t_union_member.update();
            if(outline)
                otherData.u_attribute.clear();
        }
        // Clearing mapId ends the boss: joinBoss now fails with code 3 and activateBoss accepts a
        // new map.
        u_union.mapId = 0;
        u_union.update();
    }

    /**
     * Credits contribution to all three counters and stamps the time. Only total, today's and time
     * are mirrored to the union-wide member row; curContribute stays on the player's own row.
     */
    public static void addUnionContribute(U_union_member u_union_member, T_union_member t_union_member, int addContribute){
        //增加今日贡献
        u_union_member.todayContribute += addContribute;
        //增加当前贡献
        u_union_member.curContribute += addContribute;
        //增加历史贡献
        u_union_member.totalContribute += addContribute;
        //更新贡献获取时间
        u_union_member.getContributeTime = TimeUtils.getCurTimestamp();
        u_union_member.update();

        t_union_member.totalContribute = u_union_member.totalContribute;
        t_union_member.todayContribute = u_union_member.todayContribute;
        t_union_member.getContributeTime = u_union_member.getContributeTime;
        t_union_member.update();
    }

    /**
     * Membership means a member row exists with a positive unionId; exitUnion sets unionId back to
     * 0 rather than deleting the row.
     */
    public static boolean isHaveUnion(U_union_member u_union_member) {
        if (u_union_member != null && u_union_member.unionId > 0)
            return true;
        return false;
    }

    /**
     * Posts are compared numerically and inclusively. Example: (1, 3) accepts posts 1, 2 and 3 and
     * rejects 4 and 5.
     */
    private boolean isNeedPost(U_union_member u_union_member, byte minPost, byte maxPost) {
        if (isHaveUnion(u_union_member) && (u_union_member.post >= minPost && u_union_member.post <= maxPost))
            return true;
        return false;
    }

    /**
     * Appends a dynamic entry, trims the log and pushes the entry to the union through
     * Unions.call.
     */
    private static void insertDynamic(Unions us, byte type, String value1, int value2, int value3) {
        new U_union_dynamic(us.unionData.u_union_dynamic, 0, us.unionId, type, value1, value2, value3,
                TimeUtils.getCurTimestamp());
        //删除最旧的通知
        if(us.unionData.u_union_dynamic.size() > Define.UNION_DYNAMIC_MAX_SUM) {
            Array<U_union_dynamic> array = us.unionData.u_union_dynamic.get(true);
            array.Asc("id");
            U_union_dynamic u_union_dynamic = array.get(0);
            u_union_dynamic.del();
        }
        // 同步通知
        us.call(Protocol.CHAT_UNION, Chat.SUB_PROTOCOL_UNION_DYNAMIC, type, value1, value2, value3);
    }

    /**
     * Copies the player's current level and battle value into the union member row or, for a
     * player without a union, into each union-side application row, keeping the lists approvers
     * and members see up to date.
     */
    public static void update_union_lv_battleValue(UserData userData){
        U_attribute u_attribute = userData.u_attribute.get();
        U_union_member u_union_member = userData.u_union_member.get();
        if(u_union_member != null && u_union_member.unionId > 0) {
            Unions us = Unions.getUnions(u_union_member.unionId);
            T_union_member t_union_member = us.unionData.t_union_member.get(userData.UserID);
            t_union_member.battleValue = u_attribute.totalBattleValue;
            t_union_member.lv = u_attribute.lv;
            t_union_member.update();
        }
        else{
            Array<U_union_apply> arr_u_union_apply = userData.u_union_apply.get(true, "type=" + TYPE_APPLY);
            for (U_union_apply u_union_apply:arr_u_union_apply){
                Unions us = Unions.getUnions(u_union_apply.unionId);
                T_union_apply t_union_apply = us.unionData.t_union_apply.get(userData.UserID);
                if(t_union_apply != null) {
                    t_union_apply.battleValue = u_attribute.totalBattleValue;
                    t_union_apply.lv = u_attribute.lv;
                    t_union_apply.update();
                }
            }
        }
    }

    /**
     * Returns the bonus a union tech adds to a reward: rewardSum × the tech level's value / 100,
     * or 0 outside a union. Integer division truncates, so rewardSum 999 with value 15 gives 149.
     */
    public static int getUnionTechOutput(UserData userData, int techId, int rewardSum){
        U_union_member u_union_member = userData.u_union_member.get();
        if(isHaveUnion(u_union_member)){
            Unions us = Unions.getUnions(u_union_member.unionId);
            U_union_tech u_union_tech = us.unionData.u_union_tech.get(techId);
            // Assumes the union has a row for techId; createUnion seeds only techs with techId
            // above 1.
            S_union_tech_lv s_union_tech_lv = SystemData.data.s_union_tech_lv.get(techId + "-" + u_union_tech.techLv);
            return rewardSum * s_union_tech_lv.value / 100;
        }
        return 0;
    }

    /**
     * Makes userData a member of this.unions with the given post, creating or reusing the player's
     * member row. It adds the union-side row, updates the member count, logs the join, removes all
     * pending applications and points the global and scene records at the union.
     */
    private void joinUnion(UserData userData, byte post) {
        boolean outline = userData.isEmpty();
        if(outline) {
            userData.u_union_member.load();
            userData.u_attribute.load();
        }
        U_union_member u_union_member = userData.u_union_member.get();
        // A player who has left before keeps their row with unionId 0, so it is reused instead of
        // duplicated.
        if(u_union_member == null)
            new U_union_member(userData.u_union_member, 0, unions.unionId, userData.UserID, post,
                    0, 0, 0, 0, (byte)0, (byte)0,
                    (byte)0, 0, 0, (byte)0, 0, (byte)0, 0);
        else {
            u_union_member.unionId = unions.unionId;
            u_union_member.post = post;
            u_union_member.update();
        }
        U_attribute u_attribute = userData.u_attribute.get();
        // The union-side member row starts with zero contribution and damage, and offlineTime is
        // copied from the attributes.
        new T_union_member(unions.unionData.t_union_member, userData.UserID, u_attribute.nickname, u_attribute.lv,
                post, u_attribute.totalBattleValue, 0, 0, 0, u_attribute.offlineTime, 0);
        T_union t_union = Unions.t_union.get(unions.unionId);
        // The count is recomputed from the live table rather than incremented, so it stays equal
        // to the table size.
        t_union.memberSum = (byte) unions.unionData.t_union_member.size();
        t_union.update();
        //插入通知
        insertDynamic(unions, DYNAMIC_JOIN, u_attribute.nickname, 0, 0);
        //删除申请
        delApply(userData);
        // The global per-user index is updated in both the online and offline cases.
        GlobalData.t_userId.get(userData.UserID).unionId = unions.unionId;
        if(outline) {
            userData.u_union_member.save();
            userData.u_union_member.clear();
            userData.u_attribute.clear();
        }
        else{
            // Only an online player has a scene row to update; offline data is saved and unloaded
            // instead.
            T_scene t_scene = userData.t_scene.get(userData.UserID);
            t_scene.unionId = unions.unionId;
            t_scene.update();
        }
    }

    /**
     * Removes userData from this.unions: it resets their member row, deletes the union-side row,
     * recounts members, logs the exit or firing, and clears the global and scene pointers. For an
     * online player it also detaches this session, which is why fireMember runs it on the target's
     * own session.
     */
    private void exitUnion(UserData userData, byte exitType){
        boolean outline = userData.isEmpty();
        if(outline) {
            userData.u_union_member.load();
            userData.u_attribute.load();
        }
        U_union_member u_union_member = userData.u_union_member.get();
        // The union-side row is deleted, while the player's row is kept and reset so that
        // isHaveUnion turns false.
        update_U_union_member(u_union_member);
        T_union_member t_union_member = unions.unionData.t_union_member.get(userData.UserID);
        t_union_member.del();
        T_union t_union = Unions.t_union.get(unions.unionId);
        t_union.memberSum = (byte) unions.unionData.t_union_member.size();
        t_union.update();
        //插入通知
        insertDynamic(unions, exitType, userData.u_attribute.get().nickname, 0, 0);
        GlobalData.t_userId.get(userData.UserID).unionId = 0;
        if (outline) {
            userData.u_union_member.save();
            userData.u_union_member.clear();
            userData.u_attribute.clear();
        } else {
            T_scene t_scene = userData.t_scene.get(userData.UserID);
            t_scene.unionId = 0;
            t_scene.update();
            // Detaching means later union broadcasts no longer reach this session.
            unions.remove(this);
            unions = null;
        }
    }

    /**
     * A departing member loses their union id, post and all contribution; donation counts and boss
     * counters on the row are left as they were.
     */
    private void update_U_union_member(U_union_member u_union_member) {
        u_union_member.unionId = 0;
        u_union_member.post = 0;
        u_union_member.curContribute = 0;
        u_union_member.todayContribute = 0;
        u_union_member.totalContribute = 0;
        u_union_member.update();
    }
}
