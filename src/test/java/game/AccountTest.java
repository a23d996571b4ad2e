package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AccountTest extends GameTest {

	@Test
	void newRoleEntersTheGame() throws Exception {
		Role r = role(1);
		assertEquals(r.nickname, r.data().u_attribute.get().nickname);
	}
}
