/*
 * Exercises equipment upgrade, evolve, craft, wear, sell and refine, then sockets and gems, all
 * through client requests. Each step is checked against gold, rmb, the count of prop 1100, and
 * totalBattleValue. The battle value changes by an attribute change times Value.ratio for that
 * attribute. equip finds a role's first U_equip of an equipId. level, give, sum and prop come from
 * ItemTest.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.data.attrib.Value;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_prop;

import ge.db.Array;
import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J11 equipment and J12 gems and sockets, with the battle value UserAttrib/HeroAttrib compute */
class EquipTest extends ItemTest {

	static U_equip equip(Role r, int equipId) {
		// Expects the role to own at least one piece with this equipId.
		return r.data().u_equip.get(true, "equipId=" + equipId).get(0);
	}

	@Test
	void upgradeEvolveExchangeWearAndSell() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		U_equip weapon = equip(r, 101);
		level(r, 5);
		int bv = ua.totalBattleValue, gold = ua.gold;
		// ten upgrades stop at the hero's level 5: gold 100+200+..+500, stones 1+1+1+1+2, atk +4 per level
		Buffer b = r.reply(42, weapon.id, (byte) 2);
		assertEquals(0, b.getByte());
		assertEquals(5, b.getByte());
		assertEquals(0, b.getByte());
		assertEquals(1500, b.getInt());
		assertEquals(6, b.getInt());
		assertEquals(5, weapon.upgradeLv);
		assertEquals(gold - 1500, ua.gold);
		assertEquals(14, sum(r, 1100));
		assertEquals(bv + 5 * 4 * Value.ratio[1], ua.totalBattleValue);
		// The t_attrib row's battleValue must match the attribute total.
		assertEquals(ua.totalBattleValue, r.data().t_attrib.get(r.userId).battleValue);
		// Type 3 answers 1. Type 1 at the hero's level answers 3.
		assertEquals(1, r.reply(42, weapon.id, (byte) 3).getByte());
		assertEquals(3, r.reply(42, weapon.id, (byte) 1).getByte());

		// evolve 101 → 111 for 5 stones: atk 20 + 5×4 becomes 40 + 5×6
		bv = ua.totalBattleValue;
		// Stones fall from 14 to 9. The attack gain is (40 + 30) - (20 + 20) = 30, times ratio[1].
		// t_scene records quality 3.
		assertEquals(0, r.reply(44, weapon.id).getByte());
		assertEquals(111, weapon.equipId);
		assertEquals(9, sum(r, 1100));
		assertEquals(bv + 30 * Value.ratio[1], ua.totalBattleValue);
		assertEquals(3, r.data().t_scene.get(r.userId).weaponQuality);

		// craft the armour 202 for 2 stones and 1000 gold; 101 is not craftable
		gold = ua.gold;
		// Crafting takes stones from 9 to 7 and costs 1000 gold.
		assertEquals(0, r.reply(88, 202).getByte());
		assertEquals(2, r.reply(88, 101).getByte());
		assertEquals(7, sum(r, 1100));
		assertEquals(gold - 1000, ua.gold);
		U_equip armour = equip(r, 202), clothes = equip(r, 201);

		// wearing it takes the clothes off: def 25 instead of 10
		bv = ua.totalBattleValue;
		// Defense goes from 10 to 25, so the battle value gains 15 × ratio[2]. The clothes' state
		// drops to 0 as the armour's becomes 1.
		assertEquals(0, r.reply(43, armour.id, (byte) 1).getByte());
		assertEquals(1, armour.state);
		assertEquals(0, clothes.state);
		assertEquals(bv + 15 * Value.ratio[2], ua.totalBattleValue);
		assertEquals(3, r.data().t_scene.get(r.userId).clothesQuality);
		// Taking off the weapon with type 2 answers 7, and type 3 answers 1.
		assertEquals(7, r.reply(43, weapon.id, (byte) 2).getByte());
		assertEquals(1, r.reply(43, armour.id, (byte) 3).getByte());

