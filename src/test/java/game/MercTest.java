/*
 * Tests mercenaries: recruiting, deploying, the daily game, guard stones, exp potions, skills and
 * treasures. Each test takes a role, sets it up on the server thread through ItemTest's give,
 * level and onServer, sends a request and reads the role's U_merc, U_merc_treasure and attribute
 * records. A merc is looked up by its type id (11, 12, 14), while the scene record holds the merc
 * row id. Battle-value checks weight atk by Value.ratio[1] and def by Value.ratio[2].
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.data.attrib.Value;
import game.data.bean.U_attribute;
import game.data.bean.U_merc;
import game.data.bean.U_merc_treasure;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J16 mercenaries (with their exp potion and skills, J9/J15) and J17 their treasures */
class MercTest extends ItemTest {

	@Test
	void recruitDeployPlayAndGuard() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		give(r, 1201, 1);
		int gold = ua.gold, soul = ua.soul;
		// Recruiting merc 11 costs 1000 gold and 10 soul; recruiting it again gives 1 and merc 13
		// gives 2.
		assertEquals(0, r.reply(73, (byte) 11, 0).getByte());
		assertEquals(gold - 1000, ua.gold);
		assertEquals(soul - 10, ua.soul);
		assertEquals(1, r.reply(73, (byte) 11, 0).getByte());
		assertEquals(2, r.reply(73, (byte) 13, 0).getByte());
		// 12 needs chapter 1: at chapter 0 refused, at chapter 1 with no map cleared refused too
		assertEquals(6, r.reply(73, (byte) 12, 0).getByte());
		// Changed on the server thread and set back to 0 straight after, so the recruit of 14
		// below runs at chapter 0.
		onServer(() -> ua.openSceneId = 1);
		assertEquals(7, r.reply(73, (byte) 12, 0).getByte());
		onServer(() -> ua.openSceneId = 0);
		// 14 goes to battle at once
		assertEquals(0, r.reply(73, (byte) 14, 0).getByte());
		// After the recruits the one 1201 given is gone.
		assertEquals(0, sum(r, 1201));
		U_merc stone = r.data().u_merc.get(14), green = r.data().u_merc.get(11);
		assertTrue(green.battleValue > 0);
		assertEquals(14, ua.mercId);
		// The attribute row holds the merc type (14) and the scene record holds its row id.
		assertEquals(stone.id, r.data().t_scene.get(r.userId).mercId);

		// Request 83 deploys merc 11; sending it again for the deployed merc withdraws it, leaving
		// mercId 0.
		assertEquals(0, r.reply(83, (byte) 11).getByte());
		assertEquals(11, ua.mercId);
		assertEquals(11, r.data().t_attrib.get(r.userId).mercId);
		assertEquals(green.id, r.data().t_scene.get(r.userId).mercId);
		assertEquals(0, r.reply(83, (byte) 11).getByte());
		assertEquals(0, ua.mercId);

		// the daily game: a win gives the level's soul (11), a second game the same day is refused
		soul = ua.soul;
		// A win of merc 11's game replies 0 and an int 0 and gives 11 soul; a second game that day
		// gives 2, while merc 14's game adds 5 soul.
		Buffer b = r.reply(75, (byte) 11, true, true);
		assertEquals(0, b.getByte());
		assertEquals(0, b.getInt());
		assertEquals(soul + 11, ua.soul);
		assertEquals(2, r.reply(75, (byte) 11, false, false).getByte());
		assertEquals(0, r.reply(75, (byte) 14, false, false).getByte());
		assertEquals(soul + 11 + 5, ua.soul);

