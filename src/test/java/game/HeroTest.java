/*
 * Checks the hero jobs (titles, fashion and wings, hero skills and godhood prayers) by sending
 * requests and then reading the role's records. Battle-value checks add each stat change weighted
 * by Value.ratio, index 1 for atk, 2 for def and 3 for hp. Items and fashion are put in place with
 * give and onServer from ItemTest, so they run on the server's logic thread.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import game.application.Bag;
import game.application.Skill;
import game.data.SystemData;
import game.data.attrib.Value;
import game.data.bean.U_attribute;
import game.data.bean.U_fashion;

import org.junit.jupiter.api.Test;

/** J13 titles, J14 fashion and wings, J15 hero skills, J18 godhood */
class HeroTest extends ItemTest {

	@Test
	void wearTheTitleOfATitleCard() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		// Without the title, wearing title 1 gives 1; using the card through request 104 grants
		// it, the next wear gives 0 and a second wear gives 3.
		assertEquals(1, r.reply(46, 1).getByte());
		assertEquals(0, r.reply(104, prop(r, 5102).id, (byte) 0, 1).getByte());
		int bv = ua.totalBattleValue;
		assertEquals(0, r.reply(46, 1).getByte());
		assertEquals(1, ua.titleId);
		// The title is copied into the role's scene record as well as the attribute row.
		assertEquals(1, r.data().t_scene.get(r.userId).titleId);
		// atk 5, def 5, hp 50
		assertEquals(bv + 5 * Value.ratio[1] + 5 * Value.ratio[2] + 50 * Value.ratio[3], ua.totalBattleValue);
		assertEquals(3, r.reply(46, 1).getByte());
	}

	@Test
	void wearAndUpgradeTheWingAndWearAFashion() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		assertEquals(0, r.reply(70, (byte) 1).getByte());
		// Adds fashion 101 and two feathers (1317) for the wing upgrades below.
		onServer(() -> Bag.addFashion(r.data(), SystemData.data.s_fashion.get(101)));
		give(r, 1317, 2);
		U_fashion wing = r.data().u_fashion.get(301);
		int bv = ua.totalBattleValue, gold = ua.gold;
		// Wearing wing 301 (mode 1) adds atk 10 to the battle value and copies the wing id into
		// the attrib record.
		assertEquals(0, r.reply(84, (short) 301, (byte) 1).getByte());
		assertEquals(301, ua.wingId);
		assertEquals(301, r.data().t_attrib.get(r.userId).wingId);
		assertEquals(bv + 10 * Value.ratio[1], ua.totalBattleValue);

		// level 1 costs 1000 gold and a feather, adds atk 5 and hp 50; level 2 wants two feathers
		assertEquals(0, r.reply(85, (short) 301).getByte());
		assertEquals(1, wing.upgradeLv);
		assertEquals(gold - 1000, ua.gold);
		assertEquals(1, sum(r, 1317));
		assertEquals(bv + 15 * Value.ratio[1] + 50 * Value.ratio[3], ua.totalBattleValue);
		// With one feather left, level 2 is refused with 6; upgrading fashion 101 gives 2, as it
		// is not a wing.
		assertEquals(6, r.reply(85, (short) 301).getByte());
		assertEquals(2, r.reply(85, (short) 101).getByte());

		assertEquals(0, r.reply(84, (short) 101, (byte) 1).getByte());
		assertEquals(101, r.data().t_scene.get(r.userId).fashionId);
		// Mode 2 takes the wing off, unowned fashion 102 gives 2 and mode 3 gives 1.
		assertEquals(0, r.reply(84, (short) 301, (byte) 2).getByte());
		assertEquals(0, ua.wingId);
		assertEquals(2, r.reply(84, (short) 102, (byte) 1).getByte());
		assertEquals(1, r.reply(84, (short) 101, (byte) 3).getByte());
	}

	@Test
	void learnLevelPlaceAndResetSkills() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		level(r, 20);
		onServer(() -> Skill.randomUserPassiveSkill(r.data(), (byte) 20));
		int gold = ua.gold;
		// Levels 2 and 3 of skill 11001 cost 200 and 300 gold; asking for level 4 with last
		// argument 5 gives 31.
		assertEquals(0, r.reply(56, (short) 11001, (byte) 2, (byte) 1).getByte());
		assertEquals(0, r.reply(56, (short) 11001, (byte) 3, (byte) 1).getByte());
		assertEquals(3, r.data().u_skill.get(11001).lv);
		assertEquals(gold - 200 - 300, ua.gold);
		assertEquals(31, r.reply(56, (short) 11001, (byte) 4, (byte) 5).getByte());
		// 12001 is the skill of career 2
		assertEquals(18, r.reply(56, (short) 12001, (byte) 1, (byte) 1).getByte());
		assertEquals(18, r.reply(56, (short) 12001, (byte) 2, (byte) 1).getByte());
		assertNull(r.data().u_skill.get(12001));

		// Request 57 puts the skill in slot 2 (sn); slot 4 is refused with 1.
		assertEquals(0, r.reply(57, (short) 11001, (byte) 2).getByte());
		assertEquals(2, r.data().u_skill.get(11001).sn);
		assertEquals(1, r.reply(57, (short) 11001, (byte) 4).getByte());

		short passive = ua.passiveSkillId1;
		gold = ua.gold;
		// Rerolling the passive at level 20 costs 10000 gold and changes the skill; asking at
		// level 30 gives 17.
		assertEquals(0, r.reply(58, passive, (byte) 20, (byte) 1).getByte());
		assertNotEquals(passive, ua.passiveSkillId1);
		assertEquals(gold - 10000, ua.gold);
		assertEquals(17, r.reply(58, ua.passiveSkillId1, (byte) 30, (byte) 1).getByte());
	}

	@Test
	void prayToAGodAndInstallItsSkill() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		long spent = counted(10002, false);
		// A god's skill cannot be installed before its first prayer (3).
		assertEquals(3, r.reply(87, (short) 4001).getByte());
		int godhood = ua.godhood, gold = ua.gold;
		assertEquals(0, r.reply(86, (byte) 1).getByte());
		assertEquals(0, r.reply(87, (short) 4001).getByte());
		assertEquals(4001, ua.godhoodSkillId);
		// the second prayer adds atk 10
		int bv = ua.totalBattleValue;
		assertEquals(0, r.reply(86, (byte) 1).getByte());
		assertEquals(2, r.data().u_godhood.get(1).prayId);
		assertEquals(bv + 10 * Value.ratio[1], ua.totalBattleValue);
		// The two prayers cost 10 then 20 godhood and 100 then 200 gold.
		assertEquals(godhood - 10 - 20, ua.godhood);
		assertEquals(gold - 100 - 200, ua.gold);
		assertEquals(spent - 30, counted(10002, false));
		// A third prayer gives 4, god 9 gives 1 and skill 13001 gives 2; skill 0 removes the
		// installed one.
		assertEquals(4, r.reply(86, (byte) 1).getByte());
		assertEquals(1, r.reply(86, (byte) 9).getByte());
		assertEquals(2, r.reply(87, (short) 13001).getByte());
		assertEquals(0, r.reply(87, (short) 0).getByte());
		assertEquals(0, ua.godhoodSkillId);
	}
}