		// the worn weapon cannot be sold; the clothes give 100 gold and a stone
		gold = ua.gold;
		// The worn weapon answers 2. Selling the clothes adds 100 gold, takes stones from 7 to 8,
		// and deletes their row.
		assertEquals(2, r.reply(45, weapon.id).getByte());
		assertEquals(0, r.reply(45, clothes.id).getByte());
		assertEquals(gold + 100, ua.gold);
		assertEquals(8, sum(r, 1100));
		assertEquals(0, r.data().u_equip.get(true, "equipId=201").size());

		// Type 2 takes the armour off, and t_scene's clothesQuality returns to 1.
		assertEquals(0, r.reply(43, armour.id, (byte) 2).getByte());
		assertEquals(0, armour.state);
		assertEquals(1, r.data().t_scene.get(r.userId).clothesQuality);
	}

	@Test
	void aVipCritStopsAtTheHerosLevel() throws Exception {
		Role r = role(1);
		pay(r, 50000); // VIP 5: a quarter of the upgrades crit
		U_equip weapon = equip(r, 101);
		level(r, 2);
		// Gives enough of props 10000 and 1100 for the forty upgrades below.
		give(r, 10000, 10000);
		give(r, 1100, 40);
		// one level below the hero's level 2, each upgrade ends at 2, a crit too
		for (int i = 0; i < 40; i++) {
			// Each pass starts one level under the cap, so an upgrade that crits for extra levels
			// must still stop at 2.
			onServer(() -> weapon.upgradeLv = 1);
			assertEquals(0, r.reply(42, weapon.id, (byte) 1).getByte());
			assertEquals(2, weapon.upgradeLv);
		}
	}

	@Test
	void refineWithALockThenReplace() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		U_equip weapon = equip(r, 101);
		int gold = ua.gold, rmb = ua.rmb, bv = ua.totalBattleValue;
		// A lock array of three zeros costs 100 gold. It returns three distinct types from 1 to 7
		// with values of 1 or 2, and gain adds up value × ratio[type].
		Buffer b = r.reply(48, weapon.id, new Byte[] { 0, 0, 0 });
		assertEquals(0, b.getByte());
		byte[] t = new byte[3];
		short[] v = new short[3];
		int gain = 0;
		for (int i = 0; i < 3; i++) {
			t[i] = b.getByte();
			v[i] = b.getShort();
			assertTrue(t[i] >= 1 && t[i] <= 7 && v[i] >= 1 && v[i] <= 2, t[i] + "=" + v[i]);
			gain += v[i] * Value.ratio[t[i]];
		}
		assertTrue(t[0] != t[1] && t[1] != t[2] && t[0] != t[2]);
		assertEquals(gold - 100, ua.gold);
		// The result is held until request 49 applies it.
		assertEquals(0, weapon.attribType1);

		// Applying copies each type and value onto the weapon in order and raises the battle value
		// by gain.
		assertEquals(0, r.reply(49, weapon.id).getByte());
		assertEquals(t[0], weapon.attribType1);
		assertEquals(v[2], weapon.attribValue3);
		assertEquals(bv + gain, ua.totalBattleValue);

		// the first attribute locked for 10 rmb: it stays, the others differ from it
		b = r.reply(48, weapon.id, new Byte[] { 1, 0, 0 });
		assertEquals(0, b.getByte());
		assertEquals(t[0], b.getByte());
		assertEquals(v[0], b.getShort());
		assertNotEquals(t[0], b.getByte());
		b.getShort();
		assertNotEquals(t[0], b.getByte());
		assertEquals(rmb - 10, ua.rmb);

		// After request 50, request 49 answers 1 and the weapon keeps v[0]. A lock array of two
		// entries answers 1.
		r.c.call(50);
		assertEquals(1, r.reply(49, weapon.id).getByte());
		assertEquals(v[0], weapon.attribValue1);
		assertEquals(1, r.reply(48, weapon.id, new Byte[] { 0, 0 }).getByte());
	}

	@Test
	void socketsInlayAndRemove() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		U_equip weapon = equip(r, 101);
		int rmb = ua.rmb;
		// Socket index 0 answers 4 to both requests 53 and 54. The two requests on index 1 cost 20
		// rmb in total, and socketType2 reads 1 after each.
		assertEquals(4, r.reply(53, weapon.id, (byte) 0).getByte());
		assertEquals(0, r.reply(53, weapon.id, (byte) 1).getByte());
		assertEquals(1, weapon.socketType2);
		assertEquals(4, r.reply(54, weapon.id, (byte) 2).getByte());
		assertEquals(0, r.reply(54, weapon.id, (byte) 1).getByte());
		assertEquals(1, weapon.socketType2);
		assertEquals(rmb - 20, ua.rmb);

		give(r, 5201, 1);
		give(r, 5201, 1);
		give(r, 5202, 1);
		Array<U_prop> attack = r.data().u_prop.get(true, "propId=5201");
		// Inlaying with request 51: a stone answers 3, index 2 answers 5, and index 0 takes the
		// 5201 gem. A second 5201 answers 10, and a 5202 fills index 1.
		assertEquals(3, r.reply(51, weapon.id, prop(r, 1100).id, (byte) 0).getByte());
		assertEquals(5, r.reply(51, weapon.id, attack.get(0).id, (byte) 2).getByte());
		assertEquals(0, r.reply(51, weapon.id, attack.get(0).id, (byte) 0).getByte());
		assertEquals(5201, weapon.socketType1);
		assertEquals(1, sum(r, 5201));
		assertEquals(10, r.reply(51, weapon.id, attack.get(1).id, (byte) 1).getByte());
		assertEquals(0, r.reply(51, weapon.id, prop(r, 5202).id, (byte) 1).getByte());
		assertEquals(5202, weapon.socketType2);

		// Removing the gem at index 0 returns it, so 5201 is back to 2, and the socket reads 1
		// again. Index 2 answers 4.
		assertEquals(0, r.reply(52, weapon.id, (byte) 0).getByte());
		assertEquals(1, weapon.socketType1);
		assertEquals(2, sum(r, 5201));
		assertEquals(4, r.reply(52, weapon.id, (byte) 2).getByte());
	}

	@Test
	void gemUpAndRefine() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		give(r, 5201, 1);
		give(r, 5201, 1);
		Array<U_prop> gems = r.data().u_prop.get(true, "propId=5201");
		// Request 89 leaves one 5201, one gem of 5301 or 5302, and 19 stones out of 20.
		assertEquals(0, r.reply(89, gems.get(0).id).getByte());
		assertEquals(1, sum(r, 5301) + sum(r, 5302));
		assertEquals(19, sum(r, 1100));
		assertEquals(1, sum(r, 5201));
		// the top gem has no S_gem_synthetic row
		give(r, 5301, 1);
		// Gem 5301 answers 3 to request 89.
		assertEquals(3, r.reply(89, prop(r, 5301).id).getByte());

		int gold = ua.gold;
		// Request 90 turns the gem into a 5201 or a 5202 for 100 gold. The same row id then
		// answers 1, and a stone answers 2.
		Buffer b = r.reply(90, gems.get(1).id);
		assertEquals(0, b.getByte());
		int gem = b.getInt();
		assertTrue(gem == 5201 || gem == 5202);
		assertEquals(1, sum(r, 5201) + sum(r, 5202));
		assertEquals(gold - 100, ua.gold);
		assertEquals(1, r.reply(90, gems.get(1).id).getByte());
		// a stone has no S_gem_synthetic row
		assertEquals(2, r.reply(90, prop(r, 1100).id).getByte());

		// two gems at once are two rows of one
		int top = sum(r, 5302);
		// A stack of two adds two to the sum, however the rows are split.
		give(r, 5302, 2);
		assertEquals(top + 2, sum(r, 5302));
	}
}