		// a guard stone raises the mercs' share in the hero's attributes from 10 % to 15 %
		give(r, 5103, 1);
		int bv = ua.totalBattleValue;
		// Prop 1100 is not a guard stone (3); 5103 is fitted, recorded as the merc's propId and
		// taken from the bag.
		assertEquals(3, r.reply(196, (byte) 11, prop(r, 1100).id).getByte());
		assertEquals(0, r.reply(196, (byte) 11, prop(r, 5103).id).getByte());
		assertEquals(5103, green.propId);
		assertEquals(0, sum(r, 5103));
		assertTrue(ua.totalBattleValue > bv);
	}

	@Test
	void expPotionsSkillAndPassiveOfAMerc() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		level(r, 5);
		assertEquals(0, r.reply(73, (byte) 11, 0).getByte());
		U_merc green = r.data().u_merc.get(11);
		int bv = green.battleValue;
		give(r, 5104, 3);
		// Merc 12 is not recruited (21); two potions on merc 11 give a reply of level 2 and exp
		// 200, and one potion is left.
		assertEquals(21, r.reply(104, prop(r, 5104).id, (byte) 12, 1).getByte());
		Buffer b = r.reply(104, prop(r, 5104).id, (byte) 11, 2);
		assertEquals(0, b.getByte());
		assertEquals(2, b.getByte());
		assertEquals(200, b.getInt());
		assertEquals(200, green.exp);
		assertEquals(2, green.lv);
		assertEquals(2, r.data().t_attrib.get(green.id).lv);
		assertTrue(green.battleValue > bv);
		assertEquals(1, sum(r, 5104));

		int gold = ua.gold;
		// The merc skill's level 2 costs 200 gold; a second call at the same level gives 28.
		assertEquals(0, r.reply(56, (short) 11101, (byte) 2, (byte) 11).getByte());
		assertEquals(2, green.activeSkillLv);
		assertEquals(28, r.reply(56, (short) 11101, (byte) 2, (byte) 11).getByte());
		short passive = green.passiveSkillId;
		// Rerolling the merc's passive costs 10000 gold; for the unrecruited merc 12 it gives 21.
		assertEquals(0, r.reply(58, (short) 0, (byte) 0, (byte) 11).getByte());
		assertNotEquals(passive, green.passiveSkillId);
		assertEquals(gold - 200 - 10000, ua.gold);
		assertEquals(21, r.reply(58, (short) 0, (byte) 0, (byte) 12).getByte());
	}

	@Test
	void wearUpgradeTakeOffAndSellTreasures() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		level(r, 5);
		onServer(() -> {
			// Two unworn treasures (ids 1 and 2) are put in place; a merc must be recruited before
			// either can be worn.
			new U_merc_treasure(r.data().u_merc_treasure, 0, r.userId, (short) 1, (byte) 0, (byte) 0);
			new U_merc_treasure(r.data().u_merc_treasure, 0, r.userId, (short) 2, (byte) 0, (byte) 0);
		});
		assertEquals(0, r.reply(73, (byte) 11, 0).getByte());
		U_merc green = r.data().u_merc.get(11);
		U_merc_treasure mirror = r.data().u_merc_treasure.get(true, "treasureId=1").get(0);
		U_merc_treasure sword = r.data().u_merc_treasure.get(true, "treasureId=2").get(0);

		// the mirror adds def 5, the sword atk 5
		int bv = green.battleValue;
		// Merc 12 is not recruited (4); wearing the already-worn mirror again gives 3.
		assertEquals(4, r.reply(79, mirror.id, (byte) 12).getByte());
		assertEquals(0, r.reply(79, mirror.id, (byte) 11).getByte());
		assertEquals(0, r.reply(79, sword.id, (byte) 11).getByte());
		assertEquals(11, mirror.mercId);
		assertEquals(bv + 5 * Value.ratio[2] + 5 * Value.ratio[1], green.battleValue);
		assertEquals(3, r.reply(79, mirror.id, (byte) 11).getByte());

		// level 1 costs 500 gold and 5 soul and adds def 5 more
		int gold = ua.gold, soul = ua.soul;
		// Level 1 of the mirror costs 500 gold and 5 soul.
		assertEquals(0, r.reply(80, mirror.id).getByte());
		assertEquals(1, mirror.upgradeLv);
		assertEquals(gold - 500, ua.gold);
		assertEquals(soul - 5, ua.soul);
		assertEquals(bv + 10 * Value.ratio[2] + 5 * Value.ratio[1], green.battleValue);

		// Merc 0 takes the treasure off and removes its def; taking it off again gives 5.
		assertEquals(0, r.reply(79, mirror.id, (byte) 0).getByte());
		assertEquals(0, mirror.mercId);
		assertEquals(bv + 5 * Value.ratio[1], green.battleValue);
		assertEquals(5, r.reply(79, mirror.id, (byte) 0).getByte());

		// selling gives 5 soul + 2 for the level and 100 gold; the worn sword leaves its merc
		gold = ua.gold;
		soul = ua.soul;
		assertEquals(0, r.reply(78, mirror.id).getByte());
		assertEquals(0, r.reply(78, sword.id).getByte());
		assertEquals(soul + 5 + 2 + 5, ua.soul);
		assertEquals(gold + 100, ua.gold);
		assertEquals(0, r.data().u_merc_treasure.size());
		// Once both are sold, the merc's battle value is back to its value before the treasures,
		// and upgrading the sold mirror gives 1.
		assertEquals(bv, green.battleValue);
		assertEquals(1, r.reply(80, mirror.id).getByte());
	}
}
