/*
 * Climbs the trial tower on maps 1400 and 1401, then moves the last pass time back a day so
 * request 126 repeats the reached level for its gold. Finally it checks the mail for a first pass
 * of map 1409.
 */
package game.scene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import game.GameTest;
import game.data.bean.U_attribute;
import game.data.bean.U_data;
import game.data.bean.U_mail;

import ge.net.Buffer;

import org.junit.jupiter.api.Test;

/** J45 trial tower: PassLevel 127/126 and GradualeEctype */
class PassLevelTest extends GameTest {

	@Test
	void towerLevelsThenSweepNextDay() throws Exception {
		Role r = role(3);
		U_attribute ua = r.data().u_attribute.get();
		U_data ud = r.data().u_data.get();
		// 126 gets 2 before any level is passed. 127 is sent without waiting for a reply.
		assertEquals(2, r.reply(126).getByte());
		r.c.call(127);
		for (short map = 1400; map <= 1401; map++) {
			assertEquals(map, r.reply(27, map, 0).getShort());
			assertEquals(0, r.reply(28, map, (short) 0, (short) 0).getByte());
			int gold = ua.gold;
			// Passing with grade 1 replies the map, the grade, gold 50 for 1400 or 60 for 1401, an
			// int skipped here, 2 and false. The gold lands on the role at once.
			Buffer b = r.reply(68, (byte) 1);
			assertEquals(map, b.getShort());
			assertEquals(1, b.getByte());
			assertEquals(map == 1400 ? 50 : 60, b.getInt());
			b.getInt();
			assertEquals(2, b.getInt());
			assertFalse(b.getBoolean());
			assertEquals(gold + (map == 1400 ? 50 : 60), ua.gold);
		}
		assertEquals(2, ua.passLevelMaxLevel);
		assertEquals(2, ud.passLevelCurLevel);
		assertEquals(1, r.data().u_liveness.get((byte) 14).sum);
		assertEquals(4, r.reply(126).getByte());

		// Shifting passLevelTime back 86400 s lets 126 succeed (0). It gives 60 gold, the reward
		// of level 2, takes 10 passLevleGold and leaves the current level at 2. A second call the
		// same day gets 1.
		ud.passLevelTime -= 86400;
		int gold = ua.gold, passGold = ua.passLevleGold;
		assertEquals(0, r.reply(126).getByte());
		assertEquals(gold + 60, ua.gold);
		assertEquals(passGold - 10, ua.passLevleGold);
		assertEquals(2, ud.passLevelCurLevel);
		assertEquals(1, r.reply(126).getByte());

		// the first pass of a tenth level mails its S_pass_level row
		assertEquals(1409, r.reply(27, (short) 1409, 0).getShort());
		assertEquals(0, r.reply(28, (short) 1409, (short) 0, (short) 0).getByte());
		assertEquals(1409, r.reply(68, (byte) 1).getShort());
		U_mail mail = r.data().u_mail.get(true, "mailId=6").get(0);
		assertEquals(1, r.data().u_mail_attachment.get(true, "u_mail_id=" + mail.id, "propId=1104").get(0).sum);
	}
}
