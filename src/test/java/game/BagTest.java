/*
 * Covers bag actions driven by client messages: selling one stack or a mixed set of things, using
 * box, title card, gem box, potion, VIP card and exp bag, and synthesising stones. Each test
 * checks the reply codes, then the gold, soul and vigour left, the item counts, and the global
 * goods counters.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.application.Bag;
import game.data.bean.U_attribute;
import game.data.bean.U_equip;
import game.data.bean.U_merc_treasure;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J9 bag: sell and use items; J10 synthesis; the goods counters they feed */
class BagTest extends ItemTest {

	@Test
	void sellOneStackAndSeveralThings() throws Exception {
		Role r = role(1);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold;
		int stones = prop(r, 1100).id;
		// Selling 3 of the 20 stones leaves 17 and pays 10 gold each.
		assertEquals(0, r.reply(82, stones, (short) 3).getByte());
		assertEquals(17, sum(r, 1100));
		assertEquals(gold + 3 * 10, ua.gold);
		// A quantity of 0 is refused with 1, and an unknown id with 2.
		assertEquals(1, r.reply(82, stones, (short) 0).getByte());
		assertEquals(2, r.reply(82, 0, (short) 1).getByte());

		// The equipment and the treasure are created on the server side.
		onServer(() -> {
			Bag.addEquip(r.data(), (short) 202);
			new U_merc_treasure(r.data().u_merc_treasure, 0, r.userId, (short) 1, (byte) 0, (byte) 0);
		});
		give(r, 5201, 1);
		U_equip armour = r.data().u_equip.get(true, "equipId=202").get(0);
		int treasure = r.data().u_merc_treasure.get(true).get(0).id;
		gold = ua.gold;
		int soul = ua.soul;
		// Two type bytes but only one id: refused with 1.
		assertEquals(1, r.reply(148, new Byte[] { 1, 2 }, new Integer[] { armour.id }).getByte());
		// Each type byte pairs with the id at the same position: the armour, two props and the
		// treasure.
		assertEquals(0, r.reply(148, new Byte[] { 1, 2, 2, 3 },
				new Integer[] { armour.id, prop(r, 1301).id, prop(r, 5201).id, treasure }).getByte());
		// armour 300 + 5 energy × 10 + gem 20; the armour resolves into 2 stones, the gem into 1
		assertEquals(gold + 300 + 50 + 20, ua.gold);
		assertEquals(soul + 5, ua.soul);
		assertEquals(17 + 2 + 1, sum(r, 1100));
		assertNull(r.data().u_equip.get(armour.id));
		assertEquals(0, sum(r, 1301) + sum(r, 5201) + r.data().u_merc_treasure.size());
	}

	@Test
	void useBoxTitleCardGemBoxPotionVipCardAndExpBag() throws Exception {
		Role r = role(2);
		U_attribute ua = r.data().u_attribute.get();
		int gold = ua.gold;
		// The reply lists 2 results as id/amount pairs; the second amount, 1000, matches the gold
		// gained.
		Buffer b = r.reply(104, prop(r, 5101).id, (byte) 0, 1);
		assertEquals(0, b.getByte());
		assertEquals(5, b.getByte());
		assertEquals(2, b.getInt());
		assertEquals(1100, b.getShort());
		assertEquals(10, b.getInt());
		assertEquals(10000, b.getShort());
		assertEquals(1000, b.getInt());
		// 20 starting stones plus 10 from the box.
		assertEquals(30, sum(r, 1100));
		assertEquals(gold + 1000, ua.gold);
		assertNull(prop(r, 5101));

		b = r.reply(104, prop(r, 5102).id, (byte) 0, 1);
		assertEquals(0, b.getByte());
		assertEquals(3, b.getByte());
		assertEquals(5102, b.getShort());
		assertNotNull(r.data().u_title.get(1));

		give(r, 5105, 1);
		b = r.reply(104, prop(r, 5105).id, (byte) 0, 1);
		assertEquals(0, b.getByte());
		assertEquals(4, b.getByte());
		short gem = b.getShort();
		assertTrue(gem == 5201 || gem == 5202);
		assertEquals(1, sum(r, gem));

		give(r, 5106, 3);
		int vigour = ua.vigour;
		// Uses 2 of the 3 potions, 20 vigour each, leaving 1.
		b = r.reply(104, prop(r, 5106).id, (byte) 0, 2);
		assertEquals(0, b.getByte());
		assertEquals(51, b.getByte());
		assertEquals(vigour + 2 * 20, ua.vigour);
		assertEquals(1, sum(r, 5106));

		give(r, 5107, 1);
		b = r.reply(104, prop(r, 5107).id, (byte) 0, 1);
		assertEquals(0, b.getByte());
		assertEquals(52, b.getByte());
		assertTrue(ua.vipExperienceEndTime > ua.loginTime + 2 * 86400);

		give(r, 5108, 2);
		b = r.reply(104, prop(r, 5108).id, (byte) 0, 1);
		assertEquals(0, b.getByte());
		assertEquals(55, b.getByte());
		assertEquals(5108, b.getShort());
		assertEquals(5108, r.data().u_data.get().useExpBagPropId);
		assertEquals(1, sum(r, 5108));

		// Using 0 is refused with 1, and a stone, which cannot be used, with 3.
		assertEquals(1, r.reply(104, prop(r, 5108).id, (byte) 0, 0).getByte());
		assertEquals(3, r.reply(104, prop(r, 1100).id, (byte) 0, 1).getByte());
	}

	@Test
	void synthesisTurnsStonesIntoAdvancedStonesAndIsCounted() throws Exception {
		Role r = role(3);
		// Counter values before the synthesis, so the checks below compare differences.
		long made = counted(1104, true), spent = counted(1100, false);
		// 10 stones × 429496730 is past an int: refused, not 4 stones
		assertEquals(3, r.reply(147, (short) 1100, 429496730).getByte());
		assertEquals(20, sum(r, 1100));
		assertEquals(0, sum(r, 1104));
		// Two advanced stones use up all 20 stones, 10 each.
		assertEquals(0, r.reply(147, (short) 1100, 2).getByte());
		assertEquals(0, sum(r, 1100));
		assertEquals(2, sum(r, 1104));
		assertEquals(made + 2, counted(1104, true));
		assertEquals(spent - 20, counted(1100, false));
		// With no stones left the request is refused with 4, and a count of 0 with 1.
		assertEquals(4, r.reply(147, (short) 1100, 1).getByte());
		assertEquals(1, r.reply(147, (short) 1100, 0).getByte());
	}
}
